/*
 * Abstract FrameLayout base that reads the standard scaleType attribute into a protected field for
 * subclasses, and enables drawing so their onDraw runs.
 */
package com.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class BorderView extends FrameLayout {

	protected ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;

	public BorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		TypedArray attrsArray = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.scaleType });
		// The stored integer is used as an index into ScaleType.values(), defaulting to the FIT_XY
		// ordinal.
		mScaleType = ImageView.ScaleType.values()[attrsArray.getInteger(0,
				mScaleType.ordinal())];
		attrsArray.recycle();
		
		setWillNotDraw(false);
	}

	public ImageView.ScaleType getScaleType() {
		return mScaleType;
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		mScaleType = scaleType;
		requestLayout();
	}
}
