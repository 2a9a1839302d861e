/*
 * Checks tuple ordering: pairs compare by first element, then by second. A Tuple3 sorts among
 * Tuple2 values, and a TupleN that is a prefix of another sorts before it.
 */
package lanbero.std.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TupleTest {

	@Test
	public void pairsSortByFirstThenSecond() {
		// The Tuple3 goes into a list of Tuple2, so it must be a Tuple2, and it sorts ahead of (1,
		// "b").
		List<Tuple2<Integer, String>> list = new ArrayList<>(Arrays.asList(Tuple2.create(2, "a"),
				Tuple2.create(1, "b"), Tuple3.create(1, "a", 9)));
		Collections.sort(list);
		assertEquals("1a 1b 2a", list.get(0).get1() + list.get(0).get2() + " " + list.get(1).get1()
				+ list.get(1).get2() + " " + list.get(2).get1() + list.get(2).get2());
		Tuple5<Integer, Integer, Integer, Integer, Integer> t5 = Tuple5.create(1, 2, 3, 4, 5);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), Arrays.asList(t5.get1(), t5.get2(), t5.get3(), t5.get4(), t5.get5()));
	}

	@Test
	public void aPrefixSortsFirst() {
		TupleN<Integer> shorter = new TupleN<>(1);
		TupleN<Integer> longer = new TupleN<>(1, 2);
		assertTrue(shorter.compareTo(longer) < 0);
		assertTrue(longer.compareTo(shorter) > 0);
		// (1,3) against (1,2): the first elements tie, so 3 > 2 decides.
		assertTrue(new TupleN<>(1, 3).compareTo(longer) > 0);
		// A TupleN copied from another compares equal to it.
		assertEquals(0, new TupleN<>(longer).compareTo(longer));
	}
}
