package lanbero.net.locking;

import java.util.concurrent.locks.Lock;

/**
 * Distributed Lock over a special identifer. For Example an UUID of a graph
 * which should be taken exclusive.
 * 
 * 
 */
public interface DistributedLock extends Lock {
	/**
	 * The object naming which shared resource this lock covers.
	 */
	Object getIdentifier();
}
