/*
 * Sends one lock request to every given host and blocks until each has answered or failed. Each
 * "address:port" string gets a task on a shared cached pool; the task writes the message as one
 * line of XML over a new socket and waits for one reply byte. A latch sized to the host count is
 * counted down once per task.
 */
package lanbero.net.locking;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Given a string to ip:port, request every element to lock.
 * Block until all systems answered.
 * 
 *  <message>....</message>\n
 *
 */
public class LockRequester {

	public static Executor EXECUTOR = Executors.newCachedThreadPool();

	static Logger logger = Logger.getLogger("COM_SYS");

	private Serializer persist;
	private final CountDownLatch latch;
	private final Collection<String> clients;
	private RemoteLockGranter.Message message;

	public LockRequester(Collection<String> client, RemoteLockGranter.Message m) {
		this.clients = client;
		persist = new Persister();
		this.message = m;
		// With no hosts the count is zero, so requestLock returns at once.
		latch = new CountDownLatch(client.size());
		logger.debug("Request Lock at : " + clients);
	}

	public void requestLock() {
		for (final String con : clients) {
			final String[] addrAndPort = con.split(":");
			final String addr = addrAndPort[0];
			final int port = Integer.parseInt(addrAndPort[1]);
			EXECUTOR.execute(new AskerThread(port, addr));
		}

		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	class AskerThread implements Runnable {
		private final String addr;
		private final int port;

		public AskerThread(int port, String addr) {
			this.port = port;
			this.addr = addr;
		}

		@Override
		public void run() {
			Socket s = null;
			try {
				logger.debug("connect to :" + addr + ":" + port);
				s = new Socket(InetAddress.getByName(addr), port);

				StringWriter sw = new StringWriter();
				persist.write(message, sw);
				// Newlines in the XML become spaces and one newline ends it, so the receiver can
				// read the message as one line.
				String xml = sw.toString().replace('\n', ' ') + '\n';

				OutputStreamWriter w = new OutputStreamWriter(s.getOutputStream());
				w.write(xml);
				w.flush();

				// Any byte, or end of stream, counts as the answer.
				s.getInputStream().read();

				s.close();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				// closed on failure too
				try {
					if (s != null)
						s.close();
				} catch (IOException e) {
				}
			}

			// Reached after success and after every caught exception, so a failed host still lets
			// requestLock return.
			latch.countDown();
		}
	}
}
