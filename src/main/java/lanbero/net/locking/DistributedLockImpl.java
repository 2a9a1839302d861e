/*
 * A named lock that hands lock and unlock to its manager by name, so instances with the same name
 * act as one lock. Only lock and unlock work; the other Lock methods throw
 * UnsupportedOperationException.
 */
package lanbero.net.locking;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

/**
 * A lock by name; locking and unlocking go through its manager.
 */
public class DistributedLockImpl implements DistributedLock {
	private final String name;
	private final DistributedLockManagament manager;

	public DistributedLockImpl(String name, DistributedLockManagament manager) {
		this.name = name;
		this.manager = manager;
	}

	@Override
	public Object getIdentifier() {
		return name;
	}

	@Override
	public void lock() {
		// Returns when the manager's lock returns; this object keeps no lock state of its own.
		manager.lock(name);
	}

	@Override
	public void unlock() {
		manager.unlock(name);
	}

	@Override
	public void lockInterruptibly() throws InterruptedException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean tryLock() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
		throw new UnsupportedOperationException();
	}

	@Override
	public Condition newCondition() {
		throw new UnsupportedOperationException();
	}
}
