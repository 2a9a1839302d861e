/*
 * Checks which storage the factory picks on the running platform and where the storages place
 * their folders.
 */
package lanbero.io.filestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import lanbero.std.OperationSystem;

public class FileStoreageFactoryTest {

	@Test
	public void placesOnThisPlatform() {
		FileStorage fs = new FileStoreageFactory().getFileStoreage("app");
		assertEquals("app", fs.getApplicationName());
		if (OperationSystem.determinePlatform() == OperationSystem.WINDOWS) {
			assertTrue(fs instanceof FileStorageWinImpl);
		} else {
			// Off Windows, the profile place is user.home/app, and a local place is a folder
			// inside it.
			assertTrue(fs instanceof FileStoreageLinuxImpl);
			File home = new File(System.getProperty("user.home"));
			assertEquals(new File(home, "app"), fs.retrieveProfilePlace());
			assertEquals(new File(new File(home, "app"), "cache"), fs.retrieveLocalPlace("cache"));
		}
		assertEquals("", new FileStoreageFactory().getFileStoreage().getApplicationName());
	}

	@Test
	public void windowsLocalSubFolder() {
		String old = System.getProperty("application_data");
		// Restored in finally, or cleared if it was unset, so other tests see the JVM's own value.
		System.setProperty("application_data", "data");
		try {
			// The Windows storage puts local places under the application_data property:
			// data/cache.
			assertEquals(new File("data", "cache"), new FileStorageWinImpl().retrieveLocalPlace("cache"));
		} finally {
			if (old == null)
				System.clearProperty("application_data");
			else
				System.setProperty("application_data", old);
		}
	}
}
