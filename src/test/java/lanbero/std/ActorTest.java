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

	@Test
	public void handlesMessagesInOrderOnItsOwnThread() throws InterruptedException {
		final List<Integer> handled = new ArrayList<>();
		final List<Thread> threads = new ArrayList<>();
		final CountDownLatch done = new CountDownLatch(100);
		Actor<Integer> actor = new Actor<Integer>() {
			@Override
			protected void doWork(Integer item) {
				handled.add(item);
				threads.add(Thread.currentThread());
				done.countDown();
			}
		};
		for (int i = 0; i < 100; i++)
			actor.sendMessage(i);

		assertTrue(done.await(10, TimeUnit.SECONDS));
		for (int i = 0; i < 100; i++)
			assertEquals(i, (int) handled.get(i));
		assertNotSame(Thread.currentThread(), threads.get(0));
		actor.setInterrupted(true);
	}
}
