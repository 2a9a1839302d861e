/*
 * Carries one event as XML, with the type as an attribute and the sending host and topic list as
 * elements. The host can be replaced after reading. The topic array is kept exactly as passed,
 * with no copy, and is handed out as is.
 */
package lanbero.net.comsys.udp;

import java.util.Arrays;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

import lanbero.net.comsys.Host;

/**
 * An event as it travels in one datagram: its type, the host that sent it and its topics.
 */
@Root(name = "event")
public class EventBean<T> implements IEventBean<T> {
	@Attribute private EventType type;
	@Element private Host<T> host;
	@ElementArray private String[] topics;

	/**
	 * For the XML reader, which fills the fields afterwards.
	 */
	private EventBean() {
	}

	public EventBean(EventType type, Host<T> host, String... topics) {
		this.type = type;
		this.host = host;
		this.topics = topics;
	}

	@Override
	public EventType getEventType() {
		return type;
	}

	@Override
	public Host<T> getHost() {
		return host;
	}

	@Override
	public void setHost(Host<T> publisher) {
		this.host = publisher;
	}

	@Override
	public String[] getTopics() {
		return topics;
	}

	@Override
	public String toString() {
		// For example: the type name, then "from h1@a:1 [x, y]" for host h1@a:1 and topics x and
		// y.
		return type + " from " + host + " " + Arrays.toString(topics);
	}
}
