/*
 * Narrows the measure specs handed to the FrameLayout measuring code so that each dimension stays
 * within an optional cap, set either from the maxWidth and maxHeight attributes or through the
 * setters.
 */
package com.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * BoxView<br/>
 * <br/>
 * A FrameLayout that limits its measured size to an optional maximum width
 * and height
 */
public class BoxView extends FrameLayout {

	/**
	 * A value of -1, the default when the attribute is absent, means no cap; any value of 0 or
	 * more caps that dimension in pixels.
	 */
	private int mMaxWidth = -1;
	private int mMaxHeight = -1;

	public BoxView(Context context) {
		this(context, null);
	}

	public BoxView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray attrsArray = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.maxWidth,
						android.R.attr.maxHeight, });

		mMaxWidth = attrsArray.getDimensionPixelSize(0, -1);
		mMaxHeight = attrsArray.getDimensionPixelSize(1, -1);

		attrsArray.recycle();
	}

	/**
	 * Layout is requested only when the cap actually changes, so repeated calls with the same
	 * value cost nothing.
	 */
	public void setMaxWidth(int maxWdith) {
		if (mMaxWidth != maxWdith) {
			mMaxWidth = maxWdith;
			requestLayout();
		}
	}

	public void setMaxHeight(int maxHeight) {
		if (mMaxHeight != maxHeight) {
			mMaxHeight = maxHeight;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Bounded modes keep their mode but take the smaller of cap and parent size; for example,
		// EXACTLY 500 with a cap of 300 becomes EXACTLY 300, while EXACTLY 200 stays 200.
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.AT_MOST:
			if (mMaxWidth >= 0)
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(
						Math.min(mMaxWidth, parentWidth),
						MeasureSpec.AT_MOST);
			break;

		// With no parent bound, the cap becomes an AT_MOST bound, so content smaller than the cap
		// can still measure smaller.
		case MeasureSpec.UNSPECIFIED:
			if (mMaxWidth >= 0)
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth,
						MeasureSpec.AT_MOST);
			break;

		case MeasureSpec.EXACTLY:
			if (mMaxWidth >= 0)
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(
						Math.min(mMaxWidth, parentWidth), MeasureSpec.EXACTLY);
			break;

		default:
			assert (false);
			break;
		}

		switch (MeasureSpec.getMode(heightMeasureSpec)) {
		case MeasureSpec.AT_MOST:
			if (mMaxHeight >= 0)
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(
						Math.min(mMaxHeight, parentHeight),
						MeasureSpec.AT_MOST);
			break;

		case MeasureSpec.UNSPECIFIED:
			if (mMaxHeight >= 0)
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
						MeasureSpec.AT_MOST);
			break;

		case MeasureSpec.EXACTLY:
			if (mMaxHeight >= 0)
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(
						Math.min(mMaxHeight, parentHeight), MeasureSpec.EXACTLY);
			break;

		default:
			assert (false);
			break;
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
