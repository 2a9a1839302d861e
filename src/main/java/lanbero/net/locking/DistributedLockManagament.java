package lanbero.net.locking;

import com.google.common.collect.Maps;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import lanbero.net.comsys.ComSysConfig;
import lanbero.net.comsys.DefaultComSysConfig;
import lanbero.std.collection.Tuple2;

/**
 * Organize the different DistributedLock for one Manager. he is responsible for
 * the global behavior of the locks.
 *
 */
public class DistributedLockManagament {
	/**
	 * Managers by domain name, one for each; the granter finds the manager of a request here.
	 */
	static final Map<String, DistributedLockManagament> LOCK_MNG = Maps.newConcurrentMap();
	private static ComSysConfig config = new DefaultComSysConfig();

	public static void setConfig(ComSysConfig c) {
		synchronized (config) {
			config = c;
		}
	}

	/**
	 * return a manager on the default domain.
	 */
	public static DistributedLockManagament getDefaultManager() {
		synchronized (config) {
			return getManager("DEFAULT");
		}
	}

	public static DistributedLockManagament getManager(String name) {
		synchronized (config) {
			DistributedLockManagament dlm = LOCK_MNG.get(name);
			if (dlm == null) {
				dlm = new DistributedLockManagament(config);
				dlm.lockDomain = name;
				LOCK_MNG.put(name, dlm);
			}
			return dlm;
		}
	}

	// real Manager

	private ReentrantReadWriteLock rwlock = new ReentrantReadWriteLock(true);
	/**
	 * This host's outstanding requests as (name, request time); reqWait holds remote requests back
	 * while an older one for the same name is listed.
	 */
	private List<Tuple2<String, Long>> pendingLocks = new LinkedList<>();
	private List<String> grantedLocks = new LinkedList<>();
	/**
	 * Fair lock held from lock() until unlock(), so only one local thread holds any name at a
	 * time; unlock must run on the locking thread.
	 */
	private Lock localLock = new ReentrantLock(true);

	private Logger logger = Logger.getLogger("COM_SYS");

	private String lockDomain;
	private LockNetworkHandler lnh;
	/**
	 * This host's identifier, as its requests carry it, and the latest time of a remote request
	 * let pass, which every later local request exceeds.
	 */
	private final String hostId;
	private long passedTime;

	public DistributedLockManagament(ComSysConfig config) {
		lnh = new LockNetworkHandler(config);
		hostId = config.getUUID();
	}

	public DistributedLock createLock(String name) {
		return new DistributedLockImpl(name, this);
	}

	public boolean isLocked(String name) {
		rwlock.readLock().lock();
		try {
			return grantedLocks.contains(name);
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * 0. local Lock
	 * 
	 * 1. 2. sende Anfrage 3. Warte auf keine Anderen.
	 * 
	 * FirstInFirstOut
	 * 
	 * @param name
	 *            name of the lock
	 */
	public void lock(String name) {
		localLock.lock();

		rwlock.writeLock().lock();
		// Taken with the write lock, so it is later than any remote request let pass before.
		Tuple2<String, Long> request = Tuple2.create(name, Math.max(System.currentTimeMillis(), passedTime + 1));
		pendingLocks.add(request);
		rwlock.writeLock().unlock();

		// Blocks until every known host has answered or failed; they compare the time listed here.
		lnh.lock(lockDomain, name, request.get2());

		synchronized (pendingLocks) {
			rwlock.writeLock().lock();
			pendingLocks.remove(request);
			pendingLocks.notifyAll();
			grantedLocks.add(name);
			rwlock.writeLock().unlock();
		}
	}

	/**
	 * Removes the granted lock and releases the local lock.
	 * 
	 * @param name
	 *            name of the lock
	 */
	public void unlock(String name) {
		rwlock.writeLock().lock();
		synchronized (grantedLocks) {
			grantedLocks.remove(name);
			grantedLocks.notifyAll();
		}
		rwlock.writeLock().unlock();

		localLock.unlock();
	}

	/**
	 * Holds back a remote request until no older local request for name is pending and name is no
	 * longer granted.
	 */
	public void reqWait(String name, Long time, String host) throws InterruptedException {
		logger.debug("DistributedLockManagament.reqWait()");

		synchronized (pendingLocks) {
			// notified when there is not more log with this id
			do {
				boolean olderPending = false;
				// if there was a previous lock; the read lock is not held while waiting, as lock()
				// and unlock() need the write lock to go on
				rwlock.readLock().lock();
				for (Tuple2<String, Long> t : pendingLocks) {
					// An earlier local request wins; of equal times, that of the smaller host
					// identifier, so that both hosts agree.
					if (t.get1().equals(name) && (t.get2().compareTo(time) < 0
							|| t.get2().equals(time) && hostId.compareTo(host) < 0)) {
						olderPending = true;
						break;
					}
				}
				if (!olderPending)
					passedTime = Math.max(passedTime, time);
				rwlock.readLock().unlock();
				if (olderPending)
					pendingLocks.wait();
				else
					break;
			} while (true);
		}

		// A local holder of name is waited for below. Waiting for the local lock as well would
		// deadlock: a younger local request holds it while it waits for this host's answer.

		// next condition: the next was confirmed
		synchronized (grantedLocks) {
			// notified when the removal of the lock is done
			while (grantedLocks.contains(name)) {
				grantedLocks.wait();
			}
		}
	}
}
