/*
 * Checks that an Actor handles sent messages in send order on a thread other than the caller's,
 * with pre running before the first item. It also checks that post runs after setInterrupted(true)
 * even when no further message arrives. The latches let the test wait for all 100 items and then
 * for the end.
 */
package lanbero.std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ActorTest {
	/** An actor whose constructor takes a while before it sets its own field. */
	static class Recorder extends Actor<Integer> {
		final List<Integer> handled;
		final List<Thread> threads = new ArrayList<>();
		final CountDownLatch done = new CountDownLatch(100);
		final CountDownLatch ended = new CountDownLatch(1);

		Recorder() throws InterruptedException {
			// If the actor's thread called pre or doWork before this constructor finished, handled
			// would still be null here.
			Thread.sleep(200);
			handled = new ArrayList<>();
		}

		@Override
		protected void pre() {
			handled.add(-1);
		}

		@Override
		protected void doWork(Integer item) {
			handled.add(item);
			threads.add(Thread.currentThread());
			done.countDown();
		}

		@Override
		protected void post() {
			ended.countDown();
		}
	}

	@Test
	public void handlesMessagesInOrderOnItsOwnThread() throws InterruptedException {
		Recorder actor = new Recorder();
		for (int i = 0; i < 100; i++)
			actor.sendMessage(i);

		assertTrue(actor.done.await(10, TimeUnit.SECONDS));
		// Index 0 holds the -1 added by pre, so item i sits at index i + 1.
		for (int i = -1; i < 100; i++)
			assertEquals(i, (int) actor.handled.get(i + 1));
		assertNotSame(Thread.currentThread(), actor.threads.get(0));
		// no further message comes, and the actor ends all the same
		actor.setInterrupted(true);
		assertTrue(actor.ended.await(10, TimeUnit.SECONDS));
	}
}
