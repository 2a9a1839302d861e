/*
 * Receives the bytes the compiler writes for one class and hands them back as an array.
 */
package lanbero.tools.compiler;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;

import javax.tools.SimpleJavaFileObject;

/**
 * A class file held in memory, named by the binary name of its class.
 */
public class MemoryJavaFileObject extends SimpleJavaFileObject {
	private final String className;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public MemoryJavaFileObject(String className) {
		super(URI.create("mem:///" + className.replace('.', '/') + Kind.CLASS.extension),
				Kind.CLASS);
		this.className = className;
	}

	@Override
	public String getName() {
		// The binary name as passed, not the URI path.
		return className;
	}

	@Override
	public OutputStream openOutputStream() {
		// The same stream every time, so a second write appends to the first.
		return bytes;
	}

	public byte[] getClassByte() {
		// A new array holding everything written so far.
		return bytes.toByteArray();
	}
}
