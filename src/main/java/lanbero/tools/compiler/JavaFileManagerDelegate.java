/*
 * Forwards every file manager call to the wrapped manager except requests for output files. Each
 * of those gets a new in-memory class file, recorded in the catcher list. After compiling,
 * getCatcher hands out everything the compiler wrote.
 */
package lanbero.tools.compiler;

import java.util.ArrayList;
import java.util.List;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.JavaFileObject.Kind;

/**
 * Wraps a file manager and catches the class files the compiler writes in memory, so nothing is
 * written to disk.
 */
public class JavaFileManagerDelegate extends ForwardingJavaFileManager<JavaFileManager> {
	private final List<MemoryJavaFileObject> catcher = new ArrayList<MemoryJavaFileObject>();

	/**
	 * @param classnames
	 *            the classes the source holds. Every class file is caught, named or not, so nested
	 *            classes load as well.
	 */
	public JavaFileManagerDelegate(JavaFileManager fileManager, String... classnames) {
		super(fileManager);
	}

	@Override
	public JavaFileObject getJavaFileForOutput(Location location, String className, Kind kind,
			FileObject sibling) {
		MemoryJavaFileObject file = new MemoryJavaFileObject(className);
		catcher.add(file);
		return file;
	}

	public MemoryJavaFileObject[] getCatcher() {
		// A snapshot array, in the order the compiler asked for the files.
		return catcher.toArray(new MemoryJavaFileObject[catcher.size()]);
	}
}
