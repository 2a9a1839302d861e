/*
 * Checks that UnitOutput splits millimetre values into metric units from largest to smallest,
 * dropping units whose count is zero, as in 5250 becoming "5m 2dm 5cm".
 */
package lanbero.std;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class UnitOutputTest {
	private UnitOutput unit;

	@Before
	public void init() {
		unit = new UnitOutput();

		unit.register("km", 1000000.0);
		unit.register("m", 1000.0);
		unit.register("dm", 100d);
		unit.register("cm", 10d);
		unit.register("mm", 1d);
	}

	@Test
	public void outputTest() {
		System.out.println(unit.output(5250.0d));
		Assert.assertEquals("5mm", unit.output(5.0d));
		Assert.assertEquals("5cm", unit.output(50.0d));
		Assert.assertEquals("5dm", unit.output(500.0d));
		Assert.assertEquals("5m", unit.output(5000.0d));
		Assert.assertEquals("5m 2dm 5cm", unit.output(5250.0d));
	}
}
