/*
 * Looks up classpath resources relative to a root class and returns them as a URL, an icon, a
 * stream, decoded text or a direct ByteBuffer. Lookups go through rootClass, so relative names
 * resolve against that class's package and a leading slash resolves against the classpath root. A
 * missing resource raises FileNotFoundException rather than returning null.
 */
package lanbero.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceLoader {
	/**
	 * Defaults to the runtime class, which for a subclass is the subclass, not ResourceLoader.
	 */
	private Class<?> rootClass = getClass();

	public ResourceLoader() {
	}

	public ResourceLoader(Class<?> rootClass) {
		this.rootClass = rootClass;
	}

	public Class<?> getRootClass() {
		return rootClass;
	}

	/**
	 * Set the root class used to look up resources
	 * 
	 * @param rootClass
	 */
	public void setRootClass(Class<?> rootClass) {
		this.rootClass = rootClass;
	}

	public Icon loadIcon(String name) throws FileNotFoundException {
		return new ImageIcon(retrieveUrl(name));
	}

	public URL retrieveUrl(String name) throws FileNotFoundException {
		URL url = rootClass.getResource(name);

		if (url == null) {
			throw new FileNotFoundException("Resource could not be found. look for " + name);
		}
		return url;
	}

	public InputStream retrieveStream(String name) throws FileNotFoundException {
		InputStream stream = rootClass.getResourceAsStream(name);
		if (stream == null)
			throw new FileNotFoundException("Resource could not be found. look for " + name);
		return stream;
	}

	/**
	 * @param resource the path to the file-resource
	 * @param encoding the encoding of the file
	 * @return the string of the file
	 * @throws IOException
	 */
	public String readFile(String resource, String encoding) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(retrieveStream(resource), encoding),
				8192);

		StringBuilder builder = new StringBuilder();
		String line = null;
		try {
			// Each line gets a single '\n', so "a\r\nb" comes back as "a\nb\n"; an empty resource
			// gives an empty string.
			while ((line = reader.readLine()) != null)
				builder.append(line).append('\n');
		} finally {
			reader.close();
		}

		return builder.toString();
	}

	public ByteBuffer loadInByteBuffer(String resource) throws IOException {
		InputStream stream = retrieveStream(resource);
		List<byte[]> buffer = new LinkedList<byte[]>();
		byte[] tempBuffer;
		int sum = 0;
		int bytesRead;


		try {
			do {
				// A fresh array is used on each pass and copied down to the bytes read. A read of
				// 0 adds nothing, and the loop goes on until -1.
				tempBuffer = new byte[8192];
				bytesRead = stream.read(tempBuffer);
				if (bytesRead > 0) {
					sum += bytesRead;
					buffer.add(Arrays.copyOf(tempBuffer, bytesRead));
				}
			} while (bytesRead != -1);
		} finally {
			stream.close();
		}

		// Sized to the exact total, so reads of 8192 and 100 bytes give 8292 and the copies fill
		// it without overflow.
		ByteBuffer bb = ByteBuffer.allocateDirect(sum);
		for (byte[] bs : buffer)
			bb.put(bs, 0, bs.length);
		// Flipped, so the buffer comes back ready to read from position 0 to sum.
		bb.flip();
		return bb;

	}

}
