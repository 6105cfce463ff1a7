/*
 * Horizontal scrolling strip of PicView children, rebuilt from scratch on every call. The first
 * overload keeps the non-empty getUriM values of the given pictures and sizes them as 80dp squares
 * with a 5dp left margin. It then hands them to the general overload, which creates one scale-fill
 * PicView per URI, gives each its own copy of the template params, and hides the strip when no
 * picture is added.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.lezhur.domain.CustomPic;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.LinearScrollView;

import java.util.LinkedList;
import java.util.List;

public class CustomPicsView extends LinearScrollView {

	public CustomPicsView(Context context) {
		this(context, null);
	}

	public CustomPicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * The list must not be null, since the loop iterates it directly.
	 */
	public void addCustomPics(List<CustomPic> customPics) {
		removeAllViews();
		int pixels = UiUtils.dip2px(getContext(), 80);
		int margin = UiUtils.dip2px(getContext(), 5);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				pixels, pixels);
		layoutParams.leftMargin = margin;
		List<String> customPicUries = new LinkedList<String>();
		for (CustomPic customPic : customPics) {
			String uri = customPic.getUriM();
			if (!TextUtils.isEmpty(uri)) {
				// Inserting at the current size appends, so the URIs keep the input order; null or
				// empty URIs are dropped.
				customPicUries.add(customPicUries.size(),
						customPic.getUriM());
			}
		}
		addCustomPics(customPicUries, layoutParams,
				PicStretch.SCALE_FILL);
	}

	public void addCustomPics(List<String> customPicUries,
			LinearLayout.LayoutParams layoutParams, PicStretch picStretch) {
		// Clearing first makes each call replace the strip rather than extend it.
		removeAllViews();
		for (String uri : customPicUries) {
			PicView customPic = new PicView(getContext());
			customPic.setPicUri(uri);
			customPic.setPicStretch(picStretch);
			// Each child gets a fresh copy of the params so no two children share one mutable
			// LayoutParams object.
			addView(customPic, getChildCount()
					, genLayoutParams(layoutParams));	
		}	
		// An empty list, or one whose URIs were all filtered out, leaves no children and hides the
		// strip entirely.
		setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
	}

	/**
	 * Only width, height and the four margins are copied; gravity and weight of the template are
	 * not carried over.
	 */
	private LinearLayout.LayoutParams genLayoutParams(LinearLayout.LayoutParams layoutParams) {
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				layoutParams.width, layoutParams.height);
		lParams.leftMargin = layoutParams.leftMargin;
		lParams.rightMargin = layoutParams.rightMargin;
		lParams.topMargin = layoutParams.topMargin;
		lParams.bottomMargin = layoutParams.bottomMargin;
		return lParams;
	}

}
