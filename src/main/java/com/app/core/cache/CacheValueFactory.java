package com.app.core.cache;

/**
 * Makes the values of new cache slots.
 */
public interface CacheValueFactory<T> {

	T newCacheValue(Object[] newParams);

	/**
	 * Offered the value of a slot that leaves the cache; true when the value was made fit for
	 * newParams and serves the new slot instead of a new value.
	 */
	boolean reuseCacheValue(T cacheValue, Object[] newParams);
}
