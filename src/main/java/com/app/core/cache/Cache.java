package com.app.core.cache;

import java.util.LinkedHashMap;

/**
 * Reference-counted slots of values, kept by key, least recently used first. When the values
 * take more than the capacity (as memUsage counts it), the least recently used slots that no one
 * holds are shrunk out of the cache: doShrinkCacheSlot may keep them elsewhere (on disk), then
 * their values are recycled. The name is for the subclass (FileCache keeps its files under it).
 */
public abstract class Cache<T> {

	public static class CacheKey {
		public CacheKey() {
		}
	}

	private final int mSlotCapacity;
	private final CacheValueFactory<T> mDefaultFactory;
	private final LinkedHashMap<CacheKey, CacheSlot<T>> mSlots = new LinkedHashMap<CacheKey, CacheSlot<T>>(16, 0.75f, true);
	private int mMemUsage = 0;

	public Cache(String cacheName, int slotCapacity, CacheValueFactory<T> defaultFactory) {
		mSlotCapacity = slotCapacity;
		mDefaultFactory = defaultFactory;
	}

	/**
	 * A new slot for the key; an older slot under the key is discarded first.
	 */
	public synchronized CacheSlot<T> aquireNewSlot(CacheKey slotKey, CacheValueFactory<T> factory, Object... newParams) {
		discardSlot(slotKey);
		return hold(addCacheSlot(slotKey, factory, newParams));
	}

	/**
	 * The slot that the cache keeps for the key, or null.
	 */
	public synchronized CacheSlot<T> aquireCachedSlot(CacheKey slotKey) {
		return hold(findCacheSlot(slotKey, false));
	}

	public synchronized CacheSlot<T> aquireCachedOrNewSlot(CacheKey slotKey, CacheValueFactory<T> factory, Object... newParams) {
		CacheSlot<T> slot = findCacheSlot(slotKey, false);
		return slot != null ? hold(slot) : aquireNewSlot(slotKey, factory, newParams);
	}

	public synchronized void releaseSlot(CacheSlot<T> slot) {
		if (--slot.mRefCount > 0) {
			return;
		}
		if (slot.mIsDiscarded) {
			drop(slot);
			return;
		}
		// The holder may have written the value (a file), so it is measured again.
		int usage = memUsage(slot.mValue);
		mMemUsage += usage - slot.mMemUsage;
		slot.mMemUsage = usage;
		shrink();
	}

	public synchronized boolean containsSlot(CacheKey slotKey) {
		return findCacheSlot(slotKey, false) != null;
	}

	/**
	 * The slot leaves the cache once no one holds it; doDiscardCacheSlot drops what is kept of
	 * it elsewhere, even when memory has no slot for the key.
	 */
	public synchronized void discardSlot(CacheKey slotKey) {
		CacheSlot<T> slot = mSlots.get(slotKey);
		if (slot == null) {
			doDiscardCacheSlot(new CacheSlot<T>(slotKey, null));
		} else if (!slot.mIsDiscarded) {
			slot.mIsDiscarded = true;
			doDiscardCacheSlot(slot);
			if (slot.mRefCount == 0) {
				drop(slot);
			}
		}
	}

	protected synchronized CacheSlot<T> findCacheSlot(CacheKey slotKey, boolean includesDiscarded) {
		CacheSlot<T> slot = mSlots.get(slotKey);
		return slot != null && (includesDiscarded || !slot.mIsDiscarded) ? slot : null;
	}

	/**
	 * Puts a slot with a new value in memory, or null when the factory makes none. When the cache
	 * is full, the value of the first slot shrunk out is offered to the factory for reuse.
	 */
	protected synchronized CacheSlot<T> addCacheSlot(CacheKey slotKey, CacheValueFactory<T> factory, Object... newParams) {
		factory = factory != null ? factory : mDefaultFactory;
		CacheSlot<T> eldest = mMemUsage >= mSlotCapacity ? eldestFreeSlot() : null;
		T value = eldest != null ? shrinkOut(eldest, factory, newParams) : null;
		if (value == null) {
			value = factory.newCacheValue(newParams);
		}
		if (value == null) {
			return null;
		}
		CacheSlot<T> slot = new CacheSlot<T>(slotKey, value);
		CacheSlot<T> old = mSlots.put(slotKey, slot);
		if (old != null) {
			mMemUsage -= old.mMemUsage;
			old.mMemUsage = 0;
		}
		slot.mMemUsage = memUsage(value);
		mMemUsage += slot.mMemUsage;
		return slot;
	}

	protected void doShrinkCacheSlot(CacheSlot<T> slot) {
	}

	protected void doDiscardCacheSlot(CacheSlot<T> slot) {
	}

	protected abstract boolean doRecycleCacheValue(T cacheValue, boolean wantSweep);

	protected abstract int memUsage(T cacheValue);

	private CacheSlot<T> hold(CacheSlot<T> slot) {
		if (slot != null) {
			slot.mRefCount++;
			shrink();
		}
		return slot;
	}

	/**
	 * Shrinks the least recently used free slots out until the values fit.
	 */
	private void shrink() {
		CacheSlot<T> slot;
		while (mMemUsage > mSlotCapacity && (slot = eldestFreeSlot()) != null) {
			shrinkOut(slot, null, null);
		}
	}

	private CacheSlot<T> eldestFreeSlot() {
		for (CacheSlot<T> slot : mSlots.values()) {
			if (slot.mRefCount == 0) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * Takes a free slot out of memory; returns its value when the factory takes it for reuse.
	 */
	private T shrinkOut(CacheSlot<T> slot, CacheValueFactory<T> factory, Object[] newParams) {
		mSlots.remove(slot.mKey);
		mMemUsage -= slot.mMemUsage;
		slot.mMemUsage = 0;
		doShrinkCacheSlot(slot);
		if (factory != null && factory.reuseCacheValue(slot.mValue, newParams)) {
			return slot.mValue;
		}
		doRecycleCacheValue(slot.mValue, true);
		return null;
	}

	private void drop(CacheSlot<T> slot) {
		if (mSlots.get(slot.mKey) == slot) {
			mSlots.remove(slot.mKey);
		}
		mMemUsage -= slot.mMemUsage;
		slot.mMemUsage = 0;
		doRecycleCacheValue(slot.mValue, false);
	}
}
