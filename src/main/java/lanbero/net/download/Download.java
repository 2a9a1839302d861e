/*
 * A SwingWorker that copies a URL's content into a file on a background thread. Progress runs from
 * 0 to 100 only when the content length is known. Each chunk publishes a pair of speed in KB/s and
 * bytes written so far. The result is the file, or null if the worker was cancelled before reading
 * began.
 */
package lanbero.net.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.swing.SwingWorker;

import lanbero.std.collection.Tuple2;

/**
 * a simple worker to download any file.
 */
public class Download extends SwingWorker<File, Tuple2<Double, Long>> {

	private URL toDownload = null;
	private File toFile = null;

	public Download(URL toDownload, File toFile) {
		if (toFile == null || toDownload == null)
			throw new NullPointerException();
		this.toDownload = toDownload;
		this.toFile = toFile;
	}

	public Download(String toDownload, String toFile)
			throws MalformedURLException {
		this(new URL(toDownload), new File(toFile));
	}

	public URL getToDownload() {
		return toDownload;
	}

	public File getToFile() {
		return toFile;
	}

	@Override
	protected File doInBackground() throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		byte b[] = new byte[BUFFER_SZ];
		try {
			URLConnection conn = toDownload.openConnection();
			conn.connect();

			in = new BufferedInputStream(conn.getInputStream());
			out = new BufferedOutputStream(new FileOutputStream(toFile));

			// The output file has already been created or truncated here, so an early cancel
			// leaves it empty.
			if (isCancelled())
				return null;

			int readed = 0;
			long done = 0;
			long take = 0;
			long start = System.currentTimeMillis();
			double speed = 0;
			long completeLength = conn.getContentLength();
			int percent = 0;
			while ((readed = in.read(b)) != EOF) {
				// A cancel inside the loop still returns the file, holding only part of the
				// content.
				if (isCancelled())
					break;
				out.write(b, 0, readed);
				out.flush();
				done += readed;
				take = System.currentTimeMillis() - start;
				// bytes per milli second to kbyte per second
				speed = ((done / 1024.) / (take / 1000.));
				// getContentLength() is -1 when the length is unknown, so the percent is only used
				// when the length is positive; for example, 512000 of 1024000 bytes gives 50.
				percent = (int) Math.round((done * 100.) / completeLength);
				if (completeLength > 0)
					setProgress(Math.min(percent, 100));
				publish(Tuple2.create(speed, done));
			}

		} catch (IOException e) {
			// An I/O failure reaches the caller through get(), and a partly written file stays on
			// disk.
			throw e;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return toFile;
	}

	/**
	 * Published pairs are discarded here.
	 */
	@Override
	protected void process(List<Tuple2<Double, Long>> chunks) {
	}

	@Override
	protected void done() {
		super.done();
	}

	private static final int BUFFER_SZ = 4096;
	private static final int EOF = -1;
}
