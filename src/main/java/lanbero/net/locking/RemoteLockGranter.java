/*
 * Answers remote lock requests over TCP. The constructor binds the grant port and starts a daemon
 * thread that accepts connections forever. It hands each socket to an Answer on
 * LockRequester.EXECUTOR. An Answer reads one line, turns it into a Message, and waits in
 * grantLock for the domain's manager. It then writes one byte and closes the socket. All Answers
 * share the one Persister.
 */
package lanbero.net.locking;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

import lanbero.net.comsys.ComSysConfig;

/**
 * Serves the lock requests of other hosts on the grant port. A request is one {@link Message} as
 * XML on one line; it is answered with one byte once the manager of its lock domain lets it pass.
 */
public class RemoteLockGranter implements LockGranterMBean {
	private final ServerSocket server;
	private final Persister persister = new Persister();
	private Logger logger = Logger.getLogger("COM_SYS");

	public RemoteLockGranter(ComSysConfig config) throws IOException {
		// The port is bound here, so a port already in use fails the constructor with an
		// IOException before any thread starts.
		server = new ServerSocket(config.getGrantPort());
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						LockRequester.EXECUTOR.execute(new Answer(server.accept()));
					} catch (IOException e) {
						// A failed accept is logged, and the loop goes on to the next connection.
						logger.error("", e);
					}
				}
			}
		}, "lock granter");
		// A daemon thread does not keep the JVM running.
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void grantLock(String lockDomain, String name, Long time, String host) {
		DistributedLockManagament manager = DistributedLockManagament.LOCK_MNG.get(lockDomain);
		// No manager for the domain: this host holds none of its locks.
		if (manager == null)
			return;
		try {
			manager.reqWait(name, time, host);
		} catch (InterruptedException e) {
			// Sets the interrupt status again on the thread that ran the wait.
			Thread.currentThread().interrupt();
		}
	}

	class Answer implements Runnable {
		private final Socket socket;

		Answer(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						socket.getInputStream(), LockNetworkHandler.CHARSET));
				Message m = persister.read(Message.class, in.readLine());
				logger.debug("lock request " + m.lockDomain + " " + m.name + " " + m.time);
				grantLock(m.lockDomain, m.name, m.time, m.host);
				// Written only after grantLock returns, so the requester's read of this byte is
				// what waits for the lock. A failure before this closes the socket without the
				// byte.
				socket.getOutputStream().write(1);
			} catch (Exception e) {
				logger.error("", e);
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * One request as it travels on one line of XML.
	 */
	@Root
	public static class Message {
		@Element private String lockDomain;
		@Element private String name;
		@Element private Long time;
		// the requesting host's identifier, which orders requests of the same time
		@Element private String host;

		private Message() {
		}

		public Message(String lockDomain, String name, Long time, String host) {
			this.lockDomain = lockDomain;
			this.name = name;
			this.time = time;
			this.host = host;
		}
	}
}
