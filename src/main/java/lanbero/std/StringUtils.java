/*
 * Static string helpers for checking case, capitalizing, and splitting on delimiters that are
 * ignored between two marker characters.
 */
package lanbero.std;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

	/**
	 * An empty string yields true because the loop never runs; isLower behaves the same way.
	 */
	public static boolean isUpper(String s) {
		for (char c : s.toCharArray())
			if (!Character.isUpperCase(c))
				return false;
		return true;
	}

	public static boolean isLower(String s) {
		for (char c : s.toCharArray())
			if (!Character.isLowerCase(c))
				return false;
		return true;
	}

	/**
	 * Needs at least one character: "hELLO" becomes "Hello".
	 */
	public static String capatalize(String s) {
		s = s.toLowerCase();
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/**
	 * split("a,(b,c),d", ",", '(', ')') cuts "a" at index 1, skips the comma at index 4 inside the
	 * markers, cuts "(b,c)" at index 7 and adds "d" last, giving three parts.
	 */
	public static String[] split(String s, String delimiters, char lookBehind,
			char lookAhead) {
		if (delimiters.indexOf(lookBehind) >= 0
				|| delimiters.indexOf(lookAhead) >= 0)
			throw new IllegalArgumentException();

		List<String> strings = new ArrayList<>();
		int lastPosition = 0;
		boolean splitable = true;

		for (int i = 0; i < s.length(); ++i) {
			if (s.charAt(i) == lookBehind && splitable) {
				splitable = false;
			} else if (s.charAt(i) == lookAhead) {
				splitable = true;
			} else if (delimiters.indexOf(s.charAt(i)) >= 0 && splitable) {
				strings.add(s.substring(lastPosition, i));
				lastPosition = i + 1;
			}
		}
		// The last part is always added, so a trailing delimiter yields an empty final element.
		strings.add(s.substring(lastPosition, s.length()));
		String[] result = new String[strings.size()];
		strings.toArray(result);
		return result;
	}

}
