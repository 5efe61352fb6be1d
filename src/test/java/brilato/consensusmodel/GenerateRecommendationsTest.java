package brilato.consensusmodel;

import static brilato.TestRelations.cluster;
import static brilato.TestRelations.fpr;
import static brilato.TestRelations.hpr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import brilato.fpr.FPR;
import brilato.hpr.HPR;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GenerateRecommendationsTest {

	private static final FPR NEUTRAL = fpr(0.5F, 0.5F, 0.5F);
	// Collective of four degrees 0.5 everywhere; cluster 0 (experts 0 to 3) equals it, cluster 1
	// (experts 4, 5, 6) gives p_01 = 0.9, 0.35, 0.55, padded with (0.35 + 0.9) / 2 = 0.625, id -1.
	private static final HPR COLLECTIVE = hpr(-1, 0, NEUTRAL, NEUTRAL, NEUTRAL, NEUTRAL);
	private static final List<HPR> HPRS = new Rodriguez2018().generateHesitant(Arrays.asList(
			cluster(0, 0, NEUTRAL, NEUTRAL, NEUTRAL, NEUTRAL), cluster(1, 4, fpr(0.9F, 0.5F, 0.5F), fpr(0.35F, 0.5F, 0.5F), fpr(0.55F, 0.5F, 0.5F))), 3);

	private static List<String> describe(List<Recommendation> recommendations) {
		List<String> descriptions = new LinkedList<String>();
		for (Recommendation r : recommendations) {
			descriptions.add(r.getIdCluster() + " " + r.getIdAlternative1() + " " + r.getIdAlternative2() + " " + r.getIdExpert() + " " + r.getDirection());
		}
		return descriptions;
	}

	@Test
	void recommendationsForGroupAdviseTheFarRelationsOnTheLowAlternatives() {
		HPR collective = hpr(-1, 0, NEUTRAL);
		// proximities 1, 1 - sqrt((0.2^2 + 0.1^2) / 3) = 0.87 and 1 - sqrt(0.3^2 / 3) = 0.83;
		// their average 0.90 leaves out relation 0
		List<HPR> hprs = Arrays.asList(hpr(0, 0, NEUTRAL), hpr(1, 1, fpr(0.7F, 0.5F, 0.6F)), hpr(2, 2, fpr(0.5F, 0.2F, 0.5F)));
		// alternative 2 is above the threshold, so relation 1's pair (2, 3) gets no advice;
		// relation 1, row 1: (1 + 0.8 + 1) / 3 = 0.93, pair (1, 2) at 0.8, 0.7 above 0.5: Decrease;
		// relation 2, row 1: (1 + 1 + 0.7) / 3 = 0.9, pair (1, 3) at 0.7, 0.2 below 0.5: Increase
		assertEquals(Arrays.asList("1 1 2 -1 Decrease", "2 1 3 -1 Increase"),
				describe(GenerateRecommendations.recommendationsForGroup(hprs, collective, 0.85, Arrays.asList(0.85, 0.95, 0.80))));
	}

	@Test
	void recommendationsForExpertsAdviseTheFarDegreesOfExperts() {
		// cluster 1 is advised (proximity 0.87 against the average 0.94); row 1 averages 0.93 and
		// pair (1, 2) is at 0.78: the degrees 0.9 (1 - 0.4 = 0.6) and 0.35 (1 - 0.15 = 0.85) are
		// advised, by their own direction against the score 0.5; 0.55 (0.95) is near enough and the
		// padded 0.625 (0.875) belongs to no expert
		assertEquals(Arrays.asList("1 1 2 4 Decrease", "1 1 2 5 Increase"),
				describe(GenerateRecommendations.recommendationsForExperts(HPRS, COLLECTIVE, 0.85, Arrays.asList(0.5, 0.5, 0.5))));
	}

	@Test
	void proximityMeasuresAndDirection() {
		// element (0, 1) of cluster 1: sqrt((0.15^2 + 0.05^2 + 0.125^2 + 0.4^2) / 4) = 0.2240 from the
		// collective; the relation: 1 - sqrt(0.2240^2 / 3) = 0.8707
		assertEquals((1 + 0.8707) / 2, GenerateRecommendations.averageProximityRelation(HPRS, COLLECTIVE), 1e-4);
		assertEquals((1 + 0.7760) / 2, GenerateRecommendations.averageProximityAlternative(HPRS, COLLECTIVE, 0, 1), 1e-4);
		// row 0 with its diagonal: (1 + 0.7760 + 1) / 3
		assertEquals((1 + 0.7760 + 1) / 3, GenerateRecommendations.averageProximityAlternative_i(HPRS.get(1), COLLECTIVE, 0), 1e-4);
		assertEquals(EChangeType.Increase, GenerateRecommendations.computeDirection(0.3F, 0.5F));
		assertEquals(EChangeType.Decrease, GenerateRecommendations.computeDirection(0.5F, 0.3F));
		assertEquals(EChangeType.NotChange, GenerateRecommendations.computeDirection(0.5F, 0.5F));
	}

}
