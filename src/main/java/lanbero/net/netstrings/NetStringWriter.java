package lanbero.net.netstrings;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class NetStringWriter {
	private OutputStream output;
	private Charset charset = Charset.forName("utf8");
	public static char MSG_DELIMITER = ':';
	public static char END_POINT = ',';
	
	public NetStringWriter(OutputStream output) {
		this.output = output;
	}

	public void write(Object message){
		try {
			write(String.valueOf(message));
		} catch (IOException e) {
			// Turns the checked IOException into an unchecked one for callers of write(Object).
			throw new RuntimeException(e);
		}
	}
	
	public void write(String message) throws IOException {
		
		// Frame is decimal length, ':', message, ',': "abc" becomes "3:abc,". The length counts
		// the bytes of the message encoded in the charset.
		byte[] bytes = message.getBytes(charset);
		output.write((String.valueOf(bytes.length) + MSG_DELIMITER).getBytes(StandardCharsets.US_ASCII));
		output.write(bytes);
		output.write(END_POINT);
		output.flush();
	}
	
	/**
	 * Closes the underlying OutputStream.
	 * @throws IOException
	 */
	public void close() throws IOException{
		output.close();
	}

	public OutputStream getOutput() {
		return output;
	}

	public void setOutput(OutputStream output) {
		this.output = output;
	}

	public Charset getCharset() {
		return charset ;
	}

	public void setCharset(Charset charset) {
		this.charset = charset;
	}
}
