/*
 * Tests the fuzzy c-means clustering of fuzzy preference relations, which yields one cluster per
 * alternative and puts experts into them, and tests the cloning of a cluster. The clustering call
 * takes the alternatives, an array sized to the experts, their relations, the previous round's
 * clusters or null, and a last argument of 2. Without previous clusters the experts lean to their
 * preferred alternative's cluster; with them, the previous centroids are where the iteration
 * starts.
 */
package brilato.consensusmodel.clustering;

import static brilato.TestRelations.cluster;
import static brilato.TestRelations.fpr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import brilato.consensusmodel.cluster.ClusterFPR;
import brilato.fpr.FPR;
import brilato.pr.PR;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FuzzyCMeansFPRTest {

	/**
	 * Three alternatives, so every clustering here returns three clusters in the alternatives'
	 * order.
	 */
	private static final String[] ALTERNATIVES = {"a1", "a2", "a3"};

	@Test
	void separateGroupsLandInTheClustersOfTheirAlternatives() {
		// experts 0 and 1 prefer a1, experts 2 and 3 prefer a3 (p_20 and p_21 are 0.8 or 0.9)
		FPR[] preferences = {fpr(0.9F, 0.9F, 0.5F), fpr(0.8F, 0.8F, 0.5F), fpr(0.5F, 0.1F, 0.1F), fpr(0.5F, 0.2F, 0.2F)};
		// The second array only needs one slot per expert; null stands for no previous clusters.
		List<ClusterFPR> clusters = FuzzyCMeansFPR.doClusteringFuzzyCMeansClusterForEachAlternative(ALTERNATIVES, new String[4], preferences, null, 2);
		assertEquals(3, clusters.size());
		assertEquals(Arrays.asList(0, 1), clusters.get(0).getExperts());
		// No expert prefers a2, yet its cluster is still returned, empty.
		assertEquals(Collections.emptyList(), clusters.get(1).getExperts());
		assertEquals(Arrays.asList(2, 3), clusters.get(2).getExperts());
		// A cluster maps each expert's index to that expert's relation.
		assertEquals(preferences[3], clusters.get(2).getPreferencesExpert(3));
	}

	@Test
	void previousClustersGiveTheStartingCentroids() {
		FPR[] preferences = {fpr(0.9F, 0.9F, 0.5F)};
		// from the initial centroids the expert leans to a1
		assertEquals(Arrays.asList(0), FuzzyCMeansFPR.doClusteringFuzzyCMeansClusterForEachAlternative(ALTERNATIVES, new String[1], preferences, null, 2).get(0).getExperts());
		// a previous cluster 1 whose centroid is the expert's own relation (distance 0) takes it wholly
		List<ClusterFPR> previous = new LinkedList<ClusterFPR>();
		// Centroids for clusters 0, 1 and 2; only the middle one equals the expert's relation.
		for (FPR centroid : new FPR[] {fpr(0.2F, 0.2F, 0.5F), fpr(0.9F, 0.9F, 0.5F), fpr(0.5F, 0.2F, 0.2F)}) {
			// Ids follow the list's size, so they run 0, 1, 2, and each cluster starts with no
			// experts.
			previous.add(new ClusterFPR(previous.size(), centroid, new HashMap<Integer, PR>()));
		}
		List<ClusterFPR> clusters = FuzzyCMeansFPR.doClusteringFuzzyCMeansClusterForEachAlternative(ALTERNATIVES, new String[1], preferences, previous, 2);
		// With these centroids the expert moves from cluster 0 to cluster 1.
		assertEquals(Arrays.asList(0), clusters.get(1).getExperts());
	}

	@Test
	void cloneOwnsItsExpertsRelations() throws CloneNotSupportedException {
		ClusterFPR cluster = cluster(0, 0, fpr(0.7F, 0.5F, 0.5F));
		ClusterFPR clone = (ClusterFPR) cluster.clone();
		((FPR) clone.getPreferencesExpert(0)).setValueSymmetrically(0, 1, 0.9F);
		// The original still reads 0.7 after the clone's cell was set, so the clone holds its own
		// relation.
		assertEquals(0.7F, ((FPR) cluster.getPreferencesExpert(0)).getValue(0, 1));
		assertEquals(0.9F, ((FPR) clone.getPreferencesExpert(0)).getValue(0, 1));
	}

}
