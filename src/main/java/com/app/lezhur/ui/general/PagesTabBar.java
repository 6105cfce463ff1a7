package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tabs side by side over a PagesView, with an indicator line under the selected tab: a tap on a
 * tab shows its page, a swipe to another page selects its tab.
 */
public class PagesTabBar extends LinearLayout {
	private final Paint mIndicatorPaint = new Paint();
	private int mIndicatorThickness = 0;
	private int mSelectedIndex = -1;
	private PagesView mPagesView = null;
	private onSelectedTabChangeListener mListener = null;

	/**
	 * Told of each selection, a tap on the selected tab too (then index == oldIndex). The first
	 * selection reports oldIndex -1.
	 */
	public interface onSelectedTabChangeListener {
		void onSelectedTabChanged(int index, int oldIndex);
	}

	public PagesTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setIndicatorAttr(int color, int thickness) {
		mIndicatorPaint.setColor(color);
		mIndicatorThickness = thickness;
		invalidate();
	}

	public void addPagesTabView(View tabView) {
		addView(tabView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		tabView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectedTab(indexOfChild(v));
			}
		});
	}

	public void setPagesTabContext(PagesView pagesView) {
		mPagesView = pagesView;
		mPagesView.setOnPageChangeListener(new PagesView.OnPageChangeListener() {
			@Override
			public void onPageChanged(int index) {
				if (index != mSelectedIndex) {
					setSelectedTab(index);
				}
			}
		});
	}

	public void setOnSelectedTabChangeListener(onSelectedTabChangeListener listener) {
		mListener = listener;
	}

	public void setSelectedTab(int index) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		int oldIndex = mSelectedIndex;
		mSelectedIndex = index;
		for (int i = 0; i < getChildCount(); ++i) {
			getChildAt(i).setSelected(i == index);
		}
		invalidate();
		if (mPagesView != null) {
			mPagesView.showPage(index);
		}
		if (mListener != null) {
			mListener.onSelectedTabChanged(index, oldIndex);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mSelectedIndex >= 0 && mSelectedIndex < getChildCount()) {
			View tab = getChildAt(mSelectedIndex);
			canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorThickness, tab.getRight(),
					getHeight(), mIndicatorPaint);
		}
	}
}
