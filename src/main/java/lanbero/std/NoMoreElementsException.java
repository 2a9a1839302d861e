/*
 * A checked exception with no message, so callers of next must catch or declare it.
 */
package lanbero.std;

/**
 * Thrown by {@link WIterator#next()} when there are no more elements.
 */
public class NoMoreElementsException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoMoreElementsException() {
		super();
	}
}
