/*
 * Checks the binary unit constants and conversions, which step by 1024.
 */
package lanbero.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitsAndBytesTransformerTest {
	private static final double DELTA = 1e-9;

	@Test
	public void conversions() {
		// These are 2^40 and 2^50.
		assertEquals(1099511627776L, BitsAndBytesTransformer.TB);
		assertEquals(1125899906842624L, BitsAndBytesTransformer.PB);
		assertEquals(1.5, BitsAndBytesTransformer.byte2KB(1536), DELTA);
		assertEquals(3.0, BitsAndBytesTransformer.byte2MB(3145728), DELTA);
		assertEquals(1.0, BitsAndBytesTransformer.byte2GB(1073741824), DELTA);
		assertEquals(0.5, BitsAndBytesTransformer.mb2gb(512), DELTA);
		// byteDown multiplies by 1024: 2 gives 2048, and 0.5 gives 512.
		assertEquals(2048.0, BitsAndBytesTransformer.byteDown(2L), DELTA);
		assertEquals(512.0, BitsAndBytesTransformer.byteDown(0.5), DELTA);
		// 12 bits give 1.0, not 1.5: only whole bytes count.
		assertEquals(1.0, BitsAndBytesTransformer.bit2Byte(12), DELTA);
	}
}
