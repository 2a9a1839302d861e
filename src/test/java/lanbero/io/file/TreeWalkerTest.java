/*
 * Walks a tree of four folders and two files in both modes. It checks the report order, the folder
 * size sum and the folder deletion built on the walker.
 */
package lanbero.io.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TreeWalkerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File root;

	/** root/a/a1/f (3 bytes), root/b/b1/g (5 bytes) */
	@Before
	public void tree() throws IOException {
		root = tmp.newFolder("root");
		new File(root, "a/a1").mkdirs();
		new File(root, "b/b1").mkdirs();
		Files.write(new File(root, "a/a1/f").toPath(), "abc".getBytes());
		Files.write(new File(root, "b/b1/g").toPath(), "abcde".getBytes());
	}

	/**
	 * Every walk must report all six entries below root, each once, without root itself; paths are
	 * kept relative to root.
	 */
	private List<String> walk(TreeWalkingMode mode) {
		final List<String> found = new ArrayList<>();
		new TreeWalker(root, mode).walk(new TreeWalkerClosure() {
			@Override
			public void found(File current) {
				found.add(root.toPath().relativize(current.toPath()).toString());
			}
		});
		assertEquals(6, found.size());
		assertEquals(new HashSet<>(Arrays.asList("a", "b", "a/a1", "b/b1", "a/a1/f", "b/b1/g")),
				new HashSet<>(found));
		return found;
	}

	/**
	 * Counts path segments: a/a1/f has depth 3.
	 */
	private static int depth(String path) {
		return path.split("/").length;
	}

	@Test
	public void wideReportsLevelByLevel() {
		// Depths never drop, for example a, b, a/a1, b/b1, a/a1/f, b/b1/g.
		List<String> found = walk(TreeWalkingMode.WIDE);
		for (int i = 1; i < found.size(); i++)
			assertTrue(found.toString(), depth(found.get(i - 1)) <= depth(found.get(i)));
	}

	@Test
	public void deepReportsOneSubtreeAfterTheOther() {
		// After the two top folders, the next two entries lie in the first one's subtree and the
		// last two do not, e.g. a, b, a/a1, a/a1/f, b/b1, b/b1/g.
		List<String> found = walk(TreeWalkingMode.DEEP);
		List<String> afterTop = found.subList(2, 6);
		String first = afterTop.get(0).substring(0, 1);
		for (int i = 0; i < 4; i++)
			assertEquals(found.toString(), i < 2, afterTop.get(i).startsWith(first));
	}

	@Test
	public void folderSizeSumsEveryEntry() throws Exception {
		long expected = 0;
		for (String path : walk(TreeWalkingMode.WIDE))
			expected += new File(root, path).length();
		assertEquals(expected, (long) new FolderSize(new TreeWalker(root)).call());
		assertTrue(expected >= 8);
	}

	@Test
	public void folderDeleteRemovesEverything() throws FileNotFoundException {
		// Removes root itself too, not only its content.
		assertTrue(new FolderDelete(root.getPath()).folderDelete());
		assertFalse(root.exists());
	}

	@Test(expected = FileNotFoundException.class)
	public void folderDeleteOfAMissingFolder() throws FileNotFoundException {
		new FolderDelete(new File(root, "missing").getPath()).folderDelete();
	}
}
