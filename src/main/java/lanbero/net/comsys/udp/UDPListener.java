package lanbero.net.comsys.udp;

public interface UDPListener<T> {

	/**
	 * This method is called on every received event.
	 * @param eb the received event
	 */
	void receivedEvent(IEventBean<T> eb);

}
