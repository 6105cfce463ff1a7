/*
 * Shows a cover flow of dresser pictures and opens a dresser's detail page when one is tapped.
 * showDressers rebuilds the items from an array, and each picture view carries its Dresser as its
 * tag. The click listener set in the constructor reads that tag back to find which dresser to
 * open.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.ui.home.DreDetailController;

/**
 * Cover flow showing dresser pictures; tapping one opens the dresser detail page.
 */
public class DresserCoverView extends CoverFlowView {

	public DresserCoverView(Context context) {
		this(context, null);
	}
	
	public DresserCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Taps on children that are not PicViews, or whose tag is not a Dresser, are ignored;
		// otherwise a DreDetailController for that dresser is pushed through the frame feature.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(CoverFlowView vg, View child) {
				if (child instanceof PicView) {
					Object tag = child.getTag();
					if (!(tag instanceof Dresser)) {
						return;
					}

					ManagedContextBase smContext = ManagedContext
							.of(DresserCoverView.this.getContext());
					LzFrameFeature feature = smContext
							.queryFeature(LzFrameFeature.class);
					DreDetailController controller = new DreDetailController(
							smContext, (Dresser)tag);
					feature.pushPageSmoothly(controller, null);
				}
			}
		});
	}
	
	public void showDressers(Dresser[] dressers) {
		// Scrolls back and clears the old items first, so a repeat call replaces the list rather
		// than appending to it.
		springBack();
		removeAllViews();
		
		if (dressers == null
				|| dressers.length == 0) {
			setVisibility(View.GONE);
			return;
		}

		String uri = null;
		for (int i = 0; i < dressers.length; i++) {
			uri = dressers[i].getCustomPic().getUriM();
			// Dressers whose custom picture has an empty URI get no item view, so the item count
			// can be smaller than the array length.
			if (TextUtils.isEmpty(uri)) {
				continue;
			}
			
			PicView pv = new PicView(getContext());
			pv.setPicStretch(PicStretch.SCALE_CROP);
			pv.setPicUri(uri);
			pv.setTag(dressers[i]);
			addItemView(pv);
		}
		
		setVisibility(View.VISIBLE);
	}
}
