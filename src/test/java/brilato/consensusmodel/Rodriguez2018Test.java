package brilato.consensusmodel;

import static brilato.TestRelations.cluster;
import static brilato.TestRelations.configuration;
import static brilato.TestRelations.fpr;
import static brilato.TestRelations.hpr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import brilato.ase.ASEService;
import brilato.ase.RunnableScript;
import brilato.consensumodel.addon.E4DIAddon;
import brilato.consensusmodel.cluster.ClusterFPR;
import brilato.consensusmodel.definition.ERoundResult;
import brilato.fpr.FPR;
import brilato.hpr.HPR;
import brilato.hpr.valuation.ExpertDegree;
import brilato.pr.PR;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class Rodriguez2018Test {

	private static final FPR NEUTRAL = fpr(0.5F, 0.5F, 0.5F);

	@Test
	void generateHesitantGivesOneNormalizedHPRPerNonEmptyCluster() {
		List<ClusterFPR> clusters = Arrays.asList(cluster(0, 0, fpr(0.9F, 0.9F, 0.5F), fpr(0.8F, 0.8F, 0.5F)), cluster(1, 2), cluster(2, 2, fpr(0.5F, 0.1F, 0.1F)));
		List<HPR> hprs = new Rodriguez2018().generateHesitant(clusters, 3);
		assertEquals(2, hprs.size());
		assertEquals(0, hprs.get(0).getId());
		assertEquals(2, hprs.get(1).getId());
		// cluster 0: one degree per expert, with the expert's id
		List<ExpertDegree> degrees = hprs.get(0).getValue(0, 1).getHesitantValues();
		assertEquals(0, degrees.get(0).getId());
		assertEquals(0.9F, degrees.get(0).getDegree());
		assertEquals(1, degrees.get(1).getId());
		assertEquals(0.8F, degrees.get(1).getDegree());
		// cluster 2 is padded to the size 2 of the largest cluster: (0.1 + 0.1) / 2, id -1
		degrees = hprs.get(1).getValue(0, 2).getHesitantValues();
		assertEquals(2, degrees.size());
		assertEquals(2, degrees.get(0).getId());
		assertEquals(-1, degrees.get(1).getId());
		assertEquals(0.1F, degrees.get(1).getDegree(), 1e-6);
	}

	@Test
	void consensusMeasuresAverageThePairwiseSimilarities() {
		Rodriguez2018 model = new Rodriguez2018();
		FPR matrix = model.computeConsensusMatrix(Arrays.asList(hpr(0, 0, NEUTRAL), hpr(1, 1, fpr(0.6F, 0.7F, 0.3F)), hpr(2, 2, fpr(0.8F, 0.5F, 0.5F))));
		// similarities of the pairs 1-2, 1-3, 2-3: cell (0, 1): (0.9 + 0.7 + 0.8) / 3 = 0.8,
		// cells (0, 2) and (1, 2): (0.8 + 1 + 0.8) / 3 = 0.8667
		assertEquals(0.8F, matrix.getValue(0, 1), 1e-6);
		assertEquals(0.8667F, matrix.getValue(2, 1), 1e-4);
		// off-diagonal row means 0.8333, 0.8333, 0.8667, rounded to two decimals
		assertEquals(Arrays.asList(0.83, 0.83, 0.87), model.computeConsensusAlternatives(matrix));
		// (0.8333 + 0.8333 + 0.8667) / 3 = 0.8444, rounded to 0.84
		assertEquals(0.84, model.computeConsensusDegree(matrix));
	}

	@Test
	void changeAndUnifyMoveTheAdvisedExpertsValues() {
		FPR[] preferences = {fpr(0.97F, 0.5F, 0.5F), fpr(0.5F, 0.03F, 0.5F)};
		Rodriguez2018 model = new Rodriguez2018(), twin = new Rodriguez2018();
		for (Rodriguez2018 run : new Rodriguez2018[] {model, twin}) {
			Configuration configuration = configuration(preferences);
			configuration.setValue("seed", 3L);
			run.execute(configuration);
		}
		// the same configuration leaves both models' Random in the same state: the twin shows the
		// amounts that the model draws, one for cluster 0 (expert 1), then one for cluster 2 (expert 0);
		// with seed 3 they are 0.01 and 0.1
		double[] amounts = twin.getNChanges(2);
		List<ClusterFPR> clusters = Arrays.asList(cluster(0, 1, preferences[1]), cluster(1, 0), cluster(2, 0, preferences[0]));
		List<Recommendation> recommendations = Arrays.asList(new Recommendation(2, 1, 2, 0, EChangeType.Increase), new Recommendation(0, 1, 3, 1, EChangeType.Decrease));
		List<ClusterFPR> changed = model.changePreferencesExperts(clusters, recommendations);

		// expert 0: p_01 = min(1, 0.97 + 0.1) = 1, p_10 its reciprocal; expert 1: p_02 = 0.03 - 0.01 = 0.02
		assertEquals(0.01, amounts[0]);
		assertEquals(0.1, amounts[1]);
		float increased = 1F, decreased = (float) (0.03F - amounts[0]);
		FPR expert0 = (FPR) changed.get(1).getPreferencesExpert(0), expert1 = (FPR) changed.get(0).getPreferencesExpert(1);
		assertEquals(increased, expert0.getValue(0, 1));
		assertEquals(1 - increased, expert0.getValue(1, 0));
		assertEquals(decreased, expert1.getValue(0, 2));
		assertEquals(increased, model.preferences[0].getValue(0, 1));
		assertEquals(decreased, model.preferences[1].getValue(0, 2));
		assertEquals(0.97F, preferences[0].getValue(0, 1));

		FPR[] unified = model.unifyPreferencesClusters(changed);
		assertSame(expert0, unified[0]);
		assertSame(expert1, unified[1]);
	}

	@Test
	void firstGroupPreferenceIsTheMedianOfTheWeightedCollective() {
		Configuration configuration = configuration(fpr(0.8F, 0.5F, 0.5F), fpr(0.85F, 0.5F, 0.5F), fpr(0.9F, 0.5F, 0.5F), fpr(0.1F, 0.5F, 0.5F), fpr(0.5F, 0.1F, 0.1F));
		// an engine that returns each element's degrees in another order: 2nd, 3rd, 1st
		E4DIAddon.aseService = new ASEService() {
			@Override
			public RunnableScript createExecutionBuilder() {
				return new RunnableScript() {
					@Override
					public Object getResult() {
						HPR collective = (HPR) super.getResult();
						for (int i = 0; i < 3; i++) {
							for (int j = 0; j < 3; j++) {
								Collections.rotate(collective.getValue(i, j).getHesitantValues(), -1);
							}
						}
						return collective;
					}
				};
			}
		};
		Rodriguez2018 model = new Rodriguez2018();
		model.execute(configuration);
		FPR group = (FPR) ((PR[]) model.getRoundsResults().get(0).get(ERoundResult.pre_preferences))[5];
		// clusters {0, 1, 2}, {3}, {4}; with Q(r) = (r - 0.3) / (0.8 - 0.3) in between, the weights are
		// 0.5 * 3/5 + 0.5 * Q(3/5) = 0.6, 0.5 * 1/5 + 0.5 * (Q(4/5) - Q(3/5)) = 0.3 and 0.5 * 1/5 + 0 = 0.1;
		// cell (0, 1): the median 0.6 * 0.85 + 0.3 * 0.1 + 0.1 * 0.5 = 0.59
		assertEquals(0.59F, group.getValue(0, 1), 1e-6);
	}

}
