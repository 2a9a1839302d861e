/*
 * Walks one directory depth-first, then breadth-first, printing each entry's absolute path with a
 * dashed line between, so the two visiting orders can be compared.
 */
package lanbero.io.file;

import java.io.File;

public class TreeWalker_Test implements TreeWalkerClosure {
	@SuppressWarnings("nls")
	public static void main(String[] args) {
		TreeWalker_Test test = new TreeWalker_Test();

		TreeWalker walker1 = new TreeWalker(new File("/home/user/bin/"), TreeWalkingMode.DEEP);
		walker1.walk(test);

		System.out.println("-------");

		TreeWalker walker2 = new TreeWalker(new File("/home/user/bin/"), TreeWalkingMode.WIDE);
		walker2.walk(test);

	}

	@Override
	public void found(File f) {
		System.out.println(f.getAbsolutePath());
	}

}
