package lanbero.std.collection;

import java.util.Collection;
import java.util.Set;

/**
 * Being a Set, each node element is held at most once.
 */
public interface Graph<E> extends Set<E>{
	
	/**
	 * conntects the parent node with zero or more children.
	 * parent - children
	 * @param parent
	 * @param children
	 */
	public void connect(E parent, E ... children);
	
	public void disconnect(E parent, E ... children);
	
	public Collection<E> getFollowNodes(E parent);

}
