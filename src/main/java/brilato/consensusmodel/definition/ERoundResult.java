package brilato.consensusmodel.definition;

/**
 * Elements saved for each round of a consensus model's run.
 */
public enum ERoundResult {
	round, pre_preferences, pre_visualization, pre_consensus_degree, post_preferences, post_visualization, post_consensus_degree, advises, group_preference, clusters, hprs
}
