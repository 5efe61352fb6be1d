package brilato.hpr.valuation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A hesitant element: the degrees given to one pair of alternatives, each with its expert.
 */
public class HesitantNumericValuation implements Cloneable {

	private List<ExpertDegree> hesitantValues = new ArrayList<ExpertDegree>();

	/**
	 * Adds a degree to the element.
	 * @param degree the degree and its expert
	 */
	public void addHesitantValue(ExpertDegree degree) {
		hesitantValues.add(degree);
	}

	public List<ExpertDegree> getHesitantValues() {
		return hesitantValues;
	}

	/**
	 * Sorts the degrees in increasing order.
	 */
	public void OrderHesitantDegreesIncreasing() {
		hesitantValues.sort(Comparator.comparingDouble(ExpertDegree::getDegree));
	}

	/**
	 * Euclidean distance to an element of the same size, both taken in increasing order.
	 * @param other the other element
	 * @return sqrt((1/l) * sum over t of (h(t) - g(t))^2)
	 */
	public double distanceEuclideanHesitantFuzzySet(HesitantNumericValuation other) {
		float[] degrees = increasingDegrees(), otherDegrees = other.increasingDegrees();
		double sum = 0;
		for (int t = 0; t < degrees.length; t++) {
			sum += Math.pow(degrees[t] - otherDegrees[t], 2);
		}
		return Math.sqrt(sum / degrees.length);
	}

	/**
	 * Euclidean distance to the element that holds the value as many times as this one has degrees.
	 * @param value the value
	 * @return sqrt((1/l) * sum over t of (h(t) - value)^2)
	 */
	public double distanceValorHesitant(float value) {
		double sum = 0;
		for (ExpertDegree degree : hesitantValues) {
			sum += Math.pow(degree.getDegree() - value, 2);
		}
		return Math.sqrt(sum / hesitantValues.size());
	}

	/**
	 * Farhadinia's score: the degrees in increasing order weighted 1, 2, ..., l.
	 * @return sum over t of t * h(t), divided by sum over t of t
	 */
	public float computeFscoreFahradiniaHesitantFuzzySet() {
		float[] degrees = increasingDegrees();
		float sum = 0, weights = 0;
		for (int t = 1; t <= degrees.length; t++) {
			sum += t * degrees[t - 1];
			weights += t;
		}
		return sum / weights;
	}

	private float[] increasingDegrees() {
		float[] degrees = new float[hesitantValues.size()];
		for (int t = 0; t < degrees.length; t++) {
			degrees[t] = hesitantValues.get(t).getDegree();
		}
		Arrays.sort(degrees);
		return degrees;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		HesitantNumericValuation clone = (HesitantNumericValuation) super.clone();
		clone.hesitantValues = new ArrayList<ExpertDegree>(hesitantValues);
		return clone;
	}

}
