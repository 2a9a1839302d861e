/*
 * Kinds of multicast event: joining or adding topics, leaving, and periodic presence.
 */
package lanbero.net.comsys.udp;

public enum EventType {
	HELLO, BYE, ON_AIR;
}
