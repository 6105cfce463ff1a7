package com.app.lezhur.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.ui.view.LinearScrollView;

/**
 * Pages side by side, one viewport wide each; a swipe comes to rest on a page.
 */
public class PagesView extends LinearScrollView {
	private OnPageChangeListener mOnPageChangeListener = null;

	/**
	 * Told of the page that a swipe, showNext or showPage brings into view.
	 */
	public interface OnPageChangeListener {
		void onPageChanged(int index);
	}

	public PagesView(Context context) {
		this(context, null);
	}

	public PagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setThumbEnabled(false);
	}

	public void addPageView(View pageView, LinearLayout.LayoutParams params) {
		addView(pageView, getChildCount(), params);
	}

	public int getShowingPageIndex() {
		int width = getViewportLength();
		if (width <= 0 || getChildCount() < 1) {
			return 0;
		}
		int index = Math.round(getScrollX() / (float) width);
		return Math.max(0, Math.min(index, getChildCount() - 1));
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	public void showPage(int index) {
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		smoothScrollTo(Math.min(index * getViewportLength(), getMaxScrollPos()));
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageChanged(index);
		}
	}

	public void showNext() {
		showPage(getShowingPageIndex() + 1);
	}

	@Override
	public void springBack() {
		showPage(getShowingPageIndex());
	}

	@Override
	protected void onRelease(int velocity) {
		int width = getViewportLength();
		if (width <= 0) {
			super.onRelease(velocity);
			return;
		}
		int index = getScrollX() / width;
		// A quick swipe turns one page; a slow one rests on the page that shows most.
		if (Math.abs(velocity) > 500) {
			showPage(velocity > 0 ? index + 1 : (getScrollX() + width - 1) / width - 1);
		} else {
			springBack();
		}
	}
}
