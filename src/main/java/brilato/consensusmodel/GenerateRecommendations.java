package brilato.consensusmodel;

import brilato.hpr.HPR;
import brilato.hpr.valuation.ExpertDegree;
import brilato.hpr.valuation.HesitantNumericValuation;

import java.util.LinkedList;
import java.util.List;

/**
 * Recommendations algorithm for the consensus stage.
 */
public class GenerateRecommendations {

	/**
	 * Holds only static methods, so no instance is needed.
	 */
	GenerateRecommendations() {
	}
	
	/**
	 * Generates recommendations to bring the expert group closer to consensus.
	 * @param hesitantPreferenceRelations the collection of individual expert HPR
	 * @param collectiveMatrix the collective HPR
	 * @param consensusThreshold the consensus threshold
	 * @param consensusAlternatives the consensus alternatives
	 * @return the list of Recommendation
	 */
	public static List<Recommendation> recommendationsForGroup(
			List<HPR> hesitantPreferenceRelations,
			HPR collectiveMatrix, 
			double consensusThreshold,
			List<Double> consensusAlternatives) {
		List<Recommendation> recommendations = new LinkedList<Recommendation>();
		// Rounded to two decimals like each expert's proximity below, so the <= test compares
		// values of equal precision.
		double averagePR = averageProximityRelation(hesitantPreferenceRelations, collectiveMatrix);
		averagePR = truncateToTwoDecimals(averagePR);
		double ca_i, hprDistance, hprProximity, hesitantDistance, hesitantSim, averagePRA;
		
		for (HPR hpr : hesitantPreferenceRelations) {
			hprDistance = collectiveMatrix.distanceEuclideanHesitantPreferenceRelations(hpr);
			// Proximity is one minus the distance to the collective relation; 0.2 away gives 0.8.
			hprProximity = 1 - hprDistance;
			hprProximity = truncateToTwoDecimals(hprProximity);
			// Only relations at or below the group average get advice. With <=, equal proximities
			// select every relation.
			if( hprProximity <= averagePR) {
				// The relation's id becomes the cluster id of each recommendation.
				int idGroup = hpr.getId();
				for(int i = 0; i < hpr.getNumberOfAlternatives(); i++) {
					// Indexed by alternative position, so the list needs at least as many entries
					// as there are alternatives.
					ca_i = consensusAlternatives.get(i);
					if(ca_i <= consensusThreshold) {
						averagePRA = averageProximityAlternative_i(hpr, collectiveMatrix, i);
						averagePRA = truncateToTwoDecimals(averagePRA);
						// Only pairs with j > i are visited, so each pair is advised on once.
						for(int j = i + 1; j < hpr.getNumberOfAlternatives(); j++) {
							HesitantNumericValuation hesitant = (HesitantNumericValuation) hpr.getValue(i, j);
							hesitantDistance = hesitant.distanceEuclideanHesitantFuzzySet((HesitantNumericValuation) collectiveMatrix.getValue(i, j));
							hesitantSim = 1 - hesitantDistance;
							hesitantSim = truncateToTwoDecimals(hesitantSim);
							if(hesitantSim <= averagePRA) {
								// Stored ids are one-based; index 0 becomes alternative 1.
								int idAlternative1 = i +  1;
								int idAlternative2 = j +  1;
								float averageCollective = ((HesitantNumericValuation) collectiveMatrix.getValue(i, j)).computeFscoreFahradiniaHesitantFuzzySet();
								float averageHesitant = hesitant.computeFscoreFahradiniaHesitantFuzzySet();
								// The expert's score below the collective's gives Increase, above
								// gives Decrease.
								EChangeType direction = computeDirection(averageHesitant, averageCollective);
								// An expert id of -1 marks advice aimed at the whole relation, not
								// one expert.
								Recommendation recommendation = new Recommendation(idGroup, idAlternative1, idAlternative2, -1, direction);
								recommendations.add(recommendation);
							}
						}
					}
				}
			}
		}
		return recommendations;
	}
	
	/**
	 * Generates recommendations to bring for each expert to consensus.
	 * @param hesitantPreferenceRelations the collection of individual expert HPR
	 * @param collectiveMatrix the collective HPR
	 * @param consensusThreshold the consensus threshold
	 * @param consensusAlternatives the consensus alternatives
	 * @return the list of Recommendation
	 */
	public static List<Recommendation> recommendationsForExperts(
			List<HPR> hesitantPreferenceRelations,
			HPR collectiveMatrix, 
			double consensusThreshold,
			List<Double> consensusAlternatives) {
		List<Recommendation> recommendations = new LinkedList<Recommendation>();
		double averagePR = averageProximityRelation(hesitantPreferenceRelations, collectiveMatrix);
		averagePR = truncateToTwoDecimals(averagePR);
		double ca_i, hprDistance, hprProximity, hesitantDistance, hesitantSim, averagePRA;
		
		for (HPR hpr : hesitantPreferenceRelations) {
			hprDistance = collectiveMatrix.distanceEuclideanHesitantPreferenceRelations(hpr);
			hprProximity = 1 - hprDistance;
			hprProximity = truncateToTwoDecimals(hprProximity);
			if( hprProximity <= averagePR) {
				int idGroup = hpr.getId();
				for(int i = 0; i < hpr.getNumberOfAlternatives(); i++) {
					ca_i = consensusAlternatives.get(i);
					if(ca_i <= consensusThreshold) {
						averagePRA = averageProximityAlternative_i(hpr, collectiveMatrix, i);
						averagePRA = truncateToTwoDecimals(averagePRA);
						for(int j = i + 1; j < hpr.getNumberOfAlternatives(); j++) {
							HesitantNumericValuation hesitant = (HesitantNumericValuation) hpr.getValue(i, j);
							hesitantDistance = hesitant.distanceEuclideanHesitantFuzzySet((HesitantNumericValuation) collectiveMatrix.getValue(i, j));
							hesitantSim = 1 - hesitantDistance;
							hesitantSim = truncateToTwoDecimals(hesitantSim);
							if(hesitantSim <= averagePRA) {
								int idAlternative1 = i +  1;
								int idAlternative2 = j +  1;
								
								for (ExpertDegree expertDegree : hesitant.getHesitantValues()) {
									// Degrees with id -1 are not tied to an expert and get no
									// advice.
									if(expertDegree.getId() != -1) {
										float value = expertDegree.getDegree();
										// Each degree is measured alone against the collective
										// set, with the same threshold as the pair.
										double difference = 1 - ((HesitantNumericValuation) collectiveMatrix.getValue(i, j)).distanceValorHesitant(value);
										difference = truncateToTwoDecimals(difference);
										if(difference <= averagePRA) {
											int idExpert = expertDegree.getId();
											float averageCollective = ((HesitantNumericValuation) collectiveMatrix.getValue(i, j)).computeFscoreFahradiniaHesitantFuzzySet();
											// The expert's own degree is compared with the
											// collective score, not the set's score.
											EChangeType direction = computeDirection(value, averageCollective);
											Recommendation recommendation = new Recommendation(idGroup, idAlternative1, idAlternative2, idExpert, direction);
											recommendations.add(recommendation);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return recommendations;
	}

	/**
	 * Calculates the average proximity relation.
	 * @param hesitantPreferenceRelations the collection of individual expert HPR
	 * @param collectiveMatrix the collective HPR
	 * @return the average proximity relation
	 */
	public static double averageProximityRelation(List<HPR> hesitantPreferenceRelations, HPR collectiveMatrix) {
		double sum = 0D;
		double hprDistance, hprProximity;
		for (HPR hpr : hesitantPreferenceRelations) {
			hprDistance = collectiveMatrix.distanceEuclideanHesitantPreferenceRelations(hpr);
			hprProximity = 1 - hprDistance;
			sum += hprProximity;
		}
		// An empty list divides zero by zero and gives NaN.
		double average = sum / hesitantPreferenceRelations.size();
		return average;
	}
	
	
	/**
	 * Calculates the average proximity alternative.
	 * @param hesitantPreferenceRelations the collection of individual expert HPR
	 * @param collectiveMatrix the collective HPR
	 * @param alt1 the identifier of alternative 1
	 * @param alt2 the identifier of alternative 2
	 * @return the average proximity alternative
	 */
	public static double averageProximityAlternative(List<HPR> hesitantPreferenceRelations, HPR collectiveMatrix, int alt1, int alt2) {
		double sum = 0D;
		double hesitantDistance, hesitantSim;
		for (HPR hpr : hesitantPreferenceRelations) {
			HesitantNumericValuation hesitant = (HesitantNumericValuation) hpr.getValue(alt1, alt2);
			hesitantDistance = hesitant.distanceEuclideanHesitantFuzzySet((HesitantNumericValuation) collectiveMatrix.getValue(alt1, alt2));
			hesitantSim = 1 - hesitantDistance;
			sum += hesitantSim;
		}
		double average = sum / hesitantPreferenceRelations.size();
		return average;
	}
	
	/**
	 * Calculates the average proximity alternative i.
	 * @param hpr the HPR
	 * @param collectiveMatrix the collective HPR
	 * @param alt_i the identifier of alternative i
	 * @return the average proximity alternative i
	 */
	public static double averageProximityAlternative_i(HPR hpr, HPR collectiveMatrix, int alt_i) {
		double sum = 0D;
		double hesitantDistance, hesitantSim;
		// The loop includes the diagonal j == alt_i and averages over all n entries. With no
		// alternatives the result is NaN.
		int alt_j = hpr.getNumberOfAlternatives();
		for(int j = 0; j < alt_j; j++) {
			HesitantNumericValuation hesitant = (HesitantNumericValuation) hpr.getValue(alt_i, j);
			hesitantDistance = hesitant.distanceEuclideanHesitantFuzzySet((HesitantNumericValuation) collectiveMatrix.getValue(alt_i, j));
			hesitantSim = 1 - hesitantDistance;
			sum += hesitantSim;
		}
		
		double average = sum / alt_j;
		return average;
	}
	
	/**
	 * Calculates the direction of change
	 * @param value1 the float value 1
	 * @param value2 the float value 2
	 * @return the direction of change
	 */
	public static EChangeType computeDirection(float value1, float value2) {
		EChangeType direction = EChangeType.NotChange;
		// For example, (0.3, 0.5) gives Increase and (0.5, 0.5) gives NotChange.
		if(value1 < value2) {
			direction = EChangeType.Increase;
		} else if (value1 > value2) {
			direction = EChangeType.Decrease;
		}
		return direction;
	}
	
	/**
	 * Rounds a Double number to two decimal places
	 * @param value the Double number
	 * @return the rounded Double
	 */
	public static Double truncateToTwoDecimals(Double value) {
		// Math.round rounds half up, so 0.456 gives 0.46 and 0.454 gives 0.45. NaN becomes 0.0,
		// and a null argument throws on unboxing.
		return Math.round(value * 100.0) / 100.0;
	}
	
}
