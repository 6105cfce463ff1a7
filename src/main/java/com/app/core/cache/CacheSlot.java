package com.app.core.cache;

/**
 * One value of a cache under its key. Holders aquire it from the cache and release it when done;
 * a slot that is held never leaves memory.
 */
public class CacheSlot<T> {
	public final Cache.CacheKey mKey;
	public final T mValue;
	public boolean mIsDiscarded = false;
	int mRefCount = 0;
	int mMemUsage = 0;

	CacheSlot(Cache.CacheKey key, T value) {
		mKey = key;
		mValue = value;
	}
}
