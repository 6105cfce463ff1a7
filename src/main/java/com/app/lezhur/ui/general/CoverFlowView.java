/*
 * Lays item views out in a horizontal scrolling row and passes a tap on any item to one listener,
 * together with the tapped view. Each measure pass sets every item's width to the strip's inner
 * height, so the items come out square.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.ui.utils.UiUtils;
import com.app.ui.view.LinearScrollView;

/**
 * A horizontal strip of item views that scrolls; each item is a square as tall as the strip.
 */
public class CoverFlowView extends LinearScrollView {
	private OnClickListener mOnClickListener = null;

	public interface OnClickListener {
		void onClick(CoverFlowView vg, View child);
	}

	public CoverFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setThumbEnabled(false);
	}

	public void setOnClickListener(OnClickListener listener) {
		mOnClickListener = listener;
	}

	public void addItemView(View itemView) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Every item, the first one too, gets a 5 dp gap on its left.
		params.leftMargin = UiUtils.dip2px(getContext(), 5);
		addView(itemView, params);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so it can be set before or after items are
				// added.
				if (mOnClickListener != null) {
					mOnClickListener.onClick(CoverFlowView.this, v);
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a 100 px tall strip with 10 px top and 10 px bottom padding gives items 80
		// px wide; a negative result is clamped to 0.
		int side = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); ++i) {
			getChildAt(i).getLayoutParams().width = Math.max(0, side);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
