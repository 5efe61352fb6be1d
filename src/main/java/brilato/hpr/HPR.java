package brilato.hpr;

import brilato.fpr.FPR;
import brilato.hpr.valuation.ExpertDegree;
import brilato.hpr.valuation.HesitantNumericValuation;

import java.util.List;

/**
 * A hesitant preference relation: an n x n matrix of hesitant elements, built from one cluster of
 * experts.
 */
public class HPR implements Cloneable {

	private int id, numberOfExperts, numberOfAlternatives;
	private HesitantNumericValuation[][] preferences;

	/**
	 * Creates a relation whose elements are still to be set.
	 * @param id the cluster's id
	 * @param numberOfExperts the cluster's size
	 * @param numberOfAlternatives the number of alternatives
	 */
	public HPR(int id, int numberOfExperts, int numberOfAlternatives) {
		this.id = id;
		this.numberOfExperts = numberOfExperts;
		this.numberOfAlternatives = numberOfAlternatives;
		this.preferences = new HesitantNumericValuation[numberOfAlternatives][numberOfAlternatives];
	}

	public int getId() {
		return id;
	}

	public int getNumberOfExperts() {
		return numberOfExperts;
	}

	public int getNumberOfAlternatives() {
		return numberOfAlternatives;
	}

	public HesitantNumericValuation[][] getPreferences() {
		return preferences;
	}

	public void setPreferences(HesitantNumericValuation[][] preferences) {
		this.preferences = preferences;
	}

	public HesitantNumericValuation getValue(int i, int j) {
		return preferences[i][j];
	}

	/**
	 * Returns the largest number of degrees of any element of any of the relations.
	 * @param hprs the relations
	 * @return the size to normalize them to
	 */
	public static int maximumSizeForNormalization(List<HPR> hprs) {
		int maximum = 0;
		for (HPR hpr : hprs) {
			for (HesitantNumericValuation[] row : hpr.preferences) {
				for (HesitantNumericValuation element : row) {
					maximum = Math.max(maximum, element.getHesitantValues().size());
				}
			}
		}
		return maximum;
	}

	/**
	 * Pads every element up to nElements degrees with the mean of its smallest and largest degree
	 * (a neutral attitude), each with id -1.
	 * @param nElements the number of degrees of every element
	 */
	public void normalize(int nElements) {
		for (HesitantNumericValuation[] row : preferences) {
			for (HesitantNumericValuation element : row) {
				float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
				for (ExpertDegree degree : element.getHesitantValues()) {
					min = Math.min(min, degree.getDegree());
					max = Math.max(max, degree.getDegree());
				}
				while (element.getHesitantValues().size() < nElements) {
					element.addHesitantValue(new ExpertDegree(-1, (min + max) / 2));
				}
			}
		}
	}

	/**
	 * Euclidean distance to another relation over the pairs i < j.
	 * @param other the other relation
	 * @return sqrt of the mean, over the pairs i < j, of the squared distance of their elements
	 */
	public double distanceEuclideanHesitantPreferenceRelations(HPR other) {
		double sum = 0;
		int pairs = 0;
		for (int i = 0; i < numberOfAlternatives; i++) {
			for (int j = i + 1; j < numberOfAlternatives; j++) {
				sum += Math.pow(preferences[i][j].distanceEuclideanHesitantFuzzySet(other.preferences[i][j]), 2);
				pairs++;
			}
		}
		return Math.sqrt(sum / pairs);
	}

	/**
	 * Similarity matrix with another relation: cell (i, j) is 1 minus the distance of their elements.
	 * @param other the other relation
	 * @return the similarity matrix
	 */
	public FPR similarityMatrixHesitantPreferenceRelations(HPR other) {
		Float[][] similarity = new Float[numberOfAlternatives][numberOfAlternatives];
		for (int i = 0; i < numberOfAlternatives; i++) {
			for (int j = 0; j < numberOfAlternatives; j++) {
				similarity[i][j] = (float) (1 - preferences[i][j].distanceEuclideanHesitantFuzzySet(other.preferences[i][j]));
			}
		}
		FPR matrix = new FPR();
		matrix.prepareStructureForPreferences(similarity);
		return matrix;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		HPR clone = (HPR) super.clone();
		clone.preferences = new HesitantNumericValuation[numberOfAlternatives][numberOfAlternatives];
		for (int i = 0; i < numberOfAlternatives; i++) {
			for (int j = 0; j < numberOfAlternatives; j++) {
				clone.preferences[i][j] = (HesitantNumericValuation) preferences[i][j].clone();
			}
		}
		return clone;
	}

}
