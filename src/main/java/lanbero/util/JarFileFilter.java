/*
 * Accepts regular files whose name ends in .jar in any case, such as LIB.JAR; folders are refused.
 */
package lanbero.util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the jar files of a folder.
 */
public class JarFileFilter implements FileFilter {
	@Override
	public boolean accept(File pathname) {
		return pathname.isFile() && pathname.getName().toLowerCase(Locale.ENGLISH).endsWith(".jar");
	}
}
