package lanbero.std.collection.tree;

import java.util.List;

/**
 * Node Interface.
 * @param <V> Type of the elements in the node.
 */
public interface Node<V>
{
	/**
	 * Sets the parent Node.
	 * @param parent parent Node.
	 */
	void setParent(Node<V> parent);
	
	/**
	 * Gets the parent Node.
	 * @return parent Node.
	 */
	Node<V> getParent();
	
	
	/**
	 * Gets a list of all child nodes of this node.
	 * @return children of this node.
	 */
	List<Node<V>> getChildren();
	
	/**
	 * Tests whether this Node contains a child.
	 * @return True if there is a child. False if not.
	 */
	boolean hasChildren();
	
	/**
	 * Adds a Child to this Node.
	 * After this operation the new Child has set this as parent.
	 * @param child New Child node to add.
	 */
	void addChild(Node<V> child);
	
	/**
	 * Removes a Child from this Node.
	 * @param child Child to remove.
	 */
	void removeChild(Node<V> child);
	
	/**
	 * Gets the element saved in this Node.
	 * @return element in this node.
	 */
	V get();
	
	
	/**
	 * Sets the element saved in this Node.
	 * @param obj element to save in node.
	 */
	void set( V obj );
	
	
}
