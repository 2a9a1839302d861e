/*
 * Copies the source file to the destination on a SwingWorker background thread, reading into one
 * buffer and writing each chunk as it arrives. After each write, a CopyStatus with the total so
 * far is published for the worker's process method on the event dispatch thread. A failure is
 * published as a status carrying the exception. The destination file is returned whether or not
 * the copy finished.
 */
package lanbero.io.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.SwingWorker;

import lanbero.math.BitsAndBytesTransformer;

/**
 * SwingWorker that copies a file and publishes the progress as
 * {@link CopyStatus} objects.
 */
public class FileCopy extends SwingWorker<File, CopyStatus> {
	private static final int EOF = -1;
	private static final int DEFAULT_BUFFER = 8 * BitsAndBytesTransformer.KB;

	private File dest;
	private File src;
	private int buffer_size;

	/**
	 * the source file to make a copy of..
	 * 
	 * @param source
	 * @param destination
	 */
	public FileCopy(File source, File destination) {
		this(source, destination, DEFAULT_BUFFER);
	}

	/**
	 * @param buffersz
	 *            the length of each buffer;
	 */
	public FileCopy(File source, File destination, int buffersz) {
		this.buffer_size = buffersz;
		this.dest = destination;
		this.src = source;
	}

	@Override
	protected File doInBackground() throws Exception {
		FileInputStream in = null;
		FileOutputStream out = null;
		int bytesRead = 0;
		long counter = 0;

		try {
			in = new FileInputStream(this.src);
			out = new FileOutputStream(this.dest);
			final byte[] bb = new byte[buffer_size];
			while ((bytesRead = in.read(bb)) != EOF) {
				out.write(bb, 0, bytesRead);
				counter += bytesRead;
				// With a buffer of 8192 and a 20480-byte source, reads of 8192, 8192 and 4096 give
				// 40, 80 and 100 percent.
				publish(new CopyStatus(src.length(), counter));
			}
		} catch (FileNotFoundException e) {
			publish(new CopyStatus(e, src.length(), counter));
		} catch (IOException e) {
			publish(new CopyStatus(e, src.length(), counter));
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}

		return dest;
	}
}
