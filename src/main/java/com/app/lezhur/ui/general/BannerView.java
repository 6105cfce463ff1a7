/*
 * Shows picture banners as pages, one cropped picture view per banner that has an image URI, and
 * hides itself when given none.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.lezhur.domain.PicBanner;

public class BannerView extends PagesView {

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Starts hidden, because a null array takes the GONE branch.
		showBanners(null);
	}

	public void showBanners(PicBanner[] banners) {
		springBack();
		// Old pages are cleared first, so each call replaces the previous set instead of
		// appending.
		removeAllViews();
		if (banners == null || banners.length == 0) {
			setVisibility(View.GONE);
		} else {
			for (int i = 0; i < banners.length; ++i) {
				final String uri = banners[i].getImageUri();
				// Banners with a null or empty URI are skipped, yet the view still turns VISIBLE
				// even if every banner was skipped.
				if (!TextUtils.isEmpty(uri)) {
					final PicView picView = new PicView(getContext());
					picView.setPicStretch(PicStretch.SCALE_CROP);
					picView.setPicUri(uri);
					addPageView(picView, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
				}
			}
			setVisibility(View.VISIBLE);
		}
	}

}
