/*
 * Adds a fifth component, y, to Tuple4, read through get5.
 */
package lanbero.std.collection;

public class Tuple5<T extends Comparable<T>, V extends Comparable<V>, W extends Comparable<W>,
		X extends Comparable<X>, Y extends Comparable<Y>> 
		extends Tuple4<T, V, W, X> {

	protected Y y;

	public Tuple5(T t, V v, W w, X x, Y y) {
		super(t, v, w, x);
		this.y = y;
	}
	
	public Tuple5(Tuple5<T, V, W, X, Y> tuple5) {
		// The copy shares the five component objects with the source tuple.
		this(tuple5.t, tuple5.v, tuple5.w, tuple5.x, tuple5.y);
	}

	public static <T extends Comparable<T>, V extends Comparable<V>, W extends Comparable<W>, 
			X extends Comparable<X>, Y extends Comparable<Y>> Tuple5<T, V, W, X, Y> create(
			T t, V v, W w, X x, Y y) {
		return new Tuple5<T, V, W, X, Y>(t, v, w, x, y);
	}

	public Y get5() {
		return y;
	}
}
