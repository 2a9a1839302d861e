package lanbero.std;

/**
 * @param <T> Typ der besuchten Elemente
 */
public interface Visitor<T> {
	/**
	 * Wird jedem besuchten Element übergeben.
	 */
	void visit(T t);
}
