// Example: does the platform's part of a run of the Rodriguez (2018) consensus model.
package brilato.consensusmodel.example;

import brilato.ase.ASEService;
import brilato.consensumodel.addon.E4DIAddon;
import brilato.consensusmodel.Configuration;
import brilato.consensusmodel.Rodriguez2018;
import brilato.consensusmodel.definition.EResultElements;
import brilato.consensusmodel.definition.ERoundResult;
import brilato.fpr.FPR;

import java.util.Arrays;
import java.util.Map;

/**
 * Runs the Rodriguez (2018) consensus model on six experts and three alternatives, and prints its
 * rounds and results.
 */
public class Rodriguez2018Example {

	/**
	 * Runs the example.
	 * @param args not used
	 */
	public static void main(String[] args) {
		E4DIAddon.aseService = new ASEService();
		Float[][][] values = {
			{{.5F, .8F, .9F}, {.2F, .5F, .6F}, {.1F, .4F, .5F}},
			{{.5F, .7F, .8F}, {.3F, .5F, .6F}, {.2F, .4F, .5F}},
			{{.5F, .3F, .6F}, {.7F, .5F, .8F}, {.4F, .2F, .5F}},
			{{.5F, .2F, .5F}, {.8F, .5F, .7F}, {.5F, .3F, .5F}},
			{{.5F, .5F, .2F}, {.5F, .5F, .3F}, {.8F, .7F, .5F}},
			{{.5F, .6F, .3F}, {.4F, .5F, .2F}, {.7F, .8F, .5F}}};
		FPR[] preferences = new FPR[values.length];
		for (int e = 0; e < values.length; e++) {
			preferences[e] = new FPR();
			preferences[e].prepareStructureForPreferences(values[e]);
		}
		Configuration configuration = configuration(preferences);

		Rodriguez2018 model = new Rodriguez2018();
		Map<EResultElements, Object> result = model.execute(configuration);
		for (Map<ERoundResult, Object> round : model.getRoundsResults()) {
			System.out.println("Round " + round.get(ERoundResult.round) + ": consensus degree " + round.get(ERoundResult.pre_consensus_degree)
					+ " -> " + round.get(ERoundResult.post_consensus_degree) + ", advises " + Arrays.toString((int[]) round.get(ERoundResult.advises)));
		}
		for (Map.Entry<EResultElements, Object> element : result.entrySet()) {
			System.out.println(element.getKey() + ": " + element.getValue());
		}
	}

	/**
	 * Builds the configuration of a run over the alternatives a1, a2 and a3, with the example's
	 * parameters.
	 * @param preferences each expert's relation; the experts are named e1, e2, ...
	 * @return the configuration
	 */
	public static Configuration configuration(FPR... preferences) {
		String[] experts = new String[preferences.length];
		for (int e = 0; e < experts.length; e++) {
			experts[e] = "e" + (e + 1);
		}
		Configuration configuration = new Configuration();
		configuration.setValue("alternatives", new String[] {"a1", "a2", "a3"});
		configuration.setValue("experts", experts);
		configuration.setValue("preferences", preferences);
		configuration.setValue("theta", 0.85F);
		configuration.setValue("delta", 0.75F);
		configuration.setValue("max_rounds", 10);
		configuration.setValue("beta", 0.5F);
		configuration.setValue("pointA", 0.3F);
		configuration.setValue("pointB", 0.8F);
		configuration.setValue("distance_measure_minkowski", 2);
		configuration.setValue("seed", 1L);
		return configuration;
	}

}
