package lanbero.net.comsys;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ComSysConfig", strict = true)
public class DefaultComSysConfig implements ComSysConfig {
	/**
	 * TimeUnit turns 30 seconds into 30000 milliseconds.
	 */
	@Element private long oldTimeDiff = TimeUnit.SECONDS.toMillis(30);
	@Element private long subscriptionCleanTime = TimeUnit.SECONDS.toMillis(30);
	@Element private String multicastAddr = "228.5.6.7";
	@Element private int multicastPort = 6879;
	@Element private String domain = ".";
	/**
	 * Backs getGrantPort; 0 is treated as unset.
	 */
	@Element private int jmxPort;
	@Element private String uuid;

	@Override
	public long getOldTimeDiff() {
		return oldTimeDiff;
	}

	@Override
	public long getSubscriptionListCleanerTime() {
		return subscriptionCleanTime;
	}

	@Override
	public String getMulticastAddr() {
		return multicastAddr;
	}

	@Override
	public int getMutlicastPort() {
		return multicastPort;
	}

	@Override
	public String getDomain() {
		return domain;
	}

	public void setOldTimeDiff(long oldTimeDiff) {
		this.oldTimeDiff = oldTimeDiff;
	}

	public void setSubscriptionCleanTime(long subscriptionCleanTime) {
		this.subscriptionCleanTime = subscriptionCleanTime;
	}

	public void setMulticastAddr(String multicastAddr) {
		this.multicastAddr = multicastAddr;
	}

	public void setMulticastPort(int multicastPort) {
		this.multicastPort = multicastPort;

	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	@Override
	public String getHostname() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	@Override
	public int getGrantPort() {
		// nextInt(40000) yields 0..39999, so the drawn port lies in 20000..59999.
		if (jmxPort == 0) {
			jmxPort = new Random().nextInt(40000) + 20000;
		}
		return jmxPort;
	}
	@Override
	public String getUUID() {
		// Generated once and stored, so later calls return the same UUID.
		if (uuid == null)
			uuid = UUID.randomUUID().toString();
		return uuid;
	}

	@Override
	public String getGrantAddr() {
		return getHostname();
	}
}
