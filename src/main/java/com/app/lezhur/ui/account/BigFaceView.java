/*
 * Sets up a 60 by 60 dp user face view: the mask view gets the middle avatar drawable as its
 * foreground with a 5 dp inset on every side, the picture view falls back to the same drawable,
 * and the VIP flag gets no right margin and a 2 dp bottom margin.
 */
package com.app.lezhur.ui.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;

public class BigFaceView extends UserFaceView {

	public BigFaceView(Context context, AttributeSet attrs) {
		super(context, attrs, UiUtils.dip2px(context, 60), UiUtils.dip2px(context, 60));
		mMaskView.setForeground(getResources().getDrawable(R.drawable.personal__shared__avatar_middle));
		// The cast throws ClassCastException unless the mask view's params are FrameLayout params;
		// changed margins take effect only once set back with setLayoutParams.
		FrameLayout.LayoutParams maskViewParams = (android.widget.FrameLayout.LayoutParams) this.mMaskView.getLayoutParams();
		maskViewParams.leftMargin = UiUtils.dip2px(context, 5);
		maskViewParams.rightMargin = UiUtils.dip2px(context, 5);
		maskViewParams.topMargin = UiUtils.dip2px(context, 5);
		maskViewParams.bottomMargin = UiUtils.dip2px(context, 5);
		mMaskView.setLayoutParams(maskViewParams);
		mPicView.setDefaultPic(R.drawable.personal__shared__avatar_middle);
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) this.mVipFlagView.getLayoutParams();
		params.rightMargin = UiUtils.dip2px(context, 0);
		params.bottomMargin = UiUtils.dip2px(context, 2);
		mVipFlagView.setLayoutParams(params);
	}

	@Override
	protected ImageView createVipFlagView(Context context) {
		return new ImageView(context);
	}

	/**
	 * 0 is never a valid resource id, so this returns no face resource.
	 */
	@Override
	protected int getAccountFaceRes() {
		return 0;
	}

}
