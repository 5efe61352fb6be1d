/*
 * Runs the full Rodriguez2018 model through ConsensusModel.execute on four hand-made relations and
 * checks the run's bookkeeping: the result map, the last round's saved state, the stop rule, the
 * preferences array read back from the configuration, and that the caller's relations are
 * untouched.
 */
package brilato.consensusmodel;

import static brilato.TestRelations.configuration;
import static brilato.TestRelations.fpr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brilato.consensusmodel.definition.EResultElements;
import brilato.consensusmodel.definition.ERoundResult;
import brilato.fpr.FPR;
import brilato.pr.PR;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConsensusModelTest {

	@Test
	void executeRunsRodriguez2018UntilTheThresholdOrTheRoundLimit() {
		// Two experts favour alternative 0 and two favour alternative 2, so the group starts
		// split.
		FPR[] given = {fpr(0.9F, 0.9F, 0.5F), fpr(0.8F, 0.8F, 0.5F), fpr(0.5F, 0.1F, 0.1F), fpr(0.5F, 0.2F, 0.2F)};
		Configuration configuration = configuration(given);
		Rodriguez2018 model = new Rodriguez2018();
		Map<EResultElements, Object> result = model.execute(configuration);

		// EnumMap iterates in declaration order, so this requires all six elements to be present.
		assertEquals(Arrays.asList(EResultElements.values()), List.copyOf(result.keySet()));
		List<Map<ERoundResult, Object>> rounds = model.getRoundsResults();
		Map<ERoundResult, Object> last = rounds.get(rounds.size() - 1);
		// The cast fails unless the element is stored as a Double; it is narrowed to match the
		// round's float.
		float achieved = (float) (double) result.get(EResultElements.consensus_degree_achieved);
		assertEquals(last.get(ERoundResult.post_consensus_degree), achieved);
		// The threshold 0.85 and the limit of 10 rounds come from the example's configuration.
		assertTrue(achieved >= 0.85F || result.get(EResultElements.number_of_rounds_required).equals(10));
		PR[] preferences = (PR[]) configuration.getValue("preferences");
		// Four experts plus the group-preference slot.
		assertEquals(5, preferences.length);
		assertSame(last.get(ERoundResult.group_preference), preferences[4]);
		// the caller's relations stay as given
		assertEquals(0.9F, given[0].getValue(0, 1));
	}

}
