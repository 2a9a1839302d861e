/*
 * Adds a third component, w, to the two-element tuple; all element types must be comparable to
 * themselves.
 */
package lanbero.std.collection;

public class Tuple3<T extends Comparable<T>, V extends Comparable<V>, W extends Comparable<W>>
extends Tuple2<T, V> {
	protected final W w;

	public Tuple3(T t, V v, W w) {
		super(t, v);
		this.w = w;
	}

	public Tuple3(Tuple2<T, V> tuple) {
		super(tuple);
		// Copying from a two-element tuple leaves the third component null.
		this.w = null;
	}
	
	public Tuple3(Tuple3<T, V, W> tuple3) {
		super (tuple3.t, tuple3.v);
		this.w = tuple3.w;
	}

	public static <T extends Comparable<T>, V extends Comparable<V>, W extends Comparable<W>> 
		Tuple3<T, V, W> create(T t, V v, W w) {
		return new Tuple3<T, V, W> (t,v,w);
	}

	public W get3() {
		return w;
	}

}
