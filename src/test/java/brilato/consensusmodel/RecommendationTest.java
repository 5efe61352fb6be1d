/*
 * Checks the text a Recommendation prints: a leading newline, then cluster, expert, alternative
 * pair and direction, one per line.
 */
package brilato.consensusmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RecommendationTest {

	@Test
	void toStringGivesTheFourLinesOfTheRecommendation() {
		assertEquals("\nId cluster: 2\nExpert: 4\n(A1,A2): (1,3)\nDirection: Increase\n",
				new Recommendation(2, 1, 3, 4, EChangeType.Increase).toString());
	}

}
