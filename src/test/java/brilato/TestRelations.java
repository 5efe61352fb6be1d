package brilato;

import brilato.ase.ASEService;
import brilato.consensumodel.addon.E4DIAddon;
import brilato.consensusmodel.Configuration;
import brilato.consensusmodel.Rodriguez2018;
import brilato.consensusmodel.example.Rodriguez2018Example;
import brilato.consensusmodel.cluster.ClusterFPR;
import brilato.fpr.FPR;
import brilato.hpr.HPR;
import brilato.pr.PR;

import java.util.HashMap;
import java.util.Map;

/**
 * Hand-made relations over three alternatives for the tests.
 */
public class TestRelations {

	/**
	 * A reciprocal FPR over three alternatives, given by its cells above the diagonal.
	 */
	public static FPR fpr(float p01, float p02, float p12) {
		FPR fpr = new FPR(3);
		fpr.setValueSymmetrically(0, 1, p01);
		fpr.setValueSymmetrically(0, 2, p02);
		fpr.setValueSymmetrically(1, 2, p12);
		return fpr;
	}

	/**
	 * A cluster whose experts have the ids firstExpert, firstExpert + 1, ...
	 */
	public static ClusterFPR cluster(int id, int firstExpert, FPR... preferences) {
		Map<Integer, PR> experts = new HashMap<Integer, PR>();
		for (int e = 0; e < preferences.length; e++) {
			experts.put(firstExpert + e, preferences[e]);
		}
		return new ClusterFPR(id, null, experts);
	}

	/**
	 * The HPR of such a cluster, as Rodriguez2018 builds it.
	 */
	public static HPR hpr(int id, int firstExpert, FPR... preferences) {
		return Rodriguez2018.generateHesitantPreferenceRelation(cluster(id, firstExpert, preferences), 3);
	}

	/**
	 * The example's configuration of a run, with the stand-in script engine.
	 */
	public static Configuration configuration(FPR... preferences) {
		E4DIAddon.aseService = new ASEService();
		return Rodriguez2018Example.configuration(preferences);
	}

}
