package com.app.lezhur.ui.general;

import android.content.Context;

import com.app.lezhur.domain.CustomPic;

import java.util.List;

/**
 * A cover flow of pictures. Without a height of its own it is three quarters as tall as it is
 * wide.
 */
public class PicCoverFlowView extends CoverFlowView {

	public PicCoverFlowView(Context context, List<CustomPic> pics) {
		super(context, null);
		for (CustomPic pic : pics) {
			PicView picView = new PicView(context);
			picView.setPicStretch(PicStretch.SCALE_CROP);
			picView.setPicUri(pic.getUriL());
			addItemView(picView);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					MeasureSpec.getSize(widthMeasureSpec) * 3 / 4, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
