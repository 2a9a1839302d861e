/*
 * A trie node holds one optional value and a list of child slots, one per character from '0' up to
 * code 125, at index character minus '0'. Slots start null and are filled by getNodeLazyAt;
 * getNodeAt answers null for a character outside the range, while getNodeLazyAt prints it and
 * rethrows. count, values and keys recurse through children in slot order before adding the node's
 * own value.
 */
package lanbero.std.collection;

import java.util.ArrayList;
import java.util.List;

class TriesNode<T> {
	public static int MIN_ASCII = '0', MAX_ASCII = 125;
	
	private List<TriesNode<T>> _register  
		= new ArrayList<TriesNode<T>>(MAX_ASCII-MIN_ASCII);
	
	private T _innerObject;
	
	public TriesNode() {
		// Every slot is filled with null so later get and set by position find an index, e.g. '0'
		// maps to 0 and 'A' (65) to 17.
		for (char i=(char)MIN_ASCII; i<=MAX_ASCII; i++)
			_register.add(position(i), null);
	}
	
	public void setInnerObject(T obj) {
		_innerObject = obj;
	}
	public T getInnerObject() {
		return _innerObject;
	}
	
	public TriesNode<T> getNodeLazyAt(char c) {
		try {
			TriesNode<T> n = _register.get(position(c));
			if (n!=null)
				return n;
			else
				return newNodeAt(c);
		} catch (IndexOutOfBoundsException e) {
			System.err.println(c+" is out of bounds :"+(c-MAX_ASCII));
			throw e;
		}
	}
	
	public TriesNode<T> getNodeAt(char c) {
		try {
			// A character below '0', such as a space (32), gives a negative index, and the
			// exception turns into null.
			return _register.get(position(c));
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}
	
	
	private TriesNode<T> newNodeAt(char c) {
		TriesNode<T> node = new TriesNode<T>();
		_register.set(position(c), node);
		return node;
	}

	/**
	 * returns the position for a given character.
	 * @param c character
	 * @return index in the array
	 */
	private int position(char c) {
		return (c-MIN_ASCII);
	}
	
	public int count() {
		int i = 0;
		for (int j=0;j<_register.size();++j) {
			TriesNode<T> n = _register.get(j);
			if (n!=null)
				i+=n.count();
		}
		if (_innerObject!=null)
			++i;
		return i;
	}

	public void values(List<T> list) {
		for (TriesNode<T> n:_register) {
			if (n!=null)
				n.values(list);
		}
		if (_innerObject!=null)
			list.add(_innerObject);
	}
	
	public <K> void keys(List<K> list, String path) {
		for (int j=0;j<_register.size();++j) {
			TriesNode<T> n = _register.get(j);
			if (n!=null) {
				// Adding '0' back to the slot index rebuilds the character, so slot 17 appends
				// 'A'.
				n.keys(list, path + (char) (j + MIN_ASCII));
			}
		}
		if (_innerObject!=null)
			list.add((K)path);
	}
}
