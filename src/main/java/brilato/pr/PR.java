package brilato.pr;

/**
 * Base of the preference relations that a consensus model holds.
 */
public abstract class PR implements Cloneable {

	/**
	 * Returns the preference of alternative i over alternative j.
	 * @param i the first alternative
	 * @param j the second alternative
	 * @return the preference
	 */
	public abstract Object getValue(int i, int j);

	/**
	 * Returns the values of the relation to be shown.
	 * @return the matrix of values
	 */
	public abstract Float[][] obtainVisualizeValues();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
