/*
 * A small avatar whose face area is 30dp square. The base class builds the mask, picture and VIP
 * flag; this constructor then insets the mask by 4dp on each side, uses the small avatar drawable
 * as both the mask foreground and the default picture, and pulls the VIP flag in from the corner.
 */
package com.app.lezhur.ui.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;

public class SmallFaceView extends UserFaceView {

	public SmallFaceView(Context context, AttributeSet attrs) {
		super(context, attrs, UiUtils.dip2px(context, 30), UiUtils.dip2px(context, 30));
		
		mMaskView.setForeground(getResources().getDrawable(R.drawable.personal__shared__avatar_small));
		// These are the FrameLayout params the base constructor attached, so the cast holds;
		// setLayoutParams is called again so the new margins take effect.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMaskView.getLayoutParams();
		params.leftMargin = UiUtils.dip2px(context, 4);
		params.rightMargin = UiUtils.dip2px(context, 4);
		params.topMargin = UiUtils.dip2px(context, 4);
		params.bottomMargin = UiUtils.dip2px(context, 4);
		mMaskView.setLayoutParams(params);
		mPicView.setDefaultPic(R.drawable.personal__shared__avatar_small);
		
		// The flag keeps its bottom-right gravity from the base class; 2dp bottom and 3dp right
		// margins move it inward.
		params = (FrameLayout.LayoutParams) mVipFlagView.getLayoutParams();
		params.bottomMargin = UiUtils.dip2px(context, 2);
		params.rightMargin = UiUtils.dip2px(context, 3);
		mVipFlagView.setLayoutParams(params);
	}

	@Override
	protected int getAccountFaceRes() {
		return 0;
	}

	@Override
	protected ImageView createVipFlagView(Context context) {
		return new ImageView(context);
	}

}
