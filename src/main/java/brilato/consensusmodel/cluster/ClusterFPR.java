package brilato.consensusmodel.cluster;

import brilato.fpr.FPR;
import brilato.pr.PR;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A cluster of experts: its centroid and its experts' preferences, by expert id.
 */
public class ClusterFPR implements Cloneable {

	private int id;
	private FPR centroid;
	private Map<Integer, PR> preferences;

	/**
	 * Creates a cluster.
	 * @param id the cluster's id
	 * @param centroid the cluster's centroid
	 * @param preferences each expert's preferences, by the expert's index in the experts array
	 */
	public ClusterFPR(int id, FPR centroid, Map<Integer, PR> preferences) {
		this.id = id;
		this.centroid = centroid;
		this.preferences = new TreeMap<Integer, PR>(preferences);
	}

	public int getId() {
		return id;
	}

	public FPR getCentroid() {
		return centroid;
	}

	public Map<Integer, PR> getPreferences() {
		return preferences;
	}

	public PR getPreferencesExpert(int idExpert) {
		return preferences.get(idExpert);
	}

	/**
	 * Returns the ids of the cluster's experts.
	 * @return the ids, in increasing order
	 */
	public List<Integer> getExperts() {
		return new LinkedList<Integer>(preferences.keySet());
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		ClusterFPR clone = (ClusterFPR) super.clone();
		clone.preferences = new TreeMap<Integer, PR>();
		for (Map.Entry<Integer, PR> entry : preferences.entrySet()) {
			clone.preferences.put(entry.getKey(), (PR) entry.getValue().clone());
		}
		return clone;
	}

}
