/*
 * Starts two UDP communicators on the same topic. It checks that multicast discovery makes each
 * know the other and that a stray datagram leaves them working. It also checks that dropping the
 * topic reaches the other side.
 */
package lanbero.net.comsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import lanbero.net.LoopbackOnly;
import lanbero.net.comsys.impl.SimpleEventFactory;
import lanbero.net.comsys.udp.UDPCommunicator;

public class DiscoveryTest {

	@Before
	public void loopbackOnly() throws Exception {
		LoopbackOnly.assume();
	}

	/**
	 * Default config, started, then subscribed to the topic.
	 */
	private static UDPCommunicator<String> communicator(String topic) throws Exception {
		DefaultComSysConfig config = new DefaultComSysConfig();
		UDPCommunicator<String> c = new UDPCommunicator<>(config, new SimpleEventFactory(config));
		c.start();
		c.addTopic(topic);
		return c;
	}

	private static void await(UDPCommunicator<String> c, String topic, Collection<?> hosts)
			throws InterruptedException {
		// Polls up to 100 × 50 ms = 5 s for the known hosts of the topic to match. It then
		// asserts, so a timeout shows both sets.
		for (int i = 0; i < 100 && !hosts.equals(new HashSet<>(c.getKnownHosts().getHosts(topic))); i++)
			Thread.sleep(50);
		assertEquals(hosts, new HashSet<>(c.getKnownHosts().getHosts(topic)));
	}

	@Test(timeout = 30000)
	public void twoCommunicatorsFindEachOther() throws Exception {
		UDPCommunicator<String> c1 = communicator("discovery");
		// past c1's first ON_AIR: c2 learns of c1 only from the answer to its HELLO
		Thread.sleep(1500);
		UDPCommunicator<String> c2 = communicator("discovery");
		try {
			await(c1, "discovery", Collections.singleton(c2.getEvFactory().getLocalHost()));
			await(c2, "discovery", Collections.singleton(c1.getEvFactory().getLocalHost()));

			// A datagram that is no event goes to the group and port the communicators listen on;
			// the checks after it need both still working.
			byte[] noEvent = "no event".getBytes();
			try (MulticastSocket s = new MulticastSocket()) {
				s.send(new DatagramPacket(noEvent, noEvent.length,
						InetAddress.getByName(new DefaultComSysConfig().getMulticastAddr()),
						new DefaultComSysConfig().getMutlicastPort()));
			}

			c2.removeTopic("discovery");
			// c1 drops c2 from the topic, while c2 still lists c1 under it.
			await(c1, "discovery", Collections.emptySet());
			assertTrue(c2.getKnownHosts().getHosts("discovery").contains(c1.getEvFactory().getLocalHost()));
		} finally {
			// Both close even when a check fails.
			c1.close();
			c2.close();
		}
	}
}
