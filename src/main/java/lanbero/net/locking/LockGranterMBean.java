package lanbero.net.locking;

import javax.management.MXBean;

@MXBean(true)
public interface LockGranterMBean {
	/**
	 * Receives the domain, name, request time and requesting host of a remote lock request.
	 */
	void grantLock(String lockDomain, String name, Long time, String host);
}
