package brilato.consensusmodel.definition;

/**
 * Elements of the result of a consensus model's run.
 */
public enum EResultElements {
	consensus_model, consensus_threshold, maxround, initial_consensus_degree, number_of_rounds_required, consensus_degree_achieved
}
