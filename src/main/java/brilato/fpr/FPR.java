package brilato.fpr;

import brilato.pr.PR;

import java.util.Arrays;

/**
 * A fuzzy preference relation: p_ij is the degree to which alternative i is preferred to j.
 */
public class FPR extends PR {

	private Float[][] preferences;

	/**
	 * Creates a relation without a matrix; prepareStructureForPreferences sets it.
	 */
	public FPR() {
	}

	/**
	 * Creates an n x n relation whose every cell is 0.5.
	 * @param numberOfAlternatives the number of alternatives
	 */
	public FPR(int numberOfAlternatives) {
		preferences = new Float[numberOfAlternatives][numberOfAlternatives];
		for (Float[] row : preferences) {
			Arrays.fill(row, 0.5F);
		}
	}

	/**
	 * Sets the matrix of the relation.
	 * @param preferences the matrix
	 */
	public void prepareStructureForPreferences(Float[][] preferences) {
		this.preferences = preferences;
	}

	public int getNumberOfAlternatives() {
		return preferences.length;
	}

	@Override
	public Float getValue(int i, int j) {
		return preferences[i][j];
	}

	/**
	 * Sets p_ij to the value and p_ji to 1 - value (additive reciprocity).
	 * @param i the first alternative
	 * @param j the second alternative
	 * @param value the preference of i over j
	 */
	public void setValueSymmetrically(int i, int j, float value) {
		preferences[i][j] = value;
		preferences[j][i] = 1 - value;
	}

	@Override
	public Float[][] obtainVisualizeValues() {
		Float[][] values = new Float[preferences.length][];
		for (int i = 0; i < preferences.length; i++) {
			values[i] = preferences[i].clone();
		}
		return values;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		FPR clone = (FPR) super.clone();
		clone.preferences = obtainVisualizeValues();
		return clone;
	}

}
