package lanbero.io.file;

import java.io.File;
import java.io.FileFilter;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

/**
 * class for walking through a tree. This can be used to for example check how
 * much space one tree uses. Different walking modes are provided: DEEP walks
 * depth-first using a stack.
 * 
 * WIDE uses the first in first out algorithmus.
 * 
 * <pre>
 * TreeWalker walker = new TreeWalker(folder, TreeWalkingMode.WIDE);
 * walker.walk(someClosure);
 * </pre>
 * 
 * 
 */
public class TreeWalker {
	private File directory;
	private TreeWalkingMode mode;
	private FileFilter fileFilter = new AllFiles();

	/**
	 * @param directory
	 *            the start directory
	 */
	public TreeWalker(File directory) {
		this(directory, TreeWalkingMode.WIDE);
	}

	/**
	 * @param directory
	 *            the start directory
	 * @param mode
	 *            the mode the tree is interpreted
	 */
	public TreeWalker(File directory, TreeWalkingMode mode) {
		this.directory = directory;
		this.mode = mode;
	}

	/**
	 * @return the the current start directory
	 */
	public File getDirectory() {
		return directory;
	}

	/**
	 * change the directory
	 * 
	 * @param directory
	 */
	public void setDirectory(File directory) {
		this.directory = directory;
	}

	public TreeWalkingMode getMode() {
		return mode;
	}

	public void setMode(TreeWalkingMode mode) {
		this.mode = mode;
	}

	public void walk(TreeWalkerClosure closure) {
		// Any mode other than DEEP, including null, walks breadth-first.
		if (this.mode == TreeWalkingMode.DEEP) {
			deep(closure);
		} else {
			wide(closure);
		}
	}

	/**
	 * The start directory is only listed and is never passed to the closure.
	 */
	private void wide(TreeWalkerClosure closure) {
		Queue<File> queue = new LinkedList<File>();
		queue.add(this.directory);

		while (queue.size() > 0) {
			File current = queue.poll();
			// listFiles returns null for plain files and unreadable directories.
			File[] childs = current.listFiles(this.fileFilter);
			// unreadable directories or plain files yield no listing
			if (childs == null)
				continue;
			for (File file : childs) {
				// Each entry is reported when its parent is listed, before any of its own
				// children.
				closure.found(file);

				if (file.isDirectory())
					queue.add(file);
			}
		}
	}

	/**
	 * All children of a directory are reported together. Subdirectories are then entered
	 * last-pushed first, so siblings are descended in reverse listing order.
	 */
	private void deep(TreeWalkerClosure closure) {
		Stack<File> stack = new Stack<File>();
		stack.push(this.directory);

		while (stack.size() > 0) {
			File current = stack.pop();
			File[] childs = current.listFiles(this.fileFilter);
			// unreadable directories or plain files yield no listing
			if (childs == null)
				continue;
			for (File file : childs) {
				closure.found(file);
				if (file.isDirectory())
					stack.push(file);
			}
		}
	}

}
