/*
 * Checks that hosts are grouped per topic and that cleanup drops any host whose last renewal is
 * older than the configured age. A host is matched by equal fields, not by instance, both when it
 * is renewed and when it is removed. Removing a host from one topic leaves its other topics alone,
 * while removing it without a topic takes it out of all of them.
 */
package lanbero.net.comsys.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Timer;

import org.junit.Test;

import lanbero.net.comsys.DefaultComSysConfig;
import lanbero.net.comsys.Host;
import lanbero.net.comsys.SimpleHost;

public class HostSubscriptionsImplTest {

	@Test
	public void hostsAreKeptByIdentifierAndDroppedWhenSilent() throws InterruptedException {
		DefaultComSysConfig config = new DefaultComSysConfig();
		// Hosts older than 200 ms count as old, and the 300 ms sleep below is past that, so only
		// the host renewed after the sleep survives.
		config.setOldTimeDiff(200);
		Timer timer = new Timer(true);
		HostSubscriptionsImpl<String> hosts = new HostSubscriptionsImpl<>(config, timer);
		// Cancelling the timer keeps any task scheduled on it from running, so hosts are removed
		// only by the explicit cleanup call.
		timer.cancel();

		SimpleHost silent = new SimpleHost("1", ".", "a:1");
		SimpleHost talking = new SimpleHost("2", ".", "b:2");
		hosts.add("t", silent);
		hosts.add("t", talking);
		hosts.add("t", new SimpleHost("1", ".", "a:1"));
		hosts.add("u", talking);
		// withdraws one topic, then goes silent
		SimpleHost leaving = new SimpleHost("3", ".", "c:3");
		hosts.add("t", leaving);
		hosts.add("u", leaving);
		hosts.remove("u", leaving);
		assertEquals(new HashSet<Host<String>>(java.util.Arrays.asList(silent, talking, leaving)),
				new HashSet<>(hosts.getHosts("t")));

		Thread.sleep(300);
		// Renews with a new but equal instance, which still refreshes the host added as talking.
		hosts.renew(new SimpleHost("2", ".", "b:2"));
		hosts.cleanup();
		assertEquals(Collections.singletonList(talking), new java.util.ArrayList<>(hosts.getHosts("t")));

		hosts.remove(talking);
		assertTrue(hosts.getHosts("u").isEmpty());
	}
}
