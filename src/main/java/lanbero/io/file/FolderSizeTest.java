/*
 * Manual run that prints the size of a fixed folder, walked breadth-first and converted through
 * BitsAndBytesTransformer.byte2MB.
 */
package lanbero.io.file;

import java.io.File;
import java.io.FileNotFoundException;

import lanbero.math.BitsAndBytesTransformer;

public class FolderSizeTest {

	public static void main(String[] args) throws FileNotFoundException {
		File file = new File("/home/user/workspace/");
		FolderSize fs = new FolderSize(new TreeWalker(file));
		System.out.println("Folder size: "+
				BitsAndBytesTransformer.byte2MB(fs.size()));
	}

}
