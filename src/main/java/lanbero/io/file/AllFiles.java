package lanbero.io.file;

import java.io.File;
import java.io.FileFilter;

/**
 * provide a filter which accepts all files in folder.
 */
class AllFiles implements FileFilter {
	/**
	 * Directories are accepted too, so the walker can descend into them.
	 */
	public boolean accept(File pathname) {
		return true;
	}
}
