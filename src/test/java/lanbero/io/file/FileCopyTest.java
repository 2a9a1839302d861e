/*
 * Tests the background file copy: its result, the bytes it writes and the progress statuses it
 * publishes through process.
 */
package lanbero.io.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCopyTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Copies in 4-byte steps and returns the statuses once the expected number came. */
	private List<CopyStatus> copy(File src, File dest, int statuses) throws Exception {
		final List<CopyStatus> published = new CopyOnWriteArrayList<>();
		// Overrides process to collect every batch of statuses in a list that is safe across
		// threads.
		FileCopy copy = new FileCopy(src, dest, 4) {
			@Override
			protected void process(List<CopyStatus> chunks) {
				published.addAll(chunks);
			}
		};
		copy.execute();
		// get waits for the copy to finish and yields the destination file.
		assertEquals(dest, copy.get());
		// process runs later, on the event thread
		for (int i = 0; i < 100 && published.size() < statuses; i++)
			Thread.sleep(50);
		// The wait above allows up to 100 × 50 ms = 5 s.
		assertEquals(statuses, published.size());
		return published;
	}

	@Test
	public void copiesAndPublishesItsProgress() throws Exception {
		File src = tmp.newFile("src");
		Files.write(src.toPath(), "0123456789".getBytes());
		File dest = new File(tmp.getRoot(), "dest");

		// 10 bytes in 4-byte steps publish after 4, 8 and 10 bytes, which is 40 %, 80 % and 100 %.
		List<CopyStatus> published = copy(src, dest, 3);
		assertArrayEquals("0123456789".getBytes(), Files.readAllBytes(dest.toPath()));
		assertEquals(40.0, published.get(0).getPercent(), 0);
		CopyStatus last = published.get(2);
		assertEquals(10, last.getCurrent());
		assertEquals(10, last.getLength());
		assertEquals(100.0, last.getPercent(), 0);
	}

	@Test(expected = FileNotFoundException.class)
	public void aMissingSourceGivesAStatusThatRethrows() throws Exception {
		// A missing source still returns the destination from get. It publishes one status, whose
		// getPercent throws the FileNotFoundException.
		copy(new File(tmp.getRoot(), "missing"), new File(tmp.getRoot(), "dest"), 1).get(0).getPercent();
	}
}
