/*
 * Deletes a folder tree. The tree walker collects every entry below the folder, the entries are
 * deleted in reverse order, and the folder itself goes last.
 */
package lanbero.io.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes a folder with everything in it.
 */
public class FolderDelete {
	private File folder;

	public FolderDelete(String folder) {
		this.folder = new File(folder);
	}

	/**
	 * The walker reports every folder before its content, so deleting in reverse order empties
	 * each folder before it is deleted.
	 * 
	 * @return true if the folder and everything in it were deleted
	 */
	public boolean folderDelete() throws FileNotFoundException {
		// A missing path or a plain file is refused before anything is deleted.
		if (!folder.isDirectory())
			throw new FileNotFoundException(folder + " is not a folder");

		final List<File> found = new ArrayList<File>();
		new TreeWalker(folder).walk(new TreeWalkerClosure() {
			@Override
			public void found(File current) {
				found.add(current);
			}
		});

		boolean deleted = true;
		for (int i = found.size() - 1; i >= 0; i--)
			deleted &= found.get(i).delete();
		// folder.delete() is called even when an entry failed; a folder that is not empty then
		// stays.
		return folder.delete() && deleted;
	}
}
