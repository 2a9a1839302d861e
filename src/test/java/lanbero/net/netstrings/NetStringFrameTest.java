/*
 * Checks netstring framing. Strings written by NetStringWriter are read back in order by
 * NetStringReader in several charsets, with null after the last frame. A frame lacking its length
 * prefix is refused. A further case checks that NetStringEvtReader stops calling later listeners
 * once one returns BREAK_HANDLING.
 */
package lanbero.net.netstrings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NetStringFrameTest {

	@Test
	public void writerToReaderRoundTrip() throws IOException {
		// Writer and reader are given the same charset each time, and UTF-16 adds two bytes per
		// character plus a byte-order mark.
		for (String charset : new String[] { "UTF-8", "ISO-8859-1", "UTF-16" }) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			NetStringWriter writer = new NetStringWriter(out);
			writer.setCharset(Charset.forName(charset));
			writer.write("abc");
			// An empty frame must come back as "" and not be mistaken for end of stream.
			writer.write("");
			writer.write("Grüße");

			NetStringReader reader = new NetStringReader(new ByteArrayInputStream(out.toByteArray()));
			reader.setCharset(Charset.forName(charset));
			assertEquals("abc", reader.read());
			assertEquals("", reader.read());
			assertEquals("Grüße", reader.read());
			assertNull(reader.read());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new NetStringWriter(out).write("Grüße");
		// Without setCharset the frame here is UTF-8 and its length counts bytes: "Grüße" has 5
		// characters, but ü and ß take two bytes each, giving 7.
		assertEquals("7:Grüße,", new String(out.toByteArray(), "UTF-8"));
	}

	@Test(expected = IOException.class)
	public void aFrameWithoutALengthIsRefused() throws IOException {
		new NetStringReader(new ByteArrayInputStream("abc,".getBytes())).read();
	}

	@Test
	public void aListenerCanStopTheOthers() {
		final List<String> calls = new ArrayList<>();
		// An empty stream is enough because the event is fired directly rather than read.
		NetStringEvtReader reader = new NetStringEvtReader(new ByteArrayInputStream(new byte[0]));
		for (final String name : new String[] { "first", "second", "third" })
			reader.addListener(new NetStringEvtReader.NetStringListener() {
				@Override
				public boolean receive(String message) {
					calls.add(name + " " + message);
					return name.equals("second") ? BREAK_HANDLING : CONTINUE_HANDLING;
				}
			});
		reader.fireMessageReceiveEvent("m");
		assertEquals("[first m, second m]", calls.toString());
	}
}
