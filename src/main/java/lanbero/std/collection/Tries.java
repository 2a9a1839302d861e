/*
 * Stores map entries in a character tree: each key is turned into its string, upper-cased and
 * walked one character at a time from a root TriesNode, and the value sits on the node where the
 * walk ends. Lookups, containsKey and remove use getNode, which gives up with null at the first
 * missing child, while put uses getNodeLazy, which creates missing nodes on the way. Size, values
 * and keySet are rebuilt by recursive walks on each call. A null value is treated as no entry.
 */
package lanbero.std.collection;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Tries<K,V> implements Map<K, V> {

	private TriesNode<V> _root;
	
	public Tries() {
		// clear is where the root is made, so a new map and a cleared map both start from one
		// empty node.
		clear();
	}
	
	@Override
	public void clear() {
		_root = new TriesNode<V>();
	}

	@Override
	public boolean containsKey(Object key) {
		// A key with no path in the tree has no node.
		TriesNode<V> n = getNode(key.toString());
		// A node on a prefix path carries no value, so after putting "AB" the key "A" has a node
		// but is not contained.
		if (n!=null && n.getInnerObject()!=null)
			return true;
		else 
			return false;
	}
	
	@Override
	public boolean containsValue(Object value) {
		// Scans every stored value, so the cost grows with the whole tree.
		for (Iterator<V> i = values().iterator(); i.hasNext();)
			if (Objects.equals(value, i.next()))
				return true;
		
		return false;
	}
	
	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		// Entries are snapshots; setting an entry's value or changing the set does not touch the
		// tree.
		Set<java.util.Map.Entry<K, V>> entries = new HashSet<java.util.Map.Entry<K, V>>();
		for (K key : keySet())
			entries.add(new AbstractMap.SimpleEntry<K, V>(key, get(key)));
		return entries;
	}
	
	@Override
	public V get(Object key) {
		TriesNode<V> n = getNode(key.toString());
		return n==null ? null : n.getInnerObject();
	}

	@Override
	public boolean isEmpty() {
		if (size()==0)
			return true;
		else 
			return false;
	}

	@Override
	public Set<K> keySet() {
		List<K> list = new LinkedList<K>();
		// Keys are rebuilt from node paths, so a key put as "ab" is listed as the string "AB".
		_root.keys(list, "");
		return new HashSet<K>(list);
	}

	@Override
	public V put(K key, V value) {
		// Returns the value stored before, null for a new key.
		TriesNode<V> n = getNodeLazy(key.toString());
		V old = n.getInnerObject();
		// Putting null leaves the node in place but removes the key from size, keySet and
		// containsKey.
		n.setInnerObject(value);
		return old;
	}

	private TriesNode<V> getNode(char[] key) {
		TriesNode<V> lastNode = _root;
		for (int i=0;i<key.length; i++) {
			lastNode = lastNode.getNodeAt(key[i]);
			if (lastNode==null) {
				// An absent child ends the lookup: the key is not stored.
				return null;
			}
		}
		return lastNode;
	}

	private TriesNode<V> getNodeLazy(char[] key) {
		TriesNode<V> lastNode = _root;
		for (int i=0;i<key.length; i++) {
			lastNode = lastNode.getNodeLazyAt(key[i]);
			if (lastNode==null) {
				return null;
			}
		}
		return lastNode;
	}
	
	private TriesNode<V> getNodeLazy(String str){
		// Upper-casing here and in getNode makes "ab" and "AB" the same key.
		return getNodeLazy(str.toUpperCase().toCharArray());
	}
	
	private TriesNode<V> getNode(String str){
		return getNode(str.toUpperCase().toCharArray());
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		for (Iterator<? extends K> keys = map.keySet().iterator(); keys.hasNext();) {
			K k = keys.next();
			// Keys that differ only in case land on one node, and the one put later keeps its
			// value.
			put(k, map.get(k));
		}
	}

	@Override
	public V remove(Object key) {
		TriesNode<V> n = getNode(key.toString());
		if (n==null)
			return null;
		V o = n.getInnerObject();
		// Only the value is cleared; the nodes along the path stay in the tree.
		n.setInnerObject(null);
		return o;
	}

	@Override
	public int size() {
		return _root.count();
	}

	@Override
	public Collection<V> values() {
		LinkedList<V> list = new LinkedList<V>();
		_root.values(list);
		return list;
	}

	
}
