package com.app.ui.gesture;

import android.graphics.Rect;

/**
 * A view whose content scrolls under a viewport.
 */
public interface Scrollable {

	public static enum ScrollState {
		IDLE, DRAG, FLING, SMOOTH
	}

	public interface OnScrollListener {
		void onScrollStateChanged(Scrollable view, ScrollState oldState, ScrollState newState);

		void onScroll(Scrollable view, boolean viewportChanged);
	}

	/**
	 * The visible part of the content, in content coordinates.
	 */
	Rect getViewportBounds();

	void setOnScrollListener(OnScrollListener listener);
}
