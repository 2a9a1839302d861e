package lanbero.net.locking;

import javax.management.MXBean;

@MXBean(true)
public interface LockGranterMBean {
	/**
	 * Receives the domain, name and request time of a remote lock request.
	 */
	void grantLock(String lockDomain, String name, Long time);
}
