/*
 * Manual run of FolderDelete.folderDelete on a fixed directory path.
 */
package lanbero.io.file;

import java.io.FileNotFoundException;

public class FolderDeleteTest {
	public static void main(String[] args) throws FileNotFoundException {
		FolderDelete f = new FolderDelete("C:/test");
		f.folderDelete();
	}

}
