/*
 * Static helpers computing mean, weighted mean, population variance, standard deviation, extremes
 * and median over arrays of any Number subtype, reading each element through doubleValue. varianz
 * builds on average, and stdDifference builds on varianz. min and max return the element at the
 * index that minPos and maxPos find. median sorts a copy, so the caller's array keeps its order.
 */
package lanbero.math;

import java.util.Arrays;
import java.util.Comparator;

/**
 * This is a thread safe class for statistic functions. This class consists only out of
 * static methods.
 *
 */
public final class Statistic {
	private Statistic() {
	}

	public static <T extends Number> double average(T[] values) {
		double sum = 0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i].doubleValue();
		}
		// An empty array gives 0.0/0, which is NaN.
		return sum / values.length;
	}

	public static <T extends Number, W extends Number> double weightedAverage(W[] weight,
			T[] values) {
		if (weight.length != values.length) {
			// The lengths are checked before any summing, so mismatched arrays fail at once.
			throw new RuntimeException(
					"weight.length mismatch with values.lenght");
		}

		double sum = 0, weights = 0;
		for (int i = 0; i < weight.length; i++) {
			sum += weight[i].doubleValue() * values[i].doubleValue();
			weights += weight[i].doubleValue();
		}
		// Divides by the sum of the weights, so weights {1,3} and values {2,4} give 14/4 = 3.5.
		return sum / weights;
	}


	public static <T extends Number> double varianz(T[] values) {
		double varianz = 0;
		double mittelwert = average(values);

		for (int i = 0; i < values.length; i++) {
			double diff = values[i].doubleValue() - mittelwert;
			varianz += Math.pow(diff, 2);
		}
		// Divides by n, not n-1: values {1,3} have mean 2 and variance (1+1)/2 = 1.
		return varianz / values.length;
	}

	public static <T extends Number> double stdDifference(T[] values) {
		return Math.sqrt(varianz(values));
	}

	public static double stdDifference(double varianz) {
		return Math.sqrt(varianz);
	}

	public static <T extends Number> T min(T[] values) {
		return values[minPos(values)];
	}

	public static <T extends Number> int minPos(T[] values) {
		// Strict < keeps the first index among ties, e.g. {3,1,1} gives 1. An empty array returns
		// 0, which min then uses as an index and fails with ArrayIndexOutOfBoundsException.
		double minimum = Long.MAX_VALUE;
		int pos = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i].doubleValue() < minimum) {
				pos = i;
				minimum = values[i].doubleValue();
			}
		}
		return pos;
	}
	public static <T extends Number> T max(T[] values) {
		return values[maxPos(values)];
	}
	
	public static <T extends Number> int maxPos(T[] values) {
		// Mirrors minPos, starting from Long.MIN_VALUE; {5,2,5} gives 0 because a later equal
		// maximum does not replace the earlier one.
		double maximum = Long.MIN_VALUE;
		int pos = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i].doubleValue() > maximum) {
				pos = i;
				maximum = values[i].doubleValue();
			}
		}
		return pos;
	}

	public static <T extends Number> double median(T[] values) {
		// Sorting a copy by double value leaves the input array untouched.
		Number[] val = Arrays.copyOf(values, values.length);
		Arrays.sort(val, new Comparator<Number>() {
			@Override
			public int compare(Number o1, Number o2) {
				return Double.compare(o1.doubleValue(), o2.doubleValue());
			}
		});

		// For even length, averages the two middle elements, e.g. {1,2,3,4} gives (2+3)/2 = 2.5.
		if (val.length % 2 == 0) {
			return (val[(val.length) / 2 - 1].doubleValue() + val[(val.length) / 2]
					.doubleValue()) / 2;
		} else {
			// The middle index, so length 5 gives index 2.
			return val[val.length / 2].doubleValue();
		}
	}
}
