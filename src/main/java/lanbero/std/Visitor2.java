package lanbero.std;

/**
 * Akzeptiert Schlüssel und Wert.
 * 
 * @param <T>
 *            Schlüssel Typ
 * @param <K>
 *            Wert Typ
 */
public interface Visitor2<T, K> {
	/**
	 * Wird jedem Paar aus Schlüssel und Wert übergeben.
	 */
	void visit(T t, K k);
}
