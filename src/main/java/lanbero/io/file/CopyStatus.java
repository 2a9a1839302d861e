/*
 * Snapshot of copy progress, or of a failed copy. When built with an exception, every getter
 * rethrows it instead of returning a value.
 */
package lanbero.io.file;

import java.io.IOException;

/**
 * the copy status object for byte copy
 * 
 */
public class CopyStatus {
	private long length = 0;
	private long current = 0;
	private double percent = 0;
	private IOException exception;

	public CopyStatus(long length, long current) {
		this.length = length;
		this.current = current;
		if (length != 0) {
			// Integer division happens before widening, so 1 of 3 bytes gives 33.0. Percent is set
			// only here, never by the setters, and stays 0 for a zero length.
			this.percent = (current * 100) / length;
		}
	}

	public CopyStatus(IOException e, long size, long copied) {
		this(size, copied);
		this.exception = e;
	}

	public long getCurrent() throws IOException {
		throwException();
		return current;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public long getLength() throws IOException {
		throwException();
		return length;
	}

	public void setLength(long lenght) {
		this.length = lenght;
	}

	public double getPercent() throws IOException {
		throwException();
		return percent;
	}

	private void throwException() throws IOException {
		if (this.exception != null) {
			throw this.exception;
		}
	}
}
