/*
 * Formats a number as a mixed unit string, such as "5m 2dm 5cm", or as a value in one given unit.
 * Each register call rebuilds the list of value and unit pairs that output walks.
 */
package lanbero.std;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lanbero.std.collection.Tuple2;

public class UnitOutput {
	private Map<String, Double> unitValueMap = new HashMap<>();
	private ArrayList<Tuple2<Double, String>> list;

	public void register(String unit, double value) {
		unitValueMap.put(unit, value);
		// Rebuilt from the whole map each time, so registering a unit again replaces its old
		// factor.
		list = new ArrayList<>();
		for(Map.Entry<String, Double> entry : unitValueMap.entrySet()){
			list.add(Tuple2.create(entry.getValue(), entry.getKey()));
		}
		Collections.sort(list);
	}

	public String output(double value) {
		StringBuilder sb = new StringBuilder();
		double rest = value;
		// For 5250 with the test's units, km is skipped; m gives 5 with 250 left, dm gives 2 with
		// 50 left, cm gives 5 with 0 left, and mm is skipped.
		for(int i = list.size()-1; i >= 0; i--){
			Tuple2<Double, String> tuple2 = list.get(i);
			double u = tuple2.get1();
			if(rest/u >= 1.0){
				int v = (int)(rest/u);
				sb.append(v)
					.append(tuple2.get2()).append(" ");
				rest = rest % u;
			}
		}
		return sb.toString().trim();
	}

	public String output(double value, String unit) {
		// output(5250, "m") returns "5.25 m".
		double u = unitValueMap.get(unit);
		return value / u + " " + unit;
	}
}
