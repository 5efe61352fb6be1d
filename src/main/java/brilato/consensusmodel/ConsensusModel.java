package brilato.consensusmodel;

import brilato.consensusmodel.definition.EResultElements;
import brilato.consensusmodel.definition.ERoundResult;
import brilato.pr.PR;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Base of the consensus models: runs the rounds of a model and keeps their results.
 */
public abstract class ConsensusModel {

	protected Configuration configuration;
	protected String[] alternatives, experts;
	protected int numberOfAlternatives, numberOfExperts;
	// Slots 0 to numberOfExperts-1 hold the experts' relations, the last slot the group preference.
	protected PR[] preferences;
	protected List<Map<ERoundResult, Object>> roundsResults = new LinkedList<Map<ERoundResult, Object>>();
	protected Map<EResultElements, Object> result = new EnumMap<EResultElements, Object>(EResultElements.class);
	private Random random;

	/**
	 * Runs the model on the alternatives, experts, preferences and parameters of a configuration.
	 * @param configuration the configuration of the run; it receives the final preferences
	 * @return the result elements of the run
	 */
	public Map<EResultElements, Object> execute(Configuration configuration) {
		this.configuration = configuration;
		setModelConfiguration();
		alternatives = (String[]) configuration.getValue("alternatives");
		experts = (String[]) configuration.getValue("experts");
		numberOfAlternatives = alternatives.length;
		numberOfExperts = experts.length;
		// The experts' relations are cloned, so the caller's own stay as given; the last slot
		// is left for the group preference.
		preferences = clonePreferences((PR[]) configuration.getValue("preferences"), numberOfExperts + 1);
		random = new Random((long) configuration.getValue("seed"));

		obtainConfigurationValues();
		preFirstSaveRoundResults();
		consensusRound();
		posSaveRoundResults();
		while (mustBeCarriedOutAnotherRound()) {
			preSaveRoundResults();
			consensusRound();
			posSaveRoundResults();
		}
		saveExecutionResults();
		return result;
	}

	/**
	 * Returns the results of the rounds, one map per round.
	 * @return the results of the rounds
	 */
	public List<Map<ERoundResult, Object>> getRoundsResults() {
		return roundsResults;
	}

	protected abstract void setModelConfiguration();

	protected abstract void obtainConfigurationValues();

	protected abstract Float[][][] obtainVisualizeValues();

	protected abstract void preFirstSaveRoundResults();

	protected abstract void preSaveRoundResults();

	protected abstract void consensusRound();

	protected abstract void posSaveRoundResults();

	protected abstract boolean mustBeCarriedOutAnotherRound();

	protected abstract void saveExecutionResults();

	/**
	 * Starts the results of a new round with the state before it.
	 */
	protected void preSaveRoundResult(int round, PR[] preferences, Float[][][] visualization, float consensusDegree) {
		Map<ERoundResult, Object> roundResult = new EnumMap<ERoundResult, Object>(ERoundResult.class);
		roundResult.put(ERoundResult.round, round);
		roundResult.put(ERoundResult.pre_preferences, clonePreferences(preferences, preferences.length));
		roundResult.put(ERoundResult.pre_visualization, visualization);
		roundResult.put(ERoundResult.pre_consensus_degree, consensusDegree);
		roundsResults.add(roundResult);
	}

	/**
	 * Completes the results of the last round with the state after it.
	 */
	protected void posSaveRoundResult(PR[] preferences, Float[][][] visualization, float consensusDegree, int[] advises, PR groupPreference) {
		Map<ERoundResult, Object> roundResult = roundsResults.get(roundsResults.size() - 1);
		roundResult.put(ERoundResult.post_preferences, clonePreferences(preferences, preferences.length));
		roundResult.put(ERoundResult.post_visualization, visualization);
		roundResult.put(ERoundResult.post_consensus_degree, consensusDegree);
		roundResult.put(ERoundResult.advises, advises);
		roundResult.put(ERoundResult.group_preference, groupPreference);
	}

	/**
	 * Draws how far each of n advised experts moves its preference: 0.00 to 0.10 in steps of 0.01,
	 * where 0.0 stands for an expert who does not follow the advice.
	 */
	protected double[] getNChanges(int n) {
		double[] changes = new double[n];
		for (int i = 0; i < n; i++) {
			changes[i] = random.nextInt(11) / 100D;
		}
		return changes;
	}

	private PR[] clonePreferences(PR[] source, int length) {
		PR[] copy = new PR[length];
		for (int i = 0; i < source.length; i++) {
			try {
				copy[i] = (PR) source[i].clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return copy;
	}

}
