/*
 * Reads netstring frames from a stream on a background thread and hands each message to the
 * registered listeners, in order of registration, until one asks to stop. startListening returns
 * the reading thread without starting it. The loop prints each message and ends when the stream
 * ends or fails. The listener list is guarded by a lock, which is also held during dispatch.
 */
package lanbero.net.netstrings;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class NetStringEvtReader {
	/**
	 * The loop ends with the stream: at its end, or on an IOException, which is printed.
	 */
	private Runnable asyncReader = new Runnable() {
		@Override
		public void run() {
			while (true) {
				try {
					String message = reader.read();
					if (message == null)
						return;
					System.out.println(message);
					fireMessageReceiveEvent(message);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	};
	
	public NetStringEvtReader(InputStream in) {
		reader = new NetStringReader(in);
	}

	private List<NetStringListener> listeners = new LinkedList<>();
	private ReentrantLock listenerLock = new ReentrantLock();
	private NetStringReader reader;

	public Thread startListening() {
		Thread t = new Thread(asyncReader);
		t.setPriority(Thread.MIN_PRIORITY);
		// The thread is not started here; the caller starts it, and it runs at lowest priority.
		return t;
	}

	public void addListener(NetStringListener listener) {
		listenerLock.lock();
		listeners.add(listener);
		listenerLock.unlock();
	}

	public void removeListener(NetStringListener listener) {
		listenerLock.lock();
		listeners.remove(listener);
		listenerLock.unlock();
	}

	public void fireMessageReceiveEvent(String message) {
		// The lock is held for the whole loop, so adding or removing a listener from another
		// thread waits until dispatch ends.
		listenerLock.lock();
		try {
			// A listener returning true, as BREAK_HANDLING, keeps later listeners from seeing the
			// message.
			for (NetStringListener l : listeners)
				if (l.receive(message))
					break;
		} finally {
			listenerLock.unlock();
		}
	}

	public static interface NetStringListener {
		boolean BREAK_HANDLING = true;
		boolean CONTINUE_HANDLING = false;

		/**
		 * 
		 * @param message
		 *            the received message
		 * @return true if the handling should be stopped after this listener.
		 */
		boolean receive(String message);
	}

	public void setCharset(Charset charset) {
		reader.setCharset(charset);
	}
	
	public Charset getCharset(){
		return reader.getCharset();
	}
	
	/**
	 * Closes the UnderlyingStream.
	 * @throws IOException
	 */
	public void close() throws IOException{
		reader.close();
	}
}
