/*
 * Tests hesitant preference relations and the fuzzy relations they are built from. A hesitant
 * element holds a list of degrees, each tagged with an expert id, and its distances and score must
 * take the degrees in increasing order while leaving the stored list untouched. Normalizing a
 * relation pads every element up to a target size, and the relation distance and similarity matrix
 * are built from element distances. The reciprocal setter on a fuzzy relation must write a cell
 * and one minus it in the mirrored cell.
 */
package brilato.hpr;

import static brilato.TestRelations.fpr;
import static brilato.TestRelations.hpr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import brilato.fpr.FPR;
import brilato.hpr.valuation.ExpertDegree;
import brilato.hpr.valuation.HesitantNumericValuation;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PreferenceRelationsTest {

	/**
	 * Builds an element whose degrees all carry expert id 0, kept in the given order.
	 */
	private static HesitantNumericValuation element(float... degrees) {
		HesitantNumericValuation element = new HesitantNumericValuation();
		for (float degree : degrees) {
			element.addHesitantValue(new ExpertDegree(0, degree));
		}
		return element;
	}

	@Test
	void distancesAndScoreTakeTheDegreesInIncreasingOrder() {
		// Stored out of order, so any sorting inside the measures shows in their results.
		HesitantNumericValuation h = element(0.6F, 0.2F);
		// {0.2, 0.6} against {0.3, 0.5}: sqrt((0.1^2 + 0.1^2) / 2) = 0.1 (unsorted it would be 0.3)
		assertEquals(0.1, h.distanceEuclideanHesitantFuzzySet(element(0.3F, 0.5F)), 1e-6);
		// sqrt((0.1^2 + 0.3^2) / 2) = sqrt(0.05) = 0.2236
		assertEquals(0.2236, h.distanceValorHesitant(0.5F), 1e-4);
		// (1 * 0.2 + 2 * 0.6) / 3 = 0.4667
		assertEquals(0.4667, h.computeFscoreFahradiniaHesitantFuzzySet(), 1e-4);
		// the measures leave the list as it was
		assertEquals(0.6F, h.getHesitantValues().get(0).getDegree());
	}

	@Test
	void normalizePadsEachElementWithTheMeanOfItsExtremes() {
		HPR three = hpr(0, 0, fpr(0.5F, 0.5F, 0.5F), fpr(0.5F, 0.5F, 0.5F), fpr(0.5F, 0.5F, 0.5F));
		HPR two = hpr(1, 3, fpr(0.2F, 0.5F, 0.5F), fpr(0.6F, 0.5F, 0.5F));
		// The largest element size over the two relations: three degrees against two.
		assertEquals(3, HPR.maximumSizeForNormalization(Arrays.asList(three, two)));
		// Pads each element of the second relation from two degrees up to three.
		two.normalize(3);
		// (0.2 + 0.6) / 2 = 0.4, added with id -1; every element now has 3 degrees
		ExpertDegree padded = two.getValue(0, 1).getHesitantValues().get(2);
		// The padded degree goes at the end of the list and carries id -1.
		assertEquals(-1, padded.getId());
		assertEquals(0.4F, padded.getDegree(), 1e-6);
		// Every element, the diagonal included, is checked.
		for (HesitantNumericValuation[] row : two.getPreferences()) {
			for (HesitantNumericValuation element : row) {
				assertEquals(3, element.getHesitantValues().size());
			}
		}
	}

	@Test
	void relationDistanceAndSimilarityMatrix() {
		HPR neutral = hpr(0, 0, fpr(0.5F, 0.5F, 0.5F));
		HPR other = hpr(1, 1, fpr(0.6F, 0.7F, 0.3F));
		// element distances 0.1, 0.2, 0.2 over the pairs: sqrt((0.01 + 0.04 + 0.04) / 3) = 0.1732
		assertEquals(0.1732, neutral.distanceEuclideanHesitantPreferenceRelations(other), 1e-4);
		// Each cell is one minus the distance of the two elements in that cell.
		FPR similarity = neutral.similarityMatrixHesitantPreferenceRelations(other);
		// 1 - 0.1, 1 - 0.1 (reciprocal cell), 1 - 0.2, and 1 on the diagonal
		assertEquals(0.9F, similarity.getValue(0, 1), 1e-6);
		// The mirrored cell gets the same similarity, since its reciprocal values also differ by
		// 0.1.
		assertEquals(0.9F, similarity.getValue(1, 0), 1e-6);
		assertEquals(0.8F, similarity.getValue(1, 2), 1e-6);
		// Diagonal elements are equal in both relations, so their similarity is 1.
		assertEquals(1F, similarity.getValue(2, 2), 1e-6);
	}

	@Test
	void setValueSymmetricallyKeepsReciprocity() {
		// A new relation over three alternatives starts with every cell at 0.5.
		FPR fpr = new FPR(3);
		fpr.setValueSymmetrically(0, 2, 0.8F);
		// p_02 = 0.8, p_20 = 1 - 0.8 = 0.2, the other cells stay 0.5
		assertEquals(0.8F, fpr.getValue(0, 2));
		// One minus a float is not exact, so this check needs a tolerance.
		assertEquals(0.2F, fpr.getValue(2, 0), 1e-6);
		assertEquals(0.5F, fpr.getValue(0, 1));
	}

}
