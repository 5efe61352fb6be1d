package brilato.consensusmodel;

import brilato.ase.RunnableScript;
import brilato.consensumodel.addon.E4DIAddon;
import brilato.consensusmodel.cluster.ClusterFPR;
import brilato.consensusmodel.clustering.FuzzyCMeansFPR;
import brilato.consensusmodel.definition.EResultElements;
import brilato.consensusmodel.definition.ERoundResult;
import brilato.fpr.FPR;
import brilato.hpr.HPR;
import brilato.hpr.valuation.ExpertDegree;
import brilato.hpr.valuation.HesitantNumericValuation;
import brilato.pr.PR;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Rodriguez2018 extends ConsensusModel {

	private static final String CONSENSUS_MODEL_NAME = "Rodriguez (2018)";
	private static final String CONSENSUS_THRESHOLD = "theta";
	private static final String CONSENSUS_LEVEL = "delta";
	private static final String MAX_ROUNDS = "max_rounds";

	// WEIGHTED AVERAGE OPERATOR
	private static final String BETA = "beta";
	private static final String POINT_A = "pointA";
	private static final String POINT_B = "pointB";
	private static final String DISTANCE_MEASURE_MINKOWSKI = "distance_measure_minkowski";
	
	private float pointA, pointB, beta;
	private double consensusDegree;	
	private Float consensusThreshold, consensusLevel;
	private Integer maxRounds;
	private int currentRound, minkowskiParameter;
	private int[] advises;	
	private FPR consensusMatrix, preferencesWithoutGroup[];
	private List<ClusterFPR> postClusters = new LinkedList<ClusterFPR>(), clustersAfterChanges = new LinkedList<ClusterFPR>();
	private List<HPR> postHesitantPreferenceRelations = new LinkedList<HPR>();
	private List<Double> consensusAlternatives;
	
	@Override
	protected void setModelConfiguration() {
	}

	@Override
	protected void obtainConfigurationValues() {
		// CONSENSUS MODEL PARAMETERS
		this.pointA = (float) configuration.getValue(POINT_A);    
		this.pointB = (float) configuration.getValue(POINT_B);
		this.beta = (float) configuration.getValue(BETA);
		this.consensusThreshold =  (float) configuration.getValue(CONSENSUS_THRESHOLD); 
		this.consensusLevel =  (float) configuration.getValue(CONSENSUS_LEVEL); 
		this.maxRounds = (Integer) configuration.getValue(MAX_ROUNDS);
		this.minkowskiParameter = (int) configuration.getValue(DISTANCE_MEASURE_MINKOWSKI);		
		// INITIALIZE VARIABLES
		this.currentRound = 0;
		this.consensusDegree = 0;
		// Copies only the expert slots; the last slot is the group preference and is not
		// clustered.
		this.preferencesWithoutGroup = new FPR[preferences.length-1];
		initializePreferencesWithoutGroup();
		initializeAdvises();		
	}	

	private void initializePreferencesWithoutGroup() {
		for (int i=0; i<preferences.length-1; i++) {
			try {
				preferencesWithoutGroup[i] = (FPR)preferences[i].clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}		
	}
	
	private void initializeAdvises() {
		// One flag per expert: 1 means the expert was asked to change, 0 means no change was
		// requested.
		this.advises = new int[experts.length];
		for (int i=0; i<advises.length; i++) {
			advises[i] = 0;
		}	
	}
	
	@Override
	protected Float[][][] obtainVisualizeValues() {
		Float[][][] preferencesGroupVisualization;	
		// One extra layer holds the group preference.
		preferencesGroupVisualization = new Float [numberOfExperts + 1] [numberOfAlternatives] [numberOfAlternatives];
		for (int k=0; k<numberOfExperts + 1; k++) {
			preferencesGroupVisualization[k] = preferences[k].obtainVisualizeValues();								
		}
		return preferencesGroupVisualization;
	}
	
	@Override
	protected void preFirstSaveRoundResults() {
		// INITIAL CLUSTERS AND HESITANT PREFERENCE RELATIONS
		postClusters = generateClusters(alternatives, experts, preferencesWithoutGroup, minkowskiParameter);
		postHesitantPreferenceRelations = generateHesitant(postClusters, alternatives.length);
		// This local value is saved as the round-1 degree and the initial degree; the field stays
		// 0 until consensusRound sets it.
		double consensusDegree = 0;
		FPR consensusMatrixAux;
		try {
			// Works on copies of the HPRs; if cloning fails, the degree stays 0.
			consensusMatrixAux = computeConsensusMatrix(cloneHesitantPreferenceRelations(postHesitantPreferenceRelations));
			consensusDegree = computeConsensusDegree(consensusMatrixAux);		
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		// WEIGHTED AVERAGE OPERATOR
		HPR collective = (HPR) (((RunnableScript) (E4DIAddon.aseService.createExecutionBuilder()
	    		                    .setFunction("weithedAverageHPR")
	    		                    .putVariable("hesitant", postHesitantPreferenceRelations)
	    		                    .putVariable("beta", beta)
	    		                    .putVariable("pointA", pointA)
	    		                    .putVariable("pointB", pointB))
	    		                    .execute())
	    		                    .getResult());
	
		// CALCULATE AND SAVE GROUP PREFERENCE
		computeGroupPreference(collective);

		// SAVE THE RESULTS OF THE FIRST ROUND
		preSaveRoundResult(1, preferences, obtainVisualizeValues(), (float) consensusDegree);
		// The round just saved is the last entry; generateClusters reads its clusters as the
		// previous clusters of the next clustering.
		roundsResults.get(roundsResults.size()-1).put(ERoundResult.clusters, postClusters);
		roundsResults.get(roundsResults.size()-1).put(ERoundResult.hprs, postHesitantPreferenceRelations);

		result.put(EResultElements.initial_consensus_degree, consensusDegree);
		result.put(EResultElements.maxround, maxRounds);
		result.put(EResultElements.consensus_threshold, consensusThreshold);
		result.put(EResultElements.consensus_model, CONSENSUS_MODEL_NAME);	
	}

	@Override
	protected void preSaveRoundResults() {
		preSaveRoundResult(currentRound + 1, preferences, obtainVisualizeValues(), (float) consensusDegree);
		roundsResults.get(roundsResults.size()-1).put(ERoundResult.clusters, postClusters);
		roundsResults.get(roundsResults.size()-1).put(ERoundResult.hprs, postHesitantPreferenceRelations);
	}
	 
	@Override
	protected void consensusRound() {
		// WEIGHTED AVERAGE OPERATOR
		HPR collective = (HPR) (((RunnableScript) (E4DIAddon.aseService.createExecutionBuilder()
	    		                    .setFunction("weithedAverageHPR")
	    		                    .putVariable("hesitant", postHesitantPreferenceRelations)
	    		                    .putVariable("beta", beta)
	    		                    .putVariable("pointA", pointA)
	    		                    .putVariable("pointB", pointB))
	    		                    .execute())
	    		                    .getResult());		
		// CALCULATE AND SAVE GROUP PREFERENCE
		computeGroupPreference(collective);		
		// CALCULATE NEW CONSENSUS MATRIX AND CONSENSUS DEGREE, AND STORE THEM
		consensusMatrix = computeConsensusMatrix(postHesitantPreferenceRelations);
		consensusDegree = computeConsensusDegree(consensusMatrix);
		consensusAlternatives = computeConsensusAlternatives(consensusMatrix);
				
		// AS THE CONSENSUS DEGREE IS NOT REACHED:
		// CONFIGURE THE CONSENSUS PROCESS TO KNOW THE DISCUSSION STRATEGY TO IMPROVE THE CONSENSUS BETWEEN THOSE EXPERTS WHO STATED
		// PREFERENCES WITH SHORT CONSENSUS.
		if ((float)consensusDegree<consensusThreshold) {
			// INITIALIZE THE ADVICE LIST THAT NOTIFIES AN EXPERT WHETHER IT MUST CHANGE ITS FPR OR NOT
			initializeAdvises();
			// RECOMMENDATION SYSTEM
			List<Recommendation> recommendations;
			// At or above consensusLevel, recommendations come per expert; below it, per group.
			if (consensusDegree >= consensusLevel) {
				recommendations = GenerateRecommendations.recommendationsForExperts(postHesitantPreferenceRelations, collective, consensusThreshold, consensusAlternatives);
				// IDENTIFY EXPERTS WHO MUST CHANGE THEIR FPR AND WHO MUST NOT
				for (Recommendation r : recommendations) {
					// An id of -1 marks a recommendation for the whole cluster, which flags no
					// single expert.
					if (r.getIdExpert()!=-1) {
						advises[r.getIdExpert()] = 1;
					}
				}
			}
			else {
				recommendations = GenerateRecommendations.recommendationsForGroup(postHesitantPreferenceRelations, collective, consensusThreshold, consensusAlternatives);
				// NOTIFY EXPERTS WHO MUST CHANGE THEIR FPR, THE ADVICE LIST
				for (Recommendation r : recommendations) {
					if (r.getIdExpert()!=-1) {
						advises[r.getIdExpert()] = 1;
					}
				}
			}
			// Without recommendations, the clusters and HPRs are kept as they are, but the round
			// still counts, so maxRounds bounds the loop.
			if (!recommendations.isEmpty()) {
				// CHANGE THE PREFERENCES OF THE EXPERT ACCORDING TO THE RECOMMENDATION SYSTEM
				clustersAfterChanges = changePreferencesExperts(postClusters, recommendations);
				// UNIFY PREFERENCES				
				FPR[] preferences = unifyPreferencesClusters(clustersAfterChanges);
				// NEW CLUSTERS				
				postClusters = generateClusters(alternatives, experts, preferences, minkowskiParameter);
				// NEW HESITANT PREFERENCE RELATIONS	
				postHesitantPreferenceRelations = generateHesitant(postClusters, alternatives.length);
			}		
			// The counter advances only while the threshold is not reached, so it ends as the
			// number of rounds that made changes.
			currentRound++;	
		}
	}

	private void computeGroupPreference(HPR collective) {
		// GROUP PREFERENCE
		HPR HPRClone = null;
		try {
			HPRClone = (HPR)collective.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		FPR groupPreference = new FPR(alternatives.length);
		// ORDER PREFERENCE RELATION
		orderHPRPreferences(HPRClone);	

		// CALCULATE AND SAVE GROUP PREFERENCE (MIDDLE VALUE OF EACH HESITANT ELEMENT)
		for (int i=0; i<HPRClone.getPreferences().length; i++) {
			for (int j=0; j<HPRClone.getPreferences()[i].length; j++) {
				float value=0.5F;
				// Takes the middle degree of the ordered list; with an even
				// count it averages the two middle entries. For example, 0.2, 0.4, 0.6, 0.8 gives
				// pos 2 and (0.4 + 0.6) / 2 = 0.5. Each element needs at least one degree.
				int pos = ((HesitantNumericValuation) HPRClone.getPreferences()[i][j]).getHesitantValues().size()/2;
				List<ExpertDegree> degrees = ((HesitantNumericValuation) HPRClone.getPreferences()[i][j]).getHesitantValues();
				if (degrees.size() % 2 == 0) {
					value = (degrees.get(pos-1).getDegree() + degrees.get(pos).getDegree())/2;
				} else {
					value = (degrees.get(pos).getDegree());
				}
			    groupPreference.setValueSymmetrically(i, j, value);						
			}
		}
		// The last slot of preferences holds the group preference; slots 0 to numberOfExperts-1
		// hold the experts.
		preferences[numberOfExperts] = groupPreference;	
	}

	private void orderHPRPreferences(HPR HPRClone) {
		for (Object i[]: HPRClone.getPreferences()) {
	    	for(Object j: i) {
	    		((HesitantNumericValuation)j).OrderHesitantDegreesIncreasing();
	    	}
	    }	
	}
	

	@Override
	protected void posSaveRoundResults() {
		// NEW GROUP PREFERENCE
		HPR collective = (HPR) (((RunnableScript) (E4DIAddon.aseService.createExecutionBuilder()
	    		                    .setFunction("weithedAverageHPR")
	    		                    .putVariable("hesitant", postHesitantPreferenceRelations)
	    		                    .putVariable("beta", beta)
	    		                    .putVariable("pointA", pointA)
	    		                    .putVariable("pointB", pointB))
	    		                    .execute())
	    		                    .getResult());		
		// CALCULATE AND SAVE GROUP PREFERENCE
		computeGroupPreference(collective);	
		
		// CALCULATE THE NEW CONSENSUS MATRIX AND THE NEW CONSENSUS DEGREE, AND SAVE THEM
		consensusMatrix = computeConsensusMatrix(postHesitantPreferenceRelations);
		consensusDegree = computeConsensusDegree(consensusMatrix);
		consensusAlternatives = computeConsensusAlternatives(consensusMatrix);
		posSaveRoundResult(preferences, obtainVisualizeValues(), (float)consensusDegree, advises, preferences[numberOfExperts]);
		roundsResults.get(roundsResults.size()-1).put(ERoundResult.clusters, postClusters);
		roundsResults.get(roundsResults.size()-1).put(ERoundResult.hprs, postHesitantPreferenceRelations);
	}

	@Override
	protected boolean mustBeCarriedOutAnotherRound() {
		// Stops as soon as the threshold is reached or currentRound reaches maxRounds.
		if ((float)consensusDegree<consensusThreshold && currentRound<maxRounds){ // Start a new round
			return true;
		} 
		return false;
	}

	@Override
	protected void saveExecutionResults() {
		// Stores the final preferences, including the group slot.
		this.configuration.setValue("preferences", preferences);
		result.put(EResultElements.number_of_rounds_required, currentRound);
		result.put(EResultElements.consensus_degree_achieved, consensusDegree);		
	}

	/**
	 * Fuzzy c-means clustering of the experts for each alternative. When a round has already been
	 * saved, the clusters of the last saved round are passed as the previous clusters.
	 * 
	 * @param alternatives
	 * @param experts
	 * @param preferences
	 * @param parameter the Minkowski distance parameter
	 * @return the clusters
	 */
	public List<ClusterFPR> generateClusters(String[] alternatives, String[] experts, FPR[] preferences, int parameter) {
		// Before any round is saved, no previous clusters exist, so null is passed.
		if (roundsResults.isEmpty()) {
			return FuzzyCMeansFPR.doClusteringFuzzyCMeansClusterForEachAlternative(alternatives, experts, preferences, null, parameter);
		} else {			
			return FuzzyCMeansFPR.doClusteringFuzzyCMeansClusterForEachAlternative(alternatives, experts, preferences, (List<ClusterFPR>)roundsResults.get(roundsResults.size()-1).get(ERoundResult.clusters), parameter);
		}	
	}

	public List<HPR> generateHesitant(List<ClusterFPR> clusters, int nAlternatives) {
		List<HPR> hesitantPreferenceRelations = new LinkedList<HPR>();				
		for (ClusterFPR cluster : clusters) {
			// Empty clusters produce no HPR, so the list can be shorter than the number of
			// clusters.
			if (!cluster.getExperts().isEmpty()) {				
				hesitantPreferenceRelations.add(generateHesitantPreferenceRelation(cluster, nAlternatives));								
			}
		}
		// NORMALIZE HPR
		int nElements = HPR.maximumSizeForNormalization(hesitantPreferenceRelations);		
		for (HPR hprAux : hesitantPreferenceRelations) {
			hprAux.normalize(nElements);
		}
		return hesitantPreferenceRelations;
	}

	public static HPR generateHesitantPreferenceRelation(ClusterFPR cluster, int nAlternatives) {
		HPR hesitantPreferenceRelation = new HPR(cluster.getId(), cluster.getExperts().size(), nAlternatives);
		HesitantNumericValuation[][] preferences = new HesitantNumericValuation[nAlternatives][nAlternatives];
		for (int i = 0; i < nAlternatives; i++) {
			for (int j = 0; j < nAlternatives; j++) {
				HesitantNumericValuation hesitant = new HesitantNumericValuation();
				for (Integer expert : cluster.getExperts()) {
					// One degree per cluster expert for each pair, taken from that expert's
					// preferences keyed by expert id.
					float value = (float) cluster.getPreferences().get(expert).getValue(i, j);
					ExpertDegree expertDegree = new ExpertDegree(expert, value);
					hesitant.addHesitantValue(expertDegree);
				}
				preferences[i][j] = hesitant;
			}
		}
		hesitantPreferenceRelation.setPreferences(preferences);
		return hesitantPreferenceRelation;
	}

	public FPR computeConsensusMatrix(List<HPR> HPRs) {
		List<FPR> listSimilarityMatrix = new LinkedList<FPR>();
		// SIMILARITY MATRICES BETWEEN EACH PAIR OF HPR
		int nGroups = HPRs.size();
		// One similarity matrix per pair of HPRs, so 3 groups give 3 matrices and 4 give 6. With a
		// single HPR the list stays empty and every cell becomes 0/0, which is NaN; an empty list
		// fails at get(0).
		for (int i = 0; i < nGroups-1; i++) {
			HPR hpr1 = HPRs.get(i);
			for (int j = i+1; j < nGroups; j++) {
				HPR hpr2 = HPRs.get(j);
				FPR similarityMatrix = hpr1.similarityMatrixHesitantPreferenceRelations(hpr2);
				listSimilarityMatrix.add(similarityMatrix);
			}
		}

		// CONSENSUS MATRIX
		FPR fpr = new FPR();
		int nAlt = HPRs.get(0).getNumberOfAlternatives();
		Float[][] consensusMatrix = new Float[nAlt][nAlt];
		for (int i = 0; i < nAlt; i++) {
			for (int j = 0; j < nAlt; j++) {
				float sum = 0;
				for (FPR similarityMatrix : listSimilarityMatrix) {
					sum += ((float) similarityMatrix.getValue(i, j));
				}
				float value = sum / listSimilarityMatrix.size();
				consensusMatrix[i][j] = value;
			}
		}
		fpr.prepareStructureForPreferences(consensusMatrix);
		return fpr;
	}
	
	/**
	 * Consensus degree model. From the consensus matrix it generates a list with the
	 * mean of each row (except the diagonal element) and returns the average of this list
	 * 
	 * @param matrix, the consensus matrix
	 * @return the value of the consensus degree rounded to two decimals
	 */
	public double computeConsensusDegree(FPR matrix) {
		List<Float> ca = new LinkedList<Float>();
		for (int i=0; i<matrix.getNumberOfAlternatives(); i++) {
			float sum = 0;
			for (int j=0; j<matrix.getNumberOfAlternatives(); j++) {
				if (i!=j) {
					sum +=((float) matrix.getValue(i, j));
				}
			}
			// Mean of the off-diagonal cells of row i. For 3 alternatives with row 0.5, 0.7, 0.9
			// (diagonal 0.5), this is (0.7 + 0.9) / 2 = 0.8. A single alternative divides by zero.
			sum = sum / (matrix.getNumberOfAlternatives() -1);
			ca.add(sum);
		}
		float sum = 0;
		for(Float v: ca) {
			sum += v;
		}
		
		double consensusDegree = sum / (matrix.getNumberOfAlternatives());
		// Round to two decimal places
		// Floating point numbers in java are not precise enough to, for example, compare 0.30 > 0.30 (it might be
		// interpreted as 0.3000000004 > 0.30). For this purpose, round the number to two decimals
		consensusDegree = truncateToTwoDecimals(consensusDegree);
		return consensusDegree;
	}

	/**
	 * Consensus degree of each alternative: the mean of each row of the consensus matrix
	 * (except the diagonal element), rounded to two decimals
	 * 
	 * @param matrix, the consensus matrix
	 * @return the list of consensus degrees of the alternatives
	 */
	public List<Double> computeConsensusAlternatives(FPR matrix) {
		List<Double> ca = new LinkedList<Double>();
		for (int i=0; i<(matrix.getNumberOfAlternatives()); i++) {
			double sum = 0;
			for (int j=0; j<matrix.getNumberOfAlternatives(); j++) {
				if (i!=j) {
					// The value is cast to float first and then widened, so it keeps float
					// precision.
					sum +=((double)(float) matrix.getValue(i, j));
				}
			}
			sum = sum / (matrix.getNumberOfAlternatives()-1);
			sum = truncateToTwoDecimals(sum);
			ca.add(sum);
		}
		return ca;
	}
	
	public double truncateToTwoDecimals(double value) { // Round to two decimals
        // Rounds half up rather than truncating: 0.456 becomes 45.6, then 46, then 0.46.
        return Math.round(value * 100.0) / 100.0;  // Multiply by 100 then round to the nearest integer 
	}
	
	public FPR[] unifyPreferencesClusters(List<ClusterFPR> clusters) {
		Map<Integer, PR> allPreferences = new HashMap<Integer, PR>();
		FPR[] result;
		Map<Integer, PR> preferences = null;
		
		for (ClusterFPR cluster : clusters) {
			if (!cluster.getExperts().isEmpty()) {
				preferences = cluster.getPreferences();
				allPreferences.putAll(preferences);
			}
		}

		result = new FPR[allPreferences.size()];
		Map<Integer, PR> treeMap = new TreeMap<Integer, PR>(allPreferences);
		for (Integer index : treeMap.keySet()) {		
			// Each expert id becomes its array index, so ids must run from 0 to size-1 without
			// gaps; an expert present in two clusters keeps the preferences of the later cluster.
			result[index] = (FPR) treeMap.get(index);
		}
		return result;
	}
	

	public List<ClusterFPR> changePreferencesExperts(List<ClusterFPR> clusters, List<Recommendation> recommendations) {
		List<ClusterFPR> postClusters = new LinkedList<ClusterFPR>();
		for (ClusterFPR cluster : clusters) {
			if (!cluster.getExperts().isEmpty()) {
				ClusterFPR postCluster = changePreferences(cluster, recommendations);			
				postClusters.add(postCluster);
			}
		}	
		return postClusters;
	}
	
	/**
	 * Applies the recommendations of the cluster to a copy of it. A recommendation for a single expert
	 * changes only that expert; otherwise all the experts of the cluster are changed. The values are
	 * kept between 0 and 1 and the experts' preferences are updated too.
	 * 
	 * @param cluster
	 * @param recommendations
	 * @return the cluster with the changed preferences
	 */
	private ClusterFPR changePreferences(ClusterFPR cluster, List<Recommendation> recommendations) {
		double change = 0;
		int nChanges = 0;
		// CALCULATE NUMBER OF CLUSTER CHANGES
		for (Recommendation recommendation : recommendations) {
			if (recommendation.getIdCluster() == cluster.getId()) {
				nChanges++;
			}
		}
		// One change amount per recommendation of this cluster; n advances only over
		// recommendations for a single expert, in list order. An amount of 0.0 leaves the value
		// untouched.
		double[] changesIndividual = getNChanges(nChanges);
		// CHANGE THE PREFERENCES OF ALL THE EXPERTS OF THE SAME CLUSTER BECAUSE AFTER IT WILL BE RECALCULATED
		int n = 0;
		try {
			ClusterFPR postCluster = (ClusterFPR) cluster.clone();
			for (Recommendation recommendation : recommendations) {
				int m = 0;
				if (cluster.getId() == recommendation.getIdCluster()) {
					int idAlt1 = recommendation.getIdAlternative1();
					int idAlt2 = recommendation.getIdAlternative2();
					int idExpert = recommendation.getIdExpert();

					if (idExpert!=-1) { // Change expert
						if (changesIndividual[n]!=0.0) {
							change = changesIndividual[n];					
							// Recommendation alternatives are 1-based, hence the -1. The value is
							// read from the original cluster, so two recommendations on the same
							// pair and expert both start from the unchanged value and the later
							// write wins.
							float value = (float) ((FPR) cluster.getPreferencesExpert(idExpert)).getValue(idAlt1-1, idAlt2-1);
							if (recommendation.getDirection()==EChangeType.Increase) {
								value = (float) (value + change);
								if (value>1.0f) {
									value = 1.0f;
								}
								else if (value<0.0f) {
									value=0.0f;
								}
							}
							else if (recommendation.getDirection()==EChangeType.Decrease) {
								value = (float) (value - change);
								if (value<0.0f){
									value=0.0f;
								}
								else if(value>1.0f) {
									value=1.0f;
								}
							}
							((FPR) postCluster.getPreferencesExpert(idExpert)).setValueSymmetrically(idAlt1 - 1,
									idAlt2 - 1, value);
							((FPR) preferences[idExpert]).setValueSymmetrically(idAlt1 - 1, idAlt2 - 1, value);
						}					
						n++;
					} else { // Change for all the experts of the cluster				
						// Each cluster-wide recommendation gets its own set of amounts, one per
						// expert, consumed in the order of getExperts().
						double[] changes = getNChanges(cluster.getExperts().size());
						for (Integer expert : cluster.getExperts()) {
							if (changes[m]!=0.0) {
								change = changes[m];	
								float value = (float) ((FPR) cluster.getPreferencesExpert(expert)).getValue(idAlt1-1, idAlt2-1);
								if (recommendation.getDirection()==EChangeType.Increase) {
									value = (float) (value + change);
									if (value>1.0f) {
										value = 1.0f;
									}
									else if (value<0.0f) {
										value=0.0f;
									}
								}
								else if (recommendation.getDirection()==EChangeType.Decrease) {
									value = (float) (value - change);
									if (value<0.0f){
										value=0.0f;
									}
									else if(value>1.0f) {
										value=1.0f;
									}
								}
								((FPR) postCluster.getPreferencesExpert(expert)).setValueSymmetrically(idAlt1 - 1,
										idAlt2 - 1, value);
								((FPR) preferences[expert]).setValueSymmetrically(idAlt1 - 1, idAlt2 - 1, value);
							}
							m++;
						}
					}
				}
			}
			return postCluster;
		} catch (Exception e) {
			// Any failure, including the clone, is rethrown with only the original message.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	private List<HPR> cloneHesitantPreferenceRelations(List<HPR> input) throws CloneNotSupportedException {
		List<HPR> hesitantPreferenceRelations = new LinkedList<HPR>();				
		for (HPR hpr : input) {
			hesitantPreferenceRelations.add((HPR) hpr.clone());								
		}
		return hesitantPreferenceRelations;
	}

}
