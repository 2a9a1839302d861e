/*
 * Adds a fourth component, x, to Tuple3 and gives accessors get1 to get4 over the inherited fields
 * and the new one.
 */
package lanbero.std.collection;

public class Tuple4<T extends Comparable<T>, V extends Comparable<V>, W extends Comparable<W>,
		X extends Comparable<X>> 
		extends Tuple3<T, V, W> {

	protected final X x;

	public Tuple4(T t, V v, W w, X x) {
		super(t, v, w);
		this.x = x;
	}
	
	public Tuple4(Tuple4<T, V, W, X> tuple4) {
		// Fields are read directly from the source, so both tuples share the same component
		// objects.
		this(tuple4.t, tuple4.v, tuple4.w, tuple4.x);
	}

	public static <T extends Comparable<T>, V extends Comparable<V>, W extends Comparable<W>, X extends Comparable<X>> Tuple4<T, V, W, X> create(
			T t, V v, W w, X x) {
		return new Tuple4<T, V, W, X>(t,v,w,x);
	}

	public T get1() {
		return t;
	}

	public V get2() {
		return v;
	}
	
	public W get3() {
		return w;
	}

	public X get4() {
		return x;
	}
}
