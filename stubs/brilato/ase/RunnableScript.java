// Stand-in for a script of the platform's script engine service: runs the function
// "weithedAverageHPR", the weighted average of the clusters' hesitant preference relations.
package brilato.ase;

import brilato.hpr.HPR;
import brilato.hpr.valuation.ExpertDegree;
import brilato.hpr.valuation.HesitantNumericValuation;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a script of the platform's script engine service.
 */
public class RunnableScript {

	private String function;
	private Map<String, Object> variables = new HashMap<String, Object>();
	private Object result;

	/**
	 * Sets the function to run.
	 * @param name the function's name
	 * @return this script
	 */
	public RunnableScript setFunction(String name) {
		this.function = name;
		return this;
	}

	/**
	 * Sets a variable of the function.
	 * @param name the variable's name
	 * @param value the variable's value
	 * @return this script
	 */
	public RunnableScript putVariable(String name, Object value) {
		variables.put(name, value);
		return this;
	}

	/**
	 * Runs the function on the variables and keeps its result.
	 * @return this script
	 */
	@SuppressWarnings("unchecked")
	public RunnableScript execute() {
		if (!"weithedAverageHPR".equals(function)) {
			throw new IllegalArgumentException("Unknown function: " + function);
		}
		result = weithedAverageHPR((List<HPR>) variables.get("hesitant"));
		return this;
	}

	public Object getResult() {
		return result;
	}

	/**
	 * Weighted average of normalized HPRs: the t-th degree of each element of the result is the sum
	 * over the clusters of their weight times the t-th smallest degree of their element.
	 */
	private HPR weithedAverageHPR(List<HPR> hprs) {
		// Clusters by decreasing size; the sort is stable.
		List<HPR> bySize = new LinkedList<HPR>(hprs);
		bySize.sort(Comparator.comparingInt(HPR::getNumberOfExperts).reversed());
		int total = 0;
		for (HPR hpr : bySize) {
			total += hpr.getNumberOfExperts();
		}
		// Each weight mixes the cluster's share of the experts with the quantifier's weight by beta.
		float beta = (Float) variables.get("beta");
		double[] weights = new double[bySize.size()];
		int accumulated = 0;
		for (int k = 0; k < weights.length; k++) {
			int size = bySize.get(k).getNumberOfExperts();
			double previous = quantifier((double) accumulated / total);
			accumulated += size;
			weights[k] = beta * size / total + (1 - beta) * (quantifier((double) accumulated / total) - previous);
		}

		int n = bySize.get(0).getNumberOfAlternatives();
		int l = bySize.get(0).getValue(0, 0).getHesitantValues().size();
		HesitantNumericValuation[][] preferences = new HesitantNumericValuation[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				double[] degrees = new double[l];
				for (int k = 0; k < weights.length; k++) {
					List<ExpertDegree> increasing = new LinkedList<ExpertDegree>(bySize.get(k).getValue(i, j).getHesitantValues());
					increasing.sort(Comparator.comparingDouble(ExpertDegree::getDegree));
					for (int t = 0; t < l; t++) {
						degrees[t] += weights[k] * increasing.get(t).getDegree();
					}
				}
				preferences[i][j] = new HesitantNumericValuation();
				for (double degree : degrees) {
					preferences[i][j].addHesitantValue(new ExpertDegree(-1, (float) degree));
				}
			}
		}
		HPR collective = new HPR(-1, total, n);
		collective.setPreferences(preferences);
		return collective;
	}

	/**
	 * Linguistic quantifier with the points pointA and pointB.
	 */
	private double quantifier(double r) {
		float a = (Float) variables.get("pointA"), b = (Float) variables.get("pointB");
		if (r <= a) {
			return 0;
		}
		return r >= b ? 1 : (r - a) / (b - a);
	}

}
