package lanbero.net.comsys.udp;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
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
	public void remove(String topic, Host<T> host) {
		this.subscription.remove(topic, host);
		// The timestamp is dropped once the host holds no other topic, so cleanup still finds it.
		if (!subscription.containsValue(host))
			lastTime.remove(host);
	}

	@Override
	synchronized
	public void renew(Host<T> host) {
		lastTime.put(host, System.currentTimeMillis());
	}

	@Override
	synchronized
	public void cleanup() {
		long now = System.currentTimeMillis();
		// Only hosts silent longer than timeDiff are dropped from all topics, and their timestamps.
		for (Iterator<Map.Entry<Host<T>, Long>> i = lastTime.entrySet().iterator(); i.hasNext();) {
			Map.Entry<Host<T>, Long> e = i.next();
			// remove(Host) changes only subscription, so iterating lastTime here is not disturbed.
			if (now - e.getValue() > this.timeDiff) {
				this.remove(e.getKey());
				i.remove();
			}
		}
	}

	@Override
	synchronized
	public void remove(Host<T> host) {
		// iterate over a snapshot, the live multimap is modified in the loop
		Multimap<String, Host<T>> snapshot = HashMultimap.create(this.subscription); 
		for (Map.Entry<String, Host<T>> e : snapshot.entries()) {
			if (host.equals(e.getValue()))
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
	synchronized
	public Collection<Host<T>> getHosts(String name) {
		// A copy, the latest sign of life first, and an unknown name gives an empty collection.
		List<Host<T>> hosts = new ArrayList<Host<T>>(this.subscription.get(name));
		Collections.sort(hosts, new Comparator<Host<T>>() {
			@Override
			public int compare(Host<T> a, Host<T> b) {
				return lastTime.get(b).compareTo(lastTime.get(a));
			}
		});
		return Collections.unmodifiableCollection(hosts);
	}

}
