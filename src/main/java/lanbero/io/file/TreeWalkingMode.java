package lanbero.io.file;

/**
 * modes of walking a directory tree: DEEP is depth-first, WIDE is
 * breadth-first.
 */
public enum TreeWalkingMode {
	/**
	 * DEEP uses a stack; WIDE uses a queue.
	 */
	DEEP, WIDE
}
