/*
 * A host record written as XML, made of an identifier, a network and a free-form information
 * String. Equality and hashing use only the identifier.
 */
package lanbero.net.comsys;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A host whose information is a String such as "addr:port". Hosts are equal by identifier, as a
 * host arrives anew with every packet.
 */
@Root(name = "host")
public class SimpleHost implements Host<String> {
	@Element private String identifier;
	@Element private String network;
	@Element private String information;

	/**
	 * For the XML reader, which fills the fields afterwards.
	 */
	private SimpleHost() {
	}

	public SimpleHost(String identifier, String network, String information) {
		this.identifier = identifier;
		this.network = network;
		this.information = information;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public String getNetwork() {
		return network;
	}

	@Override
	public String getInformation() {
		return information;
	}

	@Override
	public int hashCode() {
		// Hosts "h1" with information "a:1" and "b:2" are equal and hash alike, so a set keeps
		// only the first one added.
		return identifier.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SimpleHost && identifier.equals(((SimpleHost) obj).identifier);
	}

	@Override
	public String toString() {
		// For example h1@a:1.
		return identifier + "@" + information;
	}
}
