package lanbero.net.netstrings;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class NetStringWriter {
	private OutputStreamWriter output;
	private Charset charset = Charset.forName("utf8");
	public static char MSG_DELIMITER = ':';
	public static char END_POINT = '\n';
	
	public NetStringWriter(OutputStream output) {
		// Encodes with the platform default charset; the charset field does not affect it.
		this.output = new OutputStreamWriter(output);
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
		
		// Frame is decimal length, ':', message, '\n': "abc" becomes "3:abc\n". The length counts
		// chars, not encoded bytes.
		output.write(String.valueOf(message.length()) + MSG_DELIMITER+message+END_POINT);
		output.flush();
	}
	
	/**
	 * Closes the UnderlyingWriter and with it the underlying OutputStream.
	 * @throws IOException
	 */
	public void close() throws IOException{
		output.close();
	}

	public OutputStream getOutput() {
		return null;
	}

	public void setOutput(OutputStream output) {
		
	}

	public Charset getCharset() {
		return charset ;
	}

	public void setCharset(Charset charset) {
		this.charset = charset;
	}
}
