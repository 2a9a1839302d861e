/*
 * Checks that UnitInput sums number-and-unit tokens, each times its registered factor, using a
 * hand-built millimetre table and the mm() and bytes() tables.
 */
package lanbero.std;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

public class UnitInputTest {
	private UnitInput input;

	@Before
	public void init() {
		// Same table as UnitInput.mm(), built by hand; the values are millimetres.
		input = new UnitInput();

		// Factors are relative to the smallest unit, so mm is 1 and km is 1000000.
		input.register("km", 1000000.0);
		input.register("m", 1000.0);
		input.register("dm", 100d);
		input.register("cm", 10d);
		input.register("mm", 1d);
	}

	@Test
	public void test1() {
		Assert.assertEquals(input.parse("1km"), 1000000.0);
		Assert.assertEquals(input.parse("1m"), 1000.0);
		Assert.assertEquals(input.parse("1dm"), 100d);
		Assert.assertEquals(input.parse("1cm"), 10d);
		Assert.assertEquals(input.parse("1mm"), 1d);
		Assert.assertEquals(input.parse("5cm 1mm"), 51d);
		// Units add up across tokens: 5cm and 10mm give 60.
		Assert.assertEquals(input.parse("5cm 10mm"), 60d);
		Assert.assertEquals(input.parse("2dm 5cm 10mm"), 260d);
	}

	@Test
	public void predefinedTables() {
		Assert.assertEquals(250d, UnitInput.mm().parse("2dm 5cm"));
		UnitInput bytes = UnitInput.bytes();
		Assert.assertEquals(1099511627776d, bytes.parse("1TB"));
		Assert.assertEquals(1125899906842624d, bytes.parse("1PB"));
		// A bare number counts with factor 1 here, so 1024 plus 512 gives 1536.
		Assert.assertEquals(1536d, bytes.parse("1KB 512"));
		// Lowercase units give one eighth of the uppercase value: 1gb is 2^30/8, and 8b is 1.
		Assert.assertEquals(134217728d, bytes.parse("1gb"));
		Assert.assertEquals(137438953472d, bytes.parse("1tb"));
		Assert.assertEquals(140737488355328d, bytes.parse("1pb"));
		Assert.assertEquals(1d, bytes.parse("8b"));
	}
}
