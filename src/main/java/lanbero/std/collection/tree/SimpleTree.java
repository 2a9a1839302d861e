package lanbero.std.collection.tree;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class SimpleTree<V> implements Tree<V> {

	private Node<V> rootNode;
	
	@Override
	public Node<V> getRootNode() {
		return rootNode;
	}

	@Override
	public void setRootNode(Node<V> node) {
		rootNode = node;
	}
	
	public List<V> traversePreOrder() {
		return traversePreOrder(rootNode);
	}
	
	private List<V> traversePreOrder(Node<V> rootNode) {
		List<V> list = new LinkedList<V>();
		Deque<Node<V>> stack = new LinkedList<Node<V>>();
		// Deque push and poll both work at the head, so this is LIFO; children are pushed last
		// first, so children a, b under root come out as root, a, b.
		stack.push(rootNode);
		while (!stack.isEmpty()) {
			Node<V> n = stack.poll();
			list.add(n.get());
			if (n.hasChildren()) {
				List<Node<V>> children = n.getChildren();
				for (int i = children.size() - 1; i >= 0; i--) {
					stack.push(children.get(i));
				}
			}
		}
		return list;
	}

	public List<V> traversePostOrder() {
		return traversePostOrder(rootNode);
	}
	
	private List<V> traversePostOrder(Node<V> rootNode) {
		List<V> list = new LinkedList<V>();
		
		Stack<Node<V>> stack = new Stack<Node<V>>();
		stack.push(rootNode);
		
		while (!stack.isEmpty()) {
			// A node is put in front of the list when popped, and its children, popped later, in
			// front of it; the last child is popped first and so stays behind its siblings.
			Node<V> n = stack.pop();
			if (n.hasChildren()) {
				for (Node<V> node:n.getChildren()) {
					stack.push(node);
				}
			}
			list.add(0, n.get());
		}
		
		return list;
	}
}
