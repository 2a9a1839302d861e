/*
 * Builds a small tree to check pre-order and post-order traversal of node values. It also checks
 * that adding a child to a second parent removes it from the first.
 */
package lanbero.std.collection.tree;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SimpleTreeTest {

	@Test
	public void traversals() {
		SimpleNode<String> root = new SimpleNode<>("root");
		SimpleNode<String> a = new SimpleNode<>("a");
		root.addChild(a);
		a.addChild(new SimpleNode<>("a1"));
		a.addChild(new SimpleNode<>("a2"));
		root.addChild(new SimpleNode<>("b"));
		SimpleTree<String> tree = new SimpleTree<>();
		tree.setRootNode(root);

		// Pre-order lists a node before its children and post-order after them, with children in
		// the order they were added.
		assertEquals(Arrays.asList("root", "a", "a1", "a2", "b"), tree.traversePreOrder());
		assertEquals(Arrays.asList("a1", "a2", "a", "b", "root"), tree.traversePostOrder());
	}

	@Test
	public void movingANodeDetachesItFromItsOldParent() {
		SimpleNode<String> first = new SimpleNode<>("first");
		SimpleNode<String> second = new SimpleNode<>("second");
		SimpleNode<String> child = new SimpleNode<>("child");
		first.addChild(child);
		// child already has first as its parent, so this addChild must detach it from first.
		second.addChild(child);
		assertEquals(false, first.hasChildren());
		assertEquals(Arrays.asList(child), second.getChildren());
		assertEquals(second, child.getParent());
	}
}
