/*
 * Checks StringUtils' upper- and lower-case tests, its capitalization, and its quote-aware split.
 */
package lanbero.std;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void caseChecks() {
		assertTrue(StringUtils.isUpper("ABC"));
		assertFalse(StringUtils.isUpper("AbC"));
		// The digit makes the result false, so every character must be an upper-case letter.
		assertFalse(StringUtils.isUpper("A1"));
		assertTrue(StringUtils.isLower("abc"));
		assertFalse(StringUtils.isLower("aBc"));
		assertEquals("Hello", StringUtils.capatalize("hELLO"));
	}

	@Test
	public void splitKeepsQuotedDelimiters() {
		assertArrayEquals(new String[] { "a", "'b,c'", "d" },
				StringUtils.split("a,'b,c',d", ",", '\'', '\''));
		// Every character of the delimiter string splits, open and close quotes may differ, and a
		// trailing delimiter gives an empty last field.
		assertArrayEquals(new String[] { "a", "(b;c)", "" }, StringUtils.split("a;(b;c);", ",;", '(', ')'));
	}

	@Test(expected = IllegalArgumentException.class)
	public void splitRefusesAQuoteThatIsADelimiter() {
		// The quote ',' is also a delimiter, which split rejects.
		StringUtils.split("a,b", ",", ',', '\'');
	}
}
