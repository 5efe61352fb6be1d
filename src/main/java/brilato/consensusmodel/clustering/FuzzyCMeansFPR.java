package brilato.consensusmodel.clustering;

import brilato.consensusmodel.cluster.ClusterFPR;
import brilato.fpr.FPR;
import brilato.pr.PR;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Fuzzy c-means clustering of the experts' fuzzy preference relations.
 */
public class FuzzyCMeansFPR {

	private static final int MAX_ITERATIONS = 100;
	private static final double EPSILON = 1e-4;

	/**
	 * Clusters the experts with fuzzy c-means (fuzzifier 2), one cluster for each alternative.
	 * @param alternatives the alternatives
	 * @param experts the experts
	 * @param preferences each expert's relation, in the experts' order
	 * @param previousClusters the clusters whose centroids start the clustering, or null to start
	 *        from the relations in which each alternative is preferred to every other
	 * @param parameter the Minkowski distance parameter
	 * @return every cluster, empty ones too, cluster k having id k
	 */
	public static List<ClusterFPR> doClusteringFuzzyCMeansClusterForEachAlternative(String[] alternatives, String[] experts, FPR[] preferences, List<ClusterFPR> previousClusters, int parameter) {
		int n = alternatives.length;
		double[][][] centroids = new double[n][n][n];
		for (int k = 0; k < n; k++) {
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					if (previousClusters != null) {
						centroids[k][i][j] = previousClusters.get(k).getCentroid().getValue(i, j);
					} else {
						centroids[k][i][j] = (i == j || (i != k && j != k)) ? 0.5 : (i == k ? 1 : 0);
					}
				}
			}
		}

		for (int iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
			double[][] memberships = computeMemberships(preferences, centroids, parameter);
			double maximumMove = 0;
			for (int k = 0; k < n; k++) {
				double weights = 0;
				double[][] sum = new double[n][n];
				for (int e = 0; e < experts.length; e++) {
					double weight = memberships[e][k] * memberships[e][k];
					weights += weight;
					for (int i = 0; i < n; i++) {
						for (int j = 0; j < n; j++) {
							sum[i][j] += weight * preferences[e].getValue(i, j);
						}
					}
				}
				// A cluster whose memberships sum to 0 keeps its centroid.
				if (weights == 0) {
					continue;
				}
				for (int i = 0; i < n; i++) {
					for (int j = 0; j < n; j++) {
						maximumMove = Math.max(maximumMove, Math.abs(sum[i][j] / weights - centroids[k][i][j]));
						centroids[k][i][j] = sum[i][j] / weights;
					}
				}
			}
			if (maximumMove <= EPSILON) {
				break;
			}
		}

		// Each expert joins the cluster of its highest membership, the first on ties.
		double[][] memberships = computeMemberships(preferences, centroids, parameter);
		List<Map<Integer, PR>> members = new LinkedList<Map<Integer, PR>>();
		for (int k = 0; k < n; k++) {
			members.add(new HashMap<Integer, PR>());
		}
		for (int e = 0; e < experts.length; e++) {
			int best = 0;
			for (int k = 1; k < n; k++) {
				if (memberships[e][k] > memberships[e][best]) {
					best = k;
				}
			}
			members.get(best).put(e, preferences[e]);
		}

		List<ClusterFPR> clusters = new LinkedList<ClusterFPR>();
		for (int k = 0; k < n; k++) {
			Float[][] centroid = new Float[n][n];
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					centroid[i][j] = (float) centroids[k][i][j];
				}
			}
			FPR centroidFPR = new FPR();
			centroidFPR.prepareStructureForPreferences(centroid);
			clusters.add(new ClusterFPR(k, centroidFPR, members.get(k)));
		}
		return clusters;
	}

	/**
	 * Memberships u_ek = 1 / sum over l of (d_ek / d_el)^2; an expert at distance 0 from a centroid
	 * belongs wholly to the first such cluster.
	 */
	private static double[][] computeMemberships(FPR[] preferences, double[][][] centroids, int parameter) {
		double[][] memberships = new double[preferences.length][centroids.length];
		for (int e = 0; e < preferences.length; e++) {
			double[] distances = new double[centroids.length];
			int atCentroid = -1;
			for (int k = 0; k < centroids.length; k++) {
				distances[k] = distanceMinkowski(preferences[e], centroids[k], parameter);
				if (distances[k] == 0 && atCentroid == -1) {
					atCentroid = k;
				}
			}
			for (int k = 0; k < centroids.length; k++) {
				if (atCentroid != -1) {
					memberships[e][k] = k == atCentroid ? 1 : 0;
				} else {
					double sum = 0;
					for (int l = 0; l < centroids.length; l++) {
						sum += Math.pow(distances[k] / distances[l], 2);
					}
					memberships[e][k] = 1 / sum;
				}
			}
		}
		return memberships;
	}

	/**
	 * Minkowski distance over the cells i != j: (sum of |p_ij - c_ij|^p)^(1/p).
	 */
	private static double distanceMinkowski(FPR preference, double[][] centroid, int parameter) {
		double sum = 0;
		for (int i = 0; i < centroid.length; i++) {
			for (int j = 0; j < centroid.length; j++) {
				if (i != j) {
					sum += Math.pow(Math.abs(preference.getValue(i, j) - centroid[i][j]), parameter);
				}
			}
		}
		return Math.pow(sum, 1.0 / parameter);
	}

}
