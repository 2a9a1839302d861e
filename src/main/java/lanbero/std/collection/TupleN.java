/*
 * A tuple of any length over one comparable type, with equality and hashing taken from the array
 * contents and ordering element by element.
 */
package lanbero.std.collection;

import java.util.Arrays;

public class TupleN<V extends Comparable<V>	> 
implements Comparable<TupleN<V>> {
	
	private final V[] values;
	
	public TupleN(V ... val) {
		// The array is kept as given, so changing an array passed in explicitly changes the tuple.
		this.values = val;
	}
	
	public TupleN(TupleN<V> t) {
		// The array is copied, but its elements are shared.
		this.values = Arrays.copyOf(t.values, t.values.length);
	}

	public V get(int i) {
		return values[i];
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(values);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TupleN other = (TupleN) obj;
		if (!Arrays.equals(values, other.values))
			return false;
		return true;
	}

	@Override
	public int compareTo(TupleN<V> o) {
		for (int i=0;i<values.length;i++) {
			if (i>=o.values.length)
				return values.length - o.values.length;
			
			int c = values[i].compareTo(o.values[i]);
			if (c!=0)
				return c;
		}
		// Equal so far: the shorter tuple, a prefix of the other, sorts first.
		return values.length - o.values.length;
	}
	
}
