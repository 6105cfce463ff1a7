package com.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Serves a list of items and the view that shows each one.
 */
public interface ItemsAdapter {

	int getItemCount();

	Object getItem(int index);

	/**
	 * @param oldView
	 *            a row built before by this adapter, to be reused, or null
	 */
	View getItemView(int index, View oldView, ViewGroup parent);
}
