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
	private final Thread thread = new Thread(this);

	/**
	 * The thread starts with the first message, so pre() and doWork run only after a subclass
	 * constructor has finished.
	 */
	public Actor() {
		super();
		queue = new LinkedBlockingQueue<>();
	}

	public boolean isInterrupted() {
		return isInterrupted;
	}

	public void setInterrupted(boolean isInterrupted) {
		this.isInterrupted = isInterrupted;
		// wakes a take() that waits for a message
		if (isInterrupted)
			thread.interrupt();
	}

	@Override
	public void run() {
		pre();
		// setInterrupted(true) interrupts a take() that blocks, so the loop stops at once.
		while (!isInterrupted) {
			T t = poll();
			// null only comes from an interrupted take(); the loop then checks the flag again.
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
			// setInterrupted(true) stops the wait; any other interrupt is reported
			if (!isInterrupted)
				e.printStackTrace();
			return null;
		}
	}

	public void sendMessage(T t) {
		synchronized (thread) {
			if (thread.getState() == Thread.State.NEW)
				thread.start();
		}
		try {
			queue.put(t);
		} catch (InterruptedException e) {
			System.out.println(e.getMessage());
		}
	}
}
