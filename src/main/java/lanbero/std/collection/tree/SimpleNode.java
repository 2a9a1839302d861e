/*
 * A tree node with an ordered child list, a parent link and one value. addChild appends the child
 * and then calls its setParent, which first removes it from any old parent's list, so moving a
 * node leaves it under one parent.
 */
package lanbero.std.collection.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleNode<T> implements Node<T> {

	private List<Node<T>> list = new ArrayList<Node<T>>();
	private Node<T> parent;
	private T object;
	
	public SimpleNode() { }
	public SimpleNode(T obj) {
		this.object = obj;
	}
	
	@Override
	public T get() {
		return object;
	}

	@Override
	public Node<T> getParent() {
		return parent;
	}

	@Override
	public void set(T obj) {
		this.object = obj;
	}

	@Override
	public void setParent(Node<T> node) {
		if (parent!=null) {
			// removeChild only edits the list; the removed child keeps its parent link.
			parent.removeChild(this);
		}
		parent = node;
	}

	@Override
	public void addChild(Node<T> node) {
		list.add(node);
		node.setParent(this);
		
	}

	@Override
	public void removeChild(Node<T> node) {
		list.remove(node);
		
	}

	@Override
	public List<Node<T>> getChildren() {
		// A read-only view, so the child list changes only through addChild and removeChild.
		return Collections.unmodifiableList(list);
	}

	@Override
	public boolean hasChildren() {
		if (list.size()>0)
			return true;
		return false;
	}

}
