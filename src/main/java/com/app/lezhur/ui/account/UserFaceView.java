/*
 * Base avatar widget: a PicView scaled to fill sits inside a MaskView of fixed face size centered
 * in this frame, with a VIP flag image over its bottom-right corner. setUser stores the icon URL
 * and shows or hides the flag, clearUser nulls the URL and hides it, and both end in
 * displayAvatar, which hands the URL to the PicView. Subclasses supply the face size, the flag
 * view and the face resource.
 */
package com.app.lezhur.ui.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.lezhur.ui.general.MaskView;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.general.PicViewListener;

public abstract class UserFaceView extends FrameLayout {

	public static final String AVATAR_PIC_TYPE = "Avatar";

	protected final MaskView mMaskView;
	protected final PicView mPicView;
	protected final ImageView mVipFlagView;
	private String mUserIconUrl;

	public UserFaceView(Context context, AttributeSet attrs, int faceWidth, int faceHeight) {
		super(context, attrs);

		mMaskView = new MaskView(context);
		mPicView = new PicView(context);
		// Called from this constructor before subclass fields are set, so an implementation cannot
		// depend on its own instance state.
		mVipFlagView = createVipFlagView(context);

		mPicView.setPicListener(new PicViewListener() {

			@Override
			public void onPicError(PicView view) {}

		});
		mPicView.setPicStretch(PicStretch.SCALE_FILL);
		mMaskView.addView(mPicView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mMaskView, new FrameLayout.LayoutParams(faceWidth, faceHeight, Gravity.CENTER));
		// Added after the mask so the flag draws above the picture.
		addView(mVipFlagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		
		// Stays hidden until setUser is called with isVip true.
		mVipFlagView.setVisibility(INVISIBLE);
	}

	public void setDefaultPic(int resId) {
		mPicView.setDefaultPic(resId);
	}

	public void setUser(String userIconUrl, boolean isVip) {
		mUserIconUrl = userIconUrl;
		mVipFlagView.setVisibility(isVip ? VISIBLE : INVISIBLE);
		displayAvatar();
	}

	public void clearUser() {
		// Null goes through the same displayAvatar path as setUser, so the PicView is given a null
		// URI.
		mUserIconUrl = null;
		mVipFlagView.setVisibility(INVISIBLE);
		displayAvatar();
	}

	private void displayAvatar() {
		mPicView.setPicUri(mUserIconUrl);
	}


	protected abstract ImageView createVipFlagView(Context context);

	protected abstract int getAccountFaceRes();

}
