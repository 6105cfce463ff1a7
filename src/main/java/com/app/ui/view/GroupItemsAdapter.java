package com.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items adapter that also splits its items into groups, each with a title view and a size.
 */
public interface GroupItemsAdapter extends ItemsAdapter {

	/**
	 * @return group count
	 */
	int getGroupCount();

	/**
	 * @param groupPosition
	 *            group position (0 based)
	 * 
	 * @return group title to be display
	 */
	View getGroupTitleView(int groupPosition, View convertView, ViewGroup parent);

	/**
	 * @param groupPosition
	 *            group position (0 based)
	 * 
	 * @return size of group
	 */
	int getGroupSize(int groupPosition);
}
