/*
 * A source file object whose text is a String, for handing source to the Java compiler API.
 */
package lanbero.tools.compiler;

import java.net.URI;

import javax.tools.SimpleJavaFileObject;

/**
 * A Java source file held in a String.
 */
public class JavaStringSource extends SimpleJavaFileObject {
	private final String source;

	public JavaStringSource(String className, String source) {
		super(URI.create("string:///" + className.replace('.', '/') + Kind.SOURCE.extension),
				Kind.SOURCE);
		this.source = source;
	}

	@Override
	public CharSequence getCharContent(boolean ignoreEncodingErrors) {
		return source;
	}
}
