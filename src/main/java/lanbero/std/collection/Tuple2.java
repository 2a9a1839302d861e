/*
 * An immutable pair of comparable values, ordered lexicographically.
 */
package lanbero.std.collection;

/**
 * An ordered pair. Tuples sort by the first element, then by the second.
 */
public class Tuple2<T extends Comparable<T>, V extends Comparable<V>>
		implements Comparable<Tuple2<T, V>> {
	protected final T t;
	protected final V v;

	public Tuple2(T t, V v) {
		this.t = t;
		this.v = v;
	}

	/**
	 * Copies field references only; the elements are shared with the source.
	 */
	public Tuple2(Tuple2<T, V> tuple) {
		this(tuple.t, tuple.v);
	}

	public static <T extends Comparable<T>, V extends Comparable<V>> Tuple2<T, V> create(T t, V v) {
		return new Tuple2<T, V>(t, v);
	}

	public T get1() {
		return t;
	}

	public V get2() {
		return v;
	}

	@Override
	public int compareTo(Tuple2<T, V> o) {
		// The second element counts only on a tie. For (1, b) against (1, a), the first elements
		// give 0, then b against a gives a positive result. Both tuples need non-null elements.
		int c = t.compareTo(o.t);
		return c != 0 ? c : v.compareTo(o.v);
	}
}
