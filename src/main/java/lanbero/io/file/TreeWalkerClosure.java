package lanbero.io.file;

import java.io.File;

/**
 * found receives files and directories alike, but never the start directory.
 */
public interface TreeWalkerClosure {
	/**
	 * called for each file found while walking the tree
	 * 
	 * @param current
	 */
	void found(File current);
}
