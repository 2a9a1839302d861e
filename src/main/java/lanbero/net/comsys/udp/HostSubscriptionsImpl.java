package lanbero.net.comsys.udp;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lanbero.net.comsys.ComSysConfig;
import lanbero.net.comsys.Host;
import lanbero.net.comsys.HostSubscriptions;

/**
 * 
 * @param <T>
 *            address type
 */
public class HostSubscriptionsImpl<T> implements HostSubscriptions<Host<T>> {

	/**
	 * Topic to subscribed hosts, while lastTime holds each host's last sign of life in
	 * milliseconds.
	 */
	private Multimap<String, Host<T>> subscription = HashMultimap.create();
	private Map<Host<T>, Long> lastTime = Maps.newHashMap();

	private long timeDiff;

	public HostSubscriptionsImpl(ComSysConfig config, Timer timer) {
		timeDiff = config.getOldTimeDiff();

		// The first clean-up runs after twice the period, then once per period; e.g. 5000 gives
		// 10000, 15000, 20000 ms.
		timer.schedule(new CleanTask(),
				config.getSubscriptionListCleanerTime() * 2L,
				config.getSubscriptionListCleanerTime());
	}

	@Override
	synchronized
	public void add(String topic, Host<T> host) {
		// Adding counts as a sign of life, so a new host is not dropped by the next clean-up.
		subscription.put(topic, host);		
		renew(host);
	}

	@Override
	synchronized
	public void remove(String topic, Host<T> address) {
		this.subscription.remove(topic, address);
		// The timestamp is dropped even if the host still holds other topics.
		lastTime.remove(address);
	}

	@Override
	synchronized
	public void renew(Host<T> address) {
		lastTime.put(address, System.currentTimeMillis());
	}

	@Override
	synchronized
	public void cleanup() {
		long cur = System.currentTimeMillis();
		// Only hosts silent longer than timeDiff are dropped from all topics.
		for (Map.Entry<Host<T>, Long> e : lastTime.entrySet()) {
			// remove(Host) changes only subscription, so iterating lastTime here is not disturbed.
			if (cur - e.getValue() > this.timeDiff)
				this.remove(e.getKey());
		}
	}

	@Override
	public void remove(Host<T> key) {
		// iterate over a snapshot, the live multimap is modified in the loop
		Multimap<String, Host<T>> iter = HashMultimap.create(this.subscription); 
		for (Map.Entry<String, Host<T>> e : iter.entries()) {
			if (key.equals(e.getValue()))
				subscription.remove(e.getKey(), e.getValue());
		}
	}

	class CleanTask extends TimerTask {
		@Override
		public void run() {
			cleanup();
		}
	}

	@Override
	public Collection<Host<T>> getHosts(String name) {
		// A read-only view that follows later changes, and an unknown name gives an empty
		// collection.
		return Collections.unmodifiableCollection(this.subscription.get(name));
	}

}
