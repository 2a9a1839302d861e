/*
 * Downloads a 10,000-byte local file through its file: URI and checks three things: get() returns
 * the destination file, the bytes match, and progress ends at 100.
 */
package lanbero.net.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void downloadsALocalUrlToAFile() throws Exception {
		byte[] content = new byte[10000];
		Arrays.fill(content, (byte) 'x');
		File src = tmp.newFile("src");
		Files.write(src.toPath(), content);
		File dest = new File(tmp.getRoot(), "dest");

		// A file URI keeps the download off the network while still going through the URL path.
		Download download = new Download(src.toURI().toString(), dest.getPath());
		download.execute();
		assertEquals(dest, download.get());
		assertArrayEquals(content, Files.readAllBytes(dest.toPath()));
		assertEquals(100, download.getProgress());
	}
}
