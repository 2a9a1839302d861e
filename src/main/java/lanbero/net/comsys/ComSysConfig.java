/*
 * Read-only settings: two timings, multicast address and port, domain, grant address and port,
 * hostname and UUID.
 */
package lanbero.net.comsys;

public interface ComSysConfig {
	long getOldTimeDiff();
	long getSubscriptionListCleanerTime();
	int getMutlicastPort();
	String getMulticastAddr();
	String getDomain();
	int getGrantPort();
	String getHostname();
	String getUUID();
	String getGrantAddr();
}
