/*
 * Manual check of the distributed lock. Logging for COM_SYS goes to standard error at debug level,
 * and a lock named "test" is made on the default manager. After the user presses Enter, one thread
 * takes the lock, holds it for ten seconds and releases it, while main waits for that thread to
 * end.
 */
package lanbero.net.locking;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.locks.Lock;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class DistributedLockTest {
	public static void main(String[] args) throws InterruptedException, MalformedURLException, IOException {
		configureLogging();
		DistributedLockManagament dlm = DistributedLockManagament.getDefaultManager();
		final Lock dl = dlm.createLock("test");

		final Runnable r = new Runnable() {
			@Override
			public void run() {
				final String s = Thread.currentThread().getName();
				System.out.println(s + " start");

				dl.lock();
				System.out.println(s + " enter lock");
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println(s + " exit lock");
				dl.unlock();
				System.out.println(s + " stopped");
			}
		};

		Thread t1 = new Thread(r);
		// Blocks until a byte arrives on standard input, so the start can be timed by hand.
		waitForEnter();
		t1.start();
		t1.join();
	}

	private static void waitForEnter() {
		try {
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void configureLogging() {
		Logger l = Logger.getLogger("COM_SYS");
		l.addAppender(new ConsoleAppender(new PatternLayout("%5p | %25t | %m%n"), "System.err"));
		l.setLevel(Level.DEBUG);
	}
}
