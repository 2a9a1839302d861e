/*
 * Turns text such as "1m 5cm" into a single number in a base unit and adds up each number-and-unit
 * term. Callers register unit names with their factors, or use the mm() and bytes() presets. parse
 * repeatedly calls consumeNumber, which returns the term's value and the offset where the next
 * term starts.
 */
package lanbero.std;

import java.util.HashMap;
import java.util.Map;

import lanbero.math.BitsAndBytesTransformer;
import lanbero.std.collection.Tuple2;

public class UnitInput {
	private Map<String, Double> unitValueMap = new HashMap<>();

	public void register(String unit, double value) {
		unitValueMap.put(unit, value);
	}

	public double parse(String line) {
		double d = 0.0d;
		int off = 0;
		Tuple2<Double, Integer> t;
		// With mm(), "1m 5cm" gives 1 × 1000 and then continues at offset 3; then 5 × 10 = 50, and
		// the next offset, 7, ends the loop, so the result is 1050.
		while (off < line.length()) {
			t = consumeNumber(line, off);
			d += t.get1();
			off = t.get2();
		}
		return d;
	}

	private Tuple2<Double, Integer> consumeNumber(String s, int offset) {
		int j = offset;
		for (; j < s.length(); ++j) {
			char c = s.charAt(j);
			if (!(c >= '0' && c <= '9') && c != '.') {
				break;
			}
		}

		// Only digits and dots count, so signs and exponents are not read, and an empty number
		// run, for example after two spaces, makes parseDouble throw.
		double v = Double.parseDouble(s.substring(offset, j)), u;
		offset = j;

		for (; j < s.length(); ++j) {
			if (s.charAt(j) == ' ') {
				break;
			}
		}
		// The unit is the text up to the next space; the returned offset skips that space.
		u = unitValueMap.get(s.subSequence(offset, j));
		return Tuple2.create(u * v, j + 1);
	}

	public static UnitInput mm() {
		UnitInput input = new UnitInput();
		input.register("km", 1000000.0);
		input.register("m", 1000.0);
		input.register("dm", 100d);
		input.register("cm", 10d);
		input.register("mm", 1d);
		return input;
	}
	
	public static UnitInput bytes(){
		UnitInput input = new UnitInput();
		input.register("PB", BitsAndBytesTransformer.PB);
		input.register("TB", BitsAndBytesTransformer.TB);
		input.register("GB", BitsAndBytesTransformer.GB);
		input.register("MB", BitsAndBytesTransformer.MB);
		input.register("KB", BitsAndBytesTransformer.KB);
		input.register("B", BitsAndBytesTransformer.B);
		// Lets a bare number such as "512" stand for 512.
		input.register("", 1d);
		// The lower-case units are bits, an eighth of the byte units.
		input.register("pb", 140737488355328d);
		input.register("tb", 137438953472d);
		input.register("gb", 134217728d);
		input.register("mb", 131072d);
		input.register("kb", 128d);
		input.register("b", 0.125d);
		return input;
	}
	
}
