package lanbero.net.comsys.udp;

import lanbero.net.comsys.Host;

public interface EventFactory<T> {

	public Host<T> getLocalHost();

	/**
	 * Topics may be empty: start() passes none, and BYE uses them to scope removal.
	 */
	public IEventBean<T> createFor(EventType type, String... topics);

	public IEventBean<T> from(String value);

	public String to(IEventBean<T> cause);

}
