package com.app.ui.utils;

/**
 * Predicate that CollectionUtils uses to pick items from an iterable.
 */
public interface Filter<TItem> {

	/**
	 * Test required item
	 * 
	 * @param item
	 *            item to test
	 * 
	 * @return true if item passed the filter test, false otherwise
	 */
	boolean filter(TItem item);
}
