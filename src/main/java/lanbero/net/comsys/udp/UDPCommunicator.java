/*
 * Joins a multicast group and keeps a table of which peers hold which topics. The table is fed by
 * events exchanged in that group. start() launches a collector thread and a periodic ON_AIR
 * sender. Each datagram is decoded by the factory, this host's own events are dropped, the table
 * is updated by kind, and then listeners are told. interestingTopics is shared by the caller, the
 * collector and the timer.
 */
package lanbero.net.comsys.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

import lanbero.net.comsys.ComSysConfig;
import lanbero.net.comsys.Host;
import lanbero.net.comsys.HostSubscriptions;

public class UDPCommunicator<T> {
	/**
	 * Encodes outgoing events and decodes incoming datagrams; characters outside ASCII are
	 * replaced when encoding.
	 */
	private static final Charset DEFAULT_CHARSET = Charset.forName("ascii");
	private MulticastSocket socket;
	private UDPEventCollector collectorThread;
	private final InetAddress group;
	private Timer timer;
	private EventFactory<T> evFactory;
	private HostSubscriptions<Host<T>> knownHosts;
	private Logger logger = Logger.getLogger("COM_SYS");
	private int port;
	private List<UDPListener<T>> listeners = new LinkedList<UDPListener<T>>();
	// used by the caller, the collector and the timer
	private List<String> interestingTopics = Collections.synchronizedList(new LinkedList<String>());

	public UDPCommunicator(ComSysConfig config, EventFactory<T> factory)
			throws IOException {
		this.evFactory = factory;
		port = config.getMutlicastPort();
		// Bound to the same port that send() targets, so this host also hears its own datagrams.
		socket = new MulticastSocket(port);

		group = InetAddress.getByName(config.getMulticastAddr());
		socket.joinGroup(group);

		timer = new Timer("udp event timer", true);

		knownHosts = new HostSubscriptionsImpl<T>(config, timer);
	}

	public List<String> getInterestingTopics() {
		return Collections.unmodifiableList(interestingTopics);
	}

	/**
	 * Topics are appended, so adding one twice keeps two entries and a later removeTopic of it
	 * drops only one. A send failure is printed, and the topics stay registered.
	 */
	public void addTopic(String... topics) {
		logger.info("register for topic: " + Arrays.toString(topics));
		for (String topic : topics)
			interestingTopics.add(topic);
		try {		
			send(EventType.HELLO, topics);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void removeTopic(String... topics) {
		logger.info("remove for topic: " + Arrays.toString(topics));
		for (String topic : topics)
			interestingTopics.remove(topic);

		try {
			send(EventType.BYE, topics);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A second call does nothing. HELLO carries no topics, so peers list nothing yet, but each
	 * answers with its own ON_AIR, first sent 1 s after start and then every 30 s.
	 */
	public void start() throws IOException {
		if (collectorThread == null) {
			collectorThread = new UDPEventCollector();
			Thread t = new Thread(collectorThread);
			t.setName("udp collector thread");
			t.setDaemon(true);
			t.start();
			timer.schedule(new OnAirSender(), 1000, 30000);
			send(EventType.HELLO);
		}
	}

	/**
	 * Relies on start() having run, since it reads the collector field.
	 */
	public void close() throws IOException {
		// Sent while the socket is still open; peers drop this host from these topics, or from all
		// topics if the list is empty.
		send(EventType.BYE, interestingTopics.toArray(new String[0]));
		// The collector sees this once its blocking receive ends, as closing the socket makes it.
		collectorThread.interrupted = true;
		socket.leaveGroup(group);
		// no more keep-alives or clean-ups
		timer.cancel();
		socket.close();
	}

	/**
	 * The factory builds and serializes the event into one datagram; receivers read at most
	 * BUFFER_SZ bytes, so longer text arrives cut off.
	 */
	protected void send(EventType type, String... topics) throws IOException {
		IEventBean<T> eb = evFactory.createFor(type, topics);
		String xml = evFactory.to(eb);
		logger.debug("SEND: " + xml);
		byte[] b = xml.getBytes(DEFAULT_CHARSET);
		DatagramPacket dp = new DatagramPacket(b, b.length, group, port);
		socket.send(dp);
	}

	protected void receivedBye(IEventBean<T> eb) {
		// remove all given topics
		if (eb.getTopics().length != 0)
			for (String topic : eb.getTopics())
				knownHosts.remove(topic, eb.getHost());

		// no topics given: forget the host entirely
		else
			knownHosts.remove(eb.getHost());

	}

	/**
	 * A host added again to a topic it already holds changes nothing, so repeated ON_AIR events
	 * only refresh its timestamp.
	 */
	protected void receivedOnAir(IEventBean<T> eb) {
		knownHosts.renew(eb.getHost());
		for (String topic : eb.getTopics())
			knownHosts.add(topic, eb.getHost());
	}

	protected void receivedHello(IEventBean<T> eb) throws IOException {
		// list the host under the announced topics
		for (String topic : eb.getTopics()) {
			knownHosts.add(topic, eb.getHost());
		}

		// Answers any HELLO with this host's topics, so the new peer learns of this host at once.
		send(EventType.ON_AIR, interestingTopics.toArray(new String[0]));
	}

	/**
	 * Runs on the collector thread after the table update and holds the list lock; a slow listener
	 * delays the next receive.
	 */
	protected void fireEvent(IEventBean<T> eb) {
		synchronized (listeners) {
			for (UDPListener<T> l : listeners)
				l.receivedEvent(eb);
		}
	}

	class UDPEventCollector implements Runnable {
		private volatile boolean interrupted = false;

		@Override
		public void run() {
			while (!interrupted)
				try {
					waitForEvent();
				} catch (Exception e) {
					// close() ends the receive with an exception of its own
					if (!interrupted)
						e.printStackTrace();
				}
		}

		/**
		 * 
		 * <p>
		 * Receives one datagram and dispatches the contained event.
		 * </p>
		 * 
		 * @throws IOException
		 */
		protected void waitForEvent() throws IOException {
			byte[] b = new byte[BUFFER_SZ];
			DatagramPacket dp = new DatagramPacket(b, b.length);

			socket.receive(dp);
			// getData() returns the whole buffer, so a 100-byte datagram leaves 3996 zero bytes,
			// which trim() strips.
			String s = new String(dp.getData(), DEFAULT_CHARSET).trim();

			logger.debug("UDP RECEIVED raw:" + s);

			IEventBean<T> eb = evFactory.from(s);
			// Drops datagrams that are no event, and events this host sent itself.
			if (eb == null || eb.getHost().getIdentifier()
					.equals(evFactory.getLocalHost().getIdentifier()))
				return;
			
			logger.info("received " + eb);

			switch (eb.getEventType()) {
			case HELLO:
				receivedHello(eb);
				break;
			case BYE:
				receivedBye(eb);
				break;
			case ON_AIR:
				receivedOnAir(eb);
				break;
			}

			fireEvent(eb);
		}
	}

	/**
	 * Peers keep this host listed only while this period stays shorter than their old-time limit.
	 */
	class OnAirSender extends TimerTask {
		@Override
		public void run() {
			try {
				send(EventType.ON_AIR, interestingTopics.toArray(new String[0]));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public HostSubscriptions<Host<T>> getKnownHosts() {
		return knownHosts;
	}

	public void addListener(UDPListener<T> listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(UDPListener<T> listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public EventFactory<?> getEvFactory() {
		return evFactory;
	}

	public void setEvFactory(EventFactory<T> evFactory) {
		this.evFactory = evFactory;
	}

	private static final int BUFFER_SZ = 4096;

}
