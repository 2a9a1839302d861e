package lanbero.std;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Ist in contrast zur JDK Implementierung generisch und kann mehr als nur Runnable ausführen.
 * 
 * @param <T> Typ der Nachrichten
 */
public abstract class Actor<T> implements Runnable {

	protected BlockingQueue<T> queue;
	private volatile boolean isInterrupted = false;

	/**
	 * The thread starts here, so pre() and doWork may run before a subclass constructor has
	 * finished.
	 */
	public Actor() {
		super();
		queue = new LinkedBlockingQueue<>();
		Thread t = new Thread(this);
		t.start();
	}

	public boolean isInterrupted() {
		return isInterrupted;
	}

	public void setInterrupted(boolean isInterrupted) {
		this.isInterrupted = isInterrupted;
	}

	@Override
	public void run() {
		pre();
		// setInterrupted(true) only stops the loop once the next message arrives, because take()
		// blocks.
		while (!isInterrupted) {
			T t = poll();
			// null only comes from an interrupted take(); the loop then simply waits again.
			if (t == null)
				continue;
			doWork(t);
		}
		post();
	}

	protected void post() {
	}

	protected void pre() {
	}

	protected abstract void doWork(T item);

	protected T poll() {
		try {
			return queue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void sendMessage(T t) {
		try {
			queue.put(t);
		} catch (InterruptedException e) {
			System.out.println(e.getMessage());
		}
	}
}
