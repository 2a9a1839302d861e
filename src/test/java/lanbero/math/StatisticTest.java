/*
 * Checks the statistics of four values and the weighted average.
 */
package lanbero.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticTest {
	private static final double DELTA = 1e-9;

	@Test
	public void figures() {
		Double[] values = { 4d, 1d, 3d, 2d };
		assertEquals(2.5, Statistic.average(values), DELTA);
		// Population variance: squared deviations 2.25 + 2.25 + 0.25 + 0.25 = 5, divided by 4.
		assertEquals(1.25, Statistic.varianz(values), DELTA);
		assertEquals(Math.sqrt(1.25), Statistic.stdDifference(values), DELTA);
		assertEquals(1d, Statistic.min(values), DELTA);
		assertEquals(4d, Statistic.max(values), DELTA);
		assertEquals(1, Statistic.minPos(values));
		assertEquals(0, Statistic.maxPos(values));
		// An even count takes the mean of the middle values 2 and 3; the odd count 1, 3, 5 gives
		// 3.
		assertEquals(2.5, Statistic.median(values), DELTA);
		assertEquals(3d, Statistic.median(new Integer[] { 5, 1, 3 }), DELTA);
	}

	@Test
	public void weightedAverageDividesByTheWeights() {
		// (1·2 + 3·4) / (1 + 3) = 14 / 4 = 3.5, so the sum of the Integer array is the divisor.
		assertEquals(3.5, Statistic.weightedAverage(new Integer[] { 1, 3 }, new Double[] { 2d, 4d }),
				DELTA);
	}

	@Test(expected = RuntimeException.class)
	public void weightedAverageNeedsOneWeightPerValue() {
		// Arrays of different lengths throw.
		Statistic.weightedAverage(new Integer[] { 1 }, new Double[] { 2d, 4d });
	}
}
