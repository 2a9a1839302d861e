/*
 * One decoded multicast event: its kind, the sending host and the topics it carries.
 */
package lanbero.net.comsys.udp;

import lanbero.net.comsys.Host;

public interface IEventBean<T> {
	public EventType getEventType();

	public Host<T> getHost();

	public void setHost(Host<T> publisher);

	public String[] getTopics();
}
