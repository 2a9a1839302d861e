/*
 * Checks that Tries behaves as a Map whose keys ignore case and come back in upper case. It also
 * checks that lookups, containsKey and remove give nothing for a key that was never stored,
 * including keys that begin with a stored key.
 */
package lanbero.std.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class TriesTest {

	@Test
	public void worksAsAMap() {
		Map<String, String> tries = new Tries<>();
		assertTrue(tries.isEmpty());
		assertNull(tries.put("ab", "one"));
		// "AB" replaces "ab" and returns the old value. new String makes containsValue below
		// depend on equals rather than on the literal's identity.
		assertEquals("one", tries.put("AB", new String("two")));
		tries.put("a", "three");

		assertEquals(2, tries.size());
		assertEquals("two", tries.get("aB"));
		assertTrue(tries.containsKey("A"));
		assertTrue(tries.containsValue("two"));
		assertFalse(tries.containsValue("one"));
		// Keys are reported in upper case whatever case they were put in.
		assertEquals(new HashSet<>(java.util.Arrays.asList("A", "AB")), tries.keySet());
		assertEquals(new HashSet<>(java.util.Arrays.asList(new SimpleEntry<>("A", "three"),
				new SimpleEntry<>("AB", "two"))), tries.entrySet());

		assertEquals("three", tries.remove("a"));
		assertFalse(tries.containsKey("a"));
		assertEquals(1, tries.size());
		tries.clear();
		assertTrue(tries.isEmpty());
	}

	@Test
	public void aKeyNeverStoredIsAbsent() {
		Tries<String, String> tries = new Tries<>();
		tries.put("x", "one");
		// Both keys begin with the stored "x" yet must be absent.
		for (String key : new String[] { "xyz", "x y" }) {
			assertNull(tries.get(key));
			assertFalse(tries.containsKey(key));
			assertNull(tries.remove(key));
		}
	}
}
