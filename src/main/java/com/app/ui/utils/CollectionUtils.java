/*
 * Static helpers that walk an Iterable and apply a Filter predicate to find, test for, collect or
 * remove matching items. A null iterable or filter gives null, false or an empty list rather than
 * throwing.
 */
package com.app.ui.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

	public static <T> T search(Iterable<T> iterable, Filter<T> filter) {
		if (iterable == null || filter == null)
			return null;

		for (T item : iterable) {
			if (filter.filter(item))
				return item;
		}

		return null;
	}

	public static <T> boolean contains(Iterable<T> iterable, Filter<T> filter) {
		// A matching item that is itself null counts as not found, because null is also the
		// no-match result.
		return (search(iterable, filter) != null);
	}

	public static <T> List<T> searchAll(Iterable<T> iterable, Filter<T> filter) {
		List<T> list = new ArrayList<T>();

		if (iterable != null && filter != null) {
			for (T item : iterable) {
				if (filter.filter(item))
					list.add(item);
			}
		}

		return list;
	}

	public static <T> T remove(Iterable<T> iterable, Filter<T> filter) {
		if (iterable == null || filter == null)
			return null;

		T removedItem;
		Iterator<T> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			removedItem = iterator.next();
			if (filter.filter(removedItem)) {
				iterator.remove();
				return removedItem;
			}
		}

		return null;
	}
}
