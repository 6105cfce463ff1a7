/*
 * Centered text button with 10dp padding and a rounded-rectangle background. The background is red
 * while pressed or selected and uses a color resource otherwise. Disabling swaps in a gray rounded
 * background. The constructor builds both drawables once, and setEnabled switches the background
 * between them.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;

public class CustomShareButton extends TextView {

	private StateListDrawable mBackGroundDrawable;
	private Drawable mDisableDrawable;

	public CustomShareButton(Context context) {
		this(context, null);
	}

	public CustomShareButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomShareButton(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER);
		int padding = UiUtils.dip2px(context, 10);
		setPadding(padding, padding, padding, padding);
		mBackGroundDrawable = new StateListDrawable();
		mDisableDrawable = new RoundRectDrawable(5, 5, Color.GRAY);
		Drawable selecetdDrawable = new RoundRectDrawable(5, 5, Color.RED);
		Drawable normalDrawable = new RoundRectDrawable(5, 5, 
				getResources().getColor(R.color.general__shared__fe6497));
		// A StateListDrawable uses the first entry whose states match, so the pressed and selected
		// entries must precede the empty catch-all set, which matches every state.
		mBackGroundDrawable.addState(new int[] { android.R.attr.state_pressed},
				selecetdDrawable);

		mBackGroundDrawable.addState(new int[] { android.R.attr.state_selected},
				selecetdDrawable);

		mBackGroundDrawable.addState(new int[] {}, normalDrawable);

		setBackground(mBackGroundDrawable);
	}

	@Override
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		// Replacing the whole background shows gray regardless of pressed or selected state while
		// disabled, and enabling restores the same state-list object.
		setBackground(enable ? mBackGroundDrawable : mDisableDrawable);
	}
}
