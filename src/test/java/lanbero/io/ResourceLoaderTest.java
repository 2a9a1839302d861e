/*
 * Loads resources from the class path as an icon, text, stream, URL and byte buffer.
 */
package lanbero.io;

import static org.junit.Assert.assertEquals;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;

import org.junit.Test;

public class ResourceLoaderTest {
	private final ResourceLoader loader = new ResourceLoader();

	@Test
	public void loadsResources() throws Exception {
		assertEquals(16, loader.loadIcon("/lanbero/gui/table/images/clear_default.png").getIconWidth());
		// Latin-1 stores each of these 11 characters in one byte, so the buffer holds 11 bytes and
		// ü is byte 2.
		assertEquals("Grüße\nzwei\n", loader.readFile("latin1.txt", "ISO-8859-1"));
		assertEquals('G', loader.retrieveStream("latin1.txt").read());
		// file: the resources come from a folder, not a jar.
		assertEquals("file", loader.retrieveUrl("latin1.txt").getProtocol());

		ByteBuffer bb = loader.loadInByteBuffer("latin1.txt");
		assertEquals(11, bb.remaining());
		assertEquals((byte) 0xfc, bb.get(2));
	}

	@Test(expected = FileNotFoundException.class)
	public void aMissingResource() throws Exception {
		// A name not on the class path throws FileNotFoundException.
		loader.retrieveUrl("missing.txt");
	}
}
