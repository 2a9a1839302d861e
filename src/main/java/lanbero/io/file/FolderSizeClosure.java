/*
 * Adds up the length of each entry a TreeWalker reports, directories included, and counts the
 * entries.
 */
package lanbero.io.file;

import java.io.File;

class FolderSizeClosure implements TreeWalkerClosure{
	protected long sum = 0;
	int counter;
	@Override
	public void found(File current) {
		counter++;
		this.sum += current.length();
	}
	
}
