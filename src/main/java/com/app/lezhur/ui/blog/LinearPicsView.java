/*
 * Horizontal black scroller with one full-size picture view per URI.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.app.lezhur.ui.general.PicView;
import com.app.ui.view.LinearScrollView;

public class LinearPicsView extends LinearScrollView {

	public LinearPicsView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundColor(Color.BLACK);
	}
	
	/**
	 * Appends a picture view for each URI without removing earlier children, so each call adds to
	 * what is already shown.
	 */
	public void setPics(String[] pics) {
		for (String url : pics) {
			PicView pv = new PicView(getContext());
			pv.setPicUri(url);
			addView(pv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}
}
