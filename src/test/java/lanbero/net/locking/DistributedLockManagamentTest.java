package lanbero.net.locking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.locks.Lock;

import org.junit.Test;

import lanbero.net.LoopbackOnly;

public class DistributedLockManagamentTest {
	private final StringBuffer childOutput = new StringBuffer();

	private void awaitChildOutput(String text, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end
				&& childOutput.indexOf(text) < 0;)
			Thread.sleep(50);
		assertTrue(childOutput.toString(), childOutput.indexOf(text) >= 0);
	}

	/** This JVM and a DistributedLockTest process take the lock "test" one after the other. */
	@Test(timeout = 60000)
	public void twoProcessesExcludeEachOther() throws Exception {
		LoopbackOnly.assume();
		DistributedLockManagament manager = DistributedLockManagament.getDefaultManager();
		Lock lock = manager.createLock("test");

		final Process child = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-cp", System.getProperty("java.class.path"),
				DistributedLockTest.class.getName()).redirectErrorStream(true).start();
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try (BufferedReader in = new BufferedReader(new InputStreamReader(child.getInputStream()))) {
						for (String line; (line = in.readLine()) != null;)
							childOutput.append(line).append('\n');
					} catch (IOException e) {
					}
				}
			}).start();
			// the child heard of this host on the locking topic
			awaitChildOutput("received ON_AIR", 20000);

			lock.lock();
			assertTrue(manager.isLocked("test"));
			child.getOutputStream().write('\n');
			child.getOutputStream().flush();
			awaitChildOutput(" start", 10000);
			Thread.sleep(2000);
			assertFalse(childOutput.toString(), childOutput.toString().contains("enter lock"));

			lock.unlock();
			assertFalse(manager.isLocked("test"));
			awaitChildOutput("enter lock", 10000);
		} finally {
			child.destroy();
		}
	}

	@Test(timeout = 20000)
	public void aHostThatDoesNotAnswerDoesNotBlock() throws IOException {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		new LockRequester(Collections.singleton("localhost:" + port),
				new RemoteLockGranter.Message("DEFAULT", "test", 1L)).requestLock();
	}
}
