package com.app.lezhur.ui.general;

import android.widget.ImageView.ScaleType;

/**
 * How a PicView fits its picture into its bounds.
 */
public enum PicStretch {
	/** Stretched to fill the bounds. */
	SCALE_FILL(ScaleType.FIT_XY),
	/** Scaled, keeping its aspect, to cover the bounds; the overflow is cut off. */
	SCALE_CROP(ScaleType.CENTER_CROP),
	/** Scaled, keeping its aspect, to fit inside the bounds, centred. */
	CENTER(ScaleType.FIT_CENTER);

	final ScaleType mScaleType;

	PicStretch(ScaleType scaleType) {
		mScaleType = scaleType;
	}
}
