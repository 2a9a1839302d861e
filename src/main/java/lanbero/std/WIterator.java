package lanbero.std;

/**
 * Pull-style iterator: the end is signalled by NoMoreElementsException, with no hasNext check.
 */
public interface WIterator<E> {
	/**
	 * Gibt das nächste Element zurück. Falls es keine Elemente mehr gibt, tritt
	 * ein Fehler auf.
	 */
	E next() throws NoMoreElementsException, Exception;
}
