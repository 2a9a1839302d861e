package lanbero.net.comsys;

import java.util.Collection;

/**
 * Each network name keys its own list; remove(T) takes a host out of every list.
 */
public interface HostSubscriptions<T extends Host<?>> {

	/**
	 * Add an host to the network with network. New or existing object is pulled
	 * to the end of the collection.
	 * 
	 * @param network
	 *            name of network
	 * @param host
	 *            object of host.
	 */
	void add(String network, T host);

	/**
	 * remove an host in the network.
	 * 
	 * @param network
	 *            name of network
	 * @param h
	 *            object of host
	 */
	void remove(String network, T h);

	/**
	 * remove an host-obj from all network-subscription lists.
	 * 
	 * @param h
	 *            object of host
	 */
	void remove(T h);

	/**
	 * Moves the host so getHosts orders it as most recent.
	 */
	void renew(T host);

	/** retrive ueber alle netzwerke die susbscriptions ab und loescht die alten */
	void cleanup();

	/**
	 * Get a complete sorted (for {@link #renew(Host)} host list. The first has the
	 * current time, the last has the older.
	 * 
	 * @param network
	 *            name of network
	 * @return a full ordered host collection
	 */
	Collection<T> getHosts(String network);

}
