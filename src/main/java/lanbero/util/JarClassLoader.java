/*
 * Loads classes from a set of jar files. It asks the parent, which is the loader that loaded
 * JarClassLoader, first and reads bytes from the jars only when the parent throws
 * ClassNotFoundException. Jars are added one at a time or by scanning a directory. The
 * LinkedHashSet keeps insertion order, so findClass searches jars in the order they were added and
 * the first jar holding the entry wins.
 */
package lanbero.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import lanbero.math.BitsAndBytesTransformer;

/**
 * A implementation of ClassLoader that loads jar files.
 * 
 */
public class JarClassLoader extends ClassLoader {
	private Set<JarFile> jarFiles = new LinkedHashSet<JarFile>();

	public JarClassLoader() {
		super(JarClassLoader.class.getClassLoader());
	}

	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve)
			throws ClassNotFoundException {
		Class<?> c = findLoadedClass(name);

		if (c == null) {
			try {
				if (getParent() != null) {
					c = getParent().loadClass(name);
				}
			} catch (ClassNotFoundException e) {
				// Reached only when the parent lookup fails, so parent classes always take
				// precedence over jar contents.
				c = findClass(name);
			}
		}

		return c;
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		// For example, com.a.B becomes the entry path com/a/B.class.
		String search = name.replace('.', '/') + ".class";

		for (JarFile jar : jarFiles) {
			try {
				ZipEntry entry = jar.getJarEntry(search);
				if (entry == null)
					continue;
				InputStream stream = jar.getInputStream(entry);
				// Reading stops at end of stream or when this buffer is full, so at most one
				// BitsAndBytesTransformer.MB of bytes is defined.
				byte[] bytes = new byte[BitsAndBytesTransformer.MB];
				// a single read may return only part of the entry
				int len = 0;
				int n;
				try {
					while (len < bytes.length
							&& (n = stream.read(bytes, len, bytes.length - len)) > 0)
						len += n;
				} finally {
					stream.close();
				}
				return defineClass(null, bytes, 0, len);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		throw new ClassNotFoundException(name + " could not be found");
	}

	public void addFolder(final File directory) {
		if (!directory.isDirectory())
			throw new IllegalArgumentException(
					"directory is not a directory!");

		// Only files accepted by JarFileFilter are opened; any that fail to open as jars are
		// silently left out.
		for (File f : directory.listFiles(new JarFileFilter())) {
			try {
				addJarFile(f);
			} catch (IOException e) {
				// ignore bad files.
			}
		}
	}

	public void addJarFile(File file) throws IOException {
		addJarFile(new JarFile(file));
	}

	public void addJarFile(JarFile file) {
		jarFiles.add(file);
	}

	public static JarClassLoader loadFromDir(File directory) {
		JarClassLoader loader = new JarClassLoader();
		loader.addFolder(directory);
		return loader;
	}
}
