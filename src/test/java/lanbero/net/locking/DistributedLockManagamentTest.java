/*
 * Exercises distributed locking between this JVM and a child JVM running DistributedLockTest. It
 * also covers single-JVM cases: a second domain, a grant port that is already taken, and a peer
 * that refuses connections. A reader thread copies the child's merged output into childOutput line
 * by line, and the tests poll that buffer for markers such as "enter lock". A newline written to
 * the child's stdin starts the child's own lock attempt.
 */
package lanbero.net.locking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.locks.Lock;

import org.junit.Test;

import lanbero.net.LoopbackOnly;
import lanbero.net.comsys.DefaultComSysConfig;

public class DistributedLockManagamentTest {
	/**
	 * StringBuffer is used because the reader thread appends to it while the test thread searches
	 * it.
	 */
	private final StringBuffer childOutput = new StringBuffer();

	private void awaitChildOutput(String text, long millis) throws InterruptedException {
		// Polls every 50 ms until the text appears or millis have passed, then asserts with the
		// whole output as the failure message.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end
				&& childOutput.indexOf(text) < 0;)
			Thread.sleep(50);
		assertTrue(childOutput.toString(), childOutput.indexOf(text) >= 0);
	}

	/** A DistributedLockTest process that heard of this host on the locking topic. */
	private Process startChild() throws Exception {
		// Runs the same java binary with the same classpath, so the child loads these classes.
		final Process child = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-cp", System.getProperty("java.class.path"),
				DistributedLockTest.class.getName()).redirectErrorStream(true).start();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The output is drained until end of stream, and an IOException just ends the
				// copy.
				try (BufferedReader in = new BufferedReader(new InputStreamReader(child.getInputStream()))) {
					for (String line; (line = in.readLine()) != null;)
						childOutput.append(line).append('\n');
				} catch (IOException e) {
				}
			}
		}).start();
		// Allows up to 20 s for the child JVM to start and hear this host.
		awaitChildOutput("received ON_AIR", 20000);
		return child;
	}

	/** This JVM and a DistributedLockTest process take the lock "test" one after the other. */
	@Test(timeout = 60000)
	public void twoProcessesExcludeEachOther() throws Exception {
		LoopbackOnly.assume();
		DistributedLockManagament manager = DistributedLockManagament.getDefaultManager();
		Lock lock = manager.createLock("test");

		Process child = startChild();
		try {
			lock.lock();
			assertTrue(manager.isLocked("test"));
			// The newline makes the child try the lock while this JVM holds it.
			child.getOutputStream().write('\n');
			child.getOutputStream().flush();
			awaitChildOutput(" start", 10000);
			// No "enter lock" after two more seconds shows that the child is blocked.
			Thread.sleep(2000);
			assertFalse(childOutput.toString(), childOutput.toString().contains("enter lock"));

			lock.unlock();
			assertFalse(manager.isLocked("test"));
			awaitChildOutput("enter lock", 10000);
		} finally {
			child.destroy();
		}
	}

	/** Both ask at once: one enters, the other only after it left. */
	@Test(timeout = 60000)
	public void twoProcessesAskingAtOnceTakeTurns() throws Exception {
		LoopbackOnly.assume();
		Lock lock = DistributedLockManagament.getDefaultManager().createLock("test");

		Process child = startChild();
		try {
			child.getOutputStream().write('\n');
			child.getOutputStream().flush();
			lock.lock();
			// Either side may win the race, so if lock() returns after the child already printed
			// "enter lock", the child must have gone first.
			boolean childFirst = childOutput.indexOf("enter lock") >= 0;
			if (childFirst) {
				// it left the lock before this JVM entered it
				awaitChildOutput("exit lock", 1000);
			} else {
				Thread.sleep(1000);
				assertFalse(childOutput.toString(), childOutput.toString().contains("enter lock"));
			}
			lock.unlock();
			awaitChildOutput("enter lock", 10000);
		} finally {
			child.destroy();
		}
	}

	/** A second domain in the same JVM shares the granter of the first. */
	@Test(timeout = 20000)
	public void aSecondDomainBesideTheFirst() throws Exception {
		LoopbackOnly.assume();
		// The default manager is created first so that the second domain is set up beside it.
		DistributedLockManagament.getDefaultManager();
		DistributedLockManagament second = DistributedLockManagament.getManager("second");
		// one manager for each domain, so its local lock is shared
		assertSame(second, DistributedLockManagament.getManager("second"));
		second.lock("test");
		assertTrue(second.isLocked("test"));
		second.unlock("test");
	}

	@Test(expected = UncheckedIOException.class)
	public void aHandlerWithoutItsNetworkFails() throws IOException {
		// Keeping the port bound makes the handler fail to use the grant port, which must surface
		// as UncheckedIOException.
		try (final ServerSocket taken = new ServerSocket(0)) {
			new LockNetworkHandler(new DefaultComSysConfig() {
				@Override
				public int getGrantPort() {
					return taken.getLocalPort();
				}
			});
		}
	}

	@Test(timeout = 20000)
	public void aHostThatDoesNotAnswerDoesNotBlock() throws IOException {
		int port;
		// The socket is closed at once, leaving a port with no listener, and the test timeout
		// checks that requestLock still returns.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		new LockRequester(Collections.singleton("localhost:" + port),
				new RemoteLockGranter.Message("DEFAULT", "test", 1L, "host")).requestLock();
	}
}
