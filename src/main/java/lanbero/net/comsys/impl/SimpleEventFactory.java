/*
 * Builds, serializes and parses event beans as XML strings through a single shared static
 * Persister. createFor stamps each event with the local host, which is built once from the
 * config's UUID, domain and "grantAddr:grantPort" and then cached. to flattens newlines to spaces,
 * and from returns null when parsing fails, so callers must check for null.
 */
package lanbero.net.comsys.impl;

import java.io.StringWriter;

import org.simpleframework.xml.core.Persister;

import lanbero.net.comsys.ComSysConfig;
import lanbero.net.comsys.SimpleHost;
import lanbero.net.comsys.udp.EventBean;
import lanbero.net.comsys.udp.EventFactory;
import lanbero.net.comsys.udp.EventType;
import lanbero.net.comsys.udp.IEventBean;

public class SimpleEventFactory implements EventFactory<String> {
	private ComSysConfig config;
	private SimpleHost localhost;
	private static Persister serializer = new Persister();

	public SimpleEventFactory(ComSysConfig config) {
		this.config = config;
	}

	@Override
	public String to(IEventBean<String> eb) {
		StringWriter sw = new StringWriter();
		try {

			serializer.write(eb, sw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Newlines become spaces so the XML fits on one line. After a write failure the stack
		// trace is printed and whatever was written, possibly nothing, is returned.
		return sw.toString().replace('\n', ' ');
	}

	@Override
	public IEventBean<String> createFor(EventType et, String... topic) {
		return new EventBean<>(et, getLocalHost(), topic);
	}

	@Override
	public IEventBean<String> from(String xml) {
		try {
			// Any read exception is swallowed and mapped to null below.
			return (IEventBean<String>) serializer.read(EventBean.class, xml);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public SimpleHost getLocalHost() {
		if (localhost == null) {
			localhost = createLocalHost();
		}
		return localhost;
	}

	SimpleHost createLocalHost() {
		// Host name node1 with grant port 23456, for example, gives the information string
		// node1:23456.
		return new SimpleHost(config.getUUID(), config.getDomain(),
				config.getGrantAddr() + ":" + config.getGrantPort());
	}
}
