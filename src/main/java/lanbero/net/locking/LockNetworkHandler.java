package lanbero.net.locking;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import lanbero.net.comsys.ComSysConfig;
import lanbero.net.comsys.Host;
import lanbero.net.comsys.impl.SimpleEventFactory;
import lanbero.net.comsys.udp.IEventBean;
import lanbero.net.comsys.udp.UDPCommunicator;
import lanbero.net.comsys.udp.UDPListener;

/**
 * Lock Network Handler, keeps track of the hosts on the locking topic and
 * requests locks from them.
 * 
 * 
 */
public class LockNetworkHandler implements UDPListener<String> {
	final static Charset CHARSET = Charset.forName("ascii");
	private final static String LOCKING_TOPIC = "locking";
	/**
	 * Maps each known host to its information string, which LockRequester splits as "addr:port".
	 */
	private Map<Host<String>, String> clients = Maps.newHashMap();
	private ReentrantReadWriteLock rwClientsLock = new ReentrantReadWriteLock();
	private Logger logger = Logger.getLogger("COM_SYS");

	private ComSysConfig config;
	private RemoteLockGranter rlg;
	/**
	 * One granter for each grant port, as it serves the requests of every lock domain.
	 */
	private static final Map<Integer, RemoteLockGranter> GRANTERS = Maps.newHashMap();

	public LockNetworkHandler(ComSysConfig config) {
		try {
			this.config = config;
			synchronized (GRANTERS) {
				rlg = GRANTERS.get(config.getGrantPort());
				if (rlg == null) {
					rlg = new RemoteLockGranter(config);
					GRANTERS.put(config.getGrantPort(), rlg);
				}
			}

			UDPCommunicator<String> udp = new UDPCommunicator<>(config, new SimpleEventFactory(config));
			udp.addTopic(LOCKING_TOPIC);
			udp.addListener(this);
			udp.start();

			// Hosts already known at start are registered at once; later ones arrive through
			// receivedEvent.
			for (Host<String> host : udp.getKnownHosts().getHosts(LOCKING_TOPIC))
				connectToHost(host);
		} catch (IOException e1) {
			logger.error("", e1);
			// without its network the handler would grant every lock at once
			throw new UncheckedIOException(e1);
		}
	}

	@Deprecated
	private void setUpMXBean() {
	}

	private void connectToHost(Host<String> host) {
		rwClientsLock.writeLock().lock();

		clients.put(host, host.getInformation());

		rwClientsLock.writeLock().unlock();
	}


	@Override
	public void receivedEvent(IEventBean eb) {
		for (String topic : eb.getTopics()) {
			if (!LOCKING_TOPIC.equals(topic))
				continue;

			synchronized (clients) {
				switch (eb.getEventType()) {
				// An ON_AIR from a known host is ignored; from a new host it falls through and is
				// registered like HELLO.
				case  ON_AIR:
					if (clients.containsKey(eb.getHost()))
						break; // Already there. Stablize form some missing
								// packet loss.
				case HELLO:
					connectToHost(eb.getHost());
					break;
				case BYE:
					clients.remove(eb.getHost());
					break;
				default:;
				}
			}
			// An event is handled once even if it lists the locking topic more than once.
			break;
		}
	}

	/**
	 * Requests lock Messages,
	 * 
	 * @param lockDomain
	 *            domain of the lock
	 * @param name
	 *            name of the lock
	 * @param time
	 *            time of the request
	 */
	public void lock(String lockDomain, String name, Long time) {
		logger.debug("try to get log for " + lockDomain + " " + name + " " + time);
		Collection<String> client= null;

		synchronized (clients) {
			// a copy, as hosts come and go while the request runs
			client = Collections.unmodifiableCollection(new ArrayList<String>(clients.values()));
		}
		RemoteLockGranter.Message m = new RemoteLockGranter.Message(lockDomain,name,time,config.getUUID());

		// Blocks until every listed host has answered or failed; with no known hosts it returns at
		// once.
		new LockRequester(client, m).requestLock();
	}

}
