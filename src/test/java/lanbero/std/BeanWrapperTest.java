/*
 * Checks three things: ToString's bean format, BeanWrapper reading and writing properties by name
 * on the wrapped object, and that a wrapper survives Java serialization with its bean's values.
 */
package lanbero.std;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.Test;

public class BeanWrapperTest {
	/**
	 * Serializable so that the wrapped bean can be written along with the wrapper.
	 */
	public static class Point implements Serializable {
		private int x;
		private int y;

		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	@Test
	public void printReadAndWriteByName() throws Exception {
		Point p = new Point(1, 2);
		// Gives the fully qualified class name, then each property as "name : value".
		assertEquals("lanbero.std.BeanWrapperTest.Point[ x : 1, y : 2]", ToString.toString(p));

		BeanWrapper<Point> wrapper = new BeanWrapper<>(p);
		assertEquals(2, wrapper.get("y"));
		// The write goes through to p itself, so the wrapper holds the same instance.
		wrapper.set("x", 5);
		assertEquals(5, p.getX());
		assertEquals("lanbero.std.BeanWrapper[ bean: lanbero.std.BeanWrapperTest.Point[ x : 5, y : 2] ]",
				wrapper.toString());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(wrapper);
		// The deserialized copy still has x = 5, which was set before writing.
		Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(5, ((BeanWrapper<?>) read).get("x"));
	}
}
