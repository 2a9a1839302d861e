/*
 * Demo program that fills 25 random values from 0.00 to 10.00, sorts them and prints them. It then
 * prints variance, standard deviation, largest and smallest value, mean, median and min-max
 * midpoint, all computed by Statistic, with a comma as decimal separator.
 */
package lanbero.math;

import java.util.Arrays;
import java.util.Random;

public class StatTest {

	public static void main(String[] args) {
		Random r = new Random();
		Double[] array = new Double[25];
		for (int i = 0; i < array.length; i++)
			array[i] =  Math.round(r.nextDouble() * 1000.0) / 100.0;
		Arrays.sort(array);
		
		for (double d : array) {
			ausgabe(d);
		}
		System.out.println();
		double varianz = Statistic.varianz(array);
		double abweichung = Statistic.stdDifference(varianz);
		ausgabe("Varianz: ");
		ausgabe(varianz);
		ausgabe("Abweichung: ");
		ausgabe(abweichung);
		ausgabe("Größte Zahl: ");
		ausgabe(Statistic.max(array).doubleValue());
		ausgabe("Minimum: ");
		ausgabe(Statistic.min(array).doubleValue());
		
		System.out.println("");
		ausgabe("Durchschnitt: "); 
		ausgabe(Statistic.average(array));
		
		ausgabe("Mittelwert: "); 
		ausgabe(Statistic.median(array));
		// Midpoint of the range, e.g. min 1.5 and max 9.5 print as 5,5.
		ausgabe((Statistic.min(array).doubleValue() + Statistic.max(array).doubleValue()) / 2.0);
	}

	/**
	 * Uses print without a newline, so the label and the value that follows share one line.
	 */
	public static void ausgabe(String d){
		System.out.print(d);
	}
	
	public static void ausgabe(double d) {
		System.out.println(Double.toString(d).replace('.', ','));
	}
}
