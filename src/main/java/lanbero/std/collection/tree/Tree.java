/*
 * Holds one root node that implementations set and read.
 */
package lanbero.std.collection.tree;

public interface Tree<V> {

	public void setRootNode(Node<V> node);
	
	public Node<V> getRootNode();
	
}
