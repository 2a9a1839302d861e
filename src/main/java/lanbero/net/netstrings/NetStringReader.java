/*
 * Parses netstring frames (decimal byte length, ':', the bytes, then ',') from an input stream and
 * decodes each message in a settable charset that defaults to UTF-8.
 */
package lanbero.net.netstrings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class NetStringReader {
	private InputStream input;
	private Charset charset = Charset.forName("utf-8");
	
	public static char MSG_DELIMITER = ':';
	public static char END_POINT = ',';

	public NetStringReader(InputStream input) {
		this.input = input;
	}

	/**
	 * Closes the underlying inputstream.
	 * @throws IOException 
	 */
	public void close() throws IOException{
		input.close();
	}

	public Charset getCharset() {
		return charset;
	}
	
	public void setCharset(Charset charset) {
		this.charset = charset;
	}

	public InputStream getInput() {
		return input;
	}

	public void setInput(InputStream input) {
		this.input = input;
	}

	/**
	 * Reads one frame: decimal byte length, ':', the message, ','.
	 * 
	 * @return the message, or null when the stream ends before a frame
	 */
	public String read() throws IOException {
		int length = 0;
		/* Read size: decimal digits up to MSG_DELIMITER */
		int c = input.read();
		if (c < 0)
			return null;
		// Each digit extends the length: "12:" gives 1, then 12. A non-digit, including end of
		// stream (-1), throws.
		for (; c != MSG_DELIMITER; c = input.read()) {
			if (c < '0' || c > '9')
				throw new IOException("invalid message length: " + length + " then " + c);
			length = length * 10 + (c - '0');
		}
		System.out.println(length);
		
		if (length < 0) {
			throw new IOException("invalid message length: " + length);
		}

		// Buffers are capped at 8192 bytes, so a large declared length does not allocate that much
		// before the data arrives.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buf = new byte[Math.min(length, 8192)];
		int remaining = length;
		while (remaining > 0) {
			int n = input.read(buf, 0, Math.min(buf.length, remaining));
			// If the stream ends early, the shorter message read so far is kept.
			if (n < 0)
				break;
			bos.write(buf, 0, n);
			remaining -= n;
		}
		byte[] b = bos.toByteArray();

		//END_POINT
		int i = input.read() & 0xFF;
		if (i != END_POINT) {
			System.out.println("not synchronized! (read:" + new String(b, charset) + ") expect: " + END_POINT + " got:" + (char)i);
		}

		return new String(b, charset);
	}
 
}
