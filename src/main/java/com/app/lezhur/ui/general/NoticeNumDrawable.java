/*
 * Draws a notification count badge: a background image at its own intrinsic size near the top
 * right of the bounds, with the count centred on it in white bold text. Nothing is drawn when the
 * count is zero or less or there is no background, and counts of 100 and up show "N". The setters
 * only store values and do not request a redraw.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.app.ui.utils.UiUtils;
import com.app.uicore.R;

public class NoticeNumDrawable extends Drawable {

	/**
	 * A count at or below 0 hides the badge.
	 */
	private int mNum = 0;
	private final Paint mPaint = new Paint();
	private Drawable mBgDrawable;
	private Context mContext;

	public NoticeNumDrawable(Context context) { 
		mContext = context;
		mPaint.setColor(Color.WHITE);
		mPaint.setFakeBoldText(true); 
		mPaint.setTextSize(context.getResources().getDimension(
				R.dimen.general_font__shared__e));
		mBgDrawable = context.getResources().getDrawable(
				com.app.ilezhur.R.drawable.general__shared__notice_number_bg);
	}
	
	public void setNoticeNum(int num) {
		mNum = num;
	}
	
	public int getNoticeNum(){
		return mNum;
	}

	public void setBgDrawable(Drawable drawable) {
		mBgDrawable = drawable;
	}
	
	public Drawable getBgDrawable(){
		return mBgDrawable;
	}
	
	public void setTextSize(float textSize){
		mPaint.setTextSize(textSize);
	}
 

	@SuppressWarnings("deprecation")
	@Override
	public void draw(Canvas canvas) {
		if (mBgDrawable != null && mNum > 0) {
			final Rect bounds = getBounds();
			canvas.save();
			// For example, with bounds right at 200, a 40 px wide background and UiUtils.dip2px
			// returning 30, the badge's left edge lands at x 130 and its top at the bounds' top.
			canvas.translate(bounds.right - mBgDrawable.getIntrinsicWidth() - UiUtils.dip2px(mContext, 10),
					bounds.top);
			// The background is always drawn at its intrinsic size, whatever the bounds' height.
			mBgDrawable.setBounds(new Rect(0, 0, mBgDrawable.getIntrinsicWidth(), mBgDrawable
					.getIntrinsicHeight()));
			mBgDrawable.draw(canvas); // draw background
			canvas.restore();

			// 画数字
			canvas.save();
			// The same translation as above, so the text position below is relative to the
			// background's top left.
			canvas.translate(bounds.right - mBgDrawable.getIntrinsicWidth() - UiUtils.dip2px(mContext, 10),
					bounds.top);
			RectF bgBounds = new RectF(0, 0, mBgDrawable.getIntrinsicWidth(),
					mBgDrawable.getIntrinsicHeight());
			String numStr = null;
			// Keeps the label to at most two characters: 0 to 99 as digits, anything larger as one
			// letter.
			if (mNum >= 100) {
				numStr = "N";
			} else {
				numStr = Integer.toString(mNum);
			}
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			int textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
			// The baseline is centreY minus half the text height minus the negative ascent. For
			// example, ascent -20 and descent 5 give a height of 25, whose half is 12 in integer
			// division, so on a 40 px tall background the baseline is 20 - 12 + 20 = 28.
			canvas.drawText(numStr, 0, numStr.length(), bgBounds.centerX()
					- mPaint.measureText(numStr) / 2, bgBounds.centerY()
					- textHeight / 2 - fm.ascent, mPaint);
			canvas.restore();
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getIntrinsicWidth() {
		// The badge reports the background's size as its own, so layouts reserve room for the
		// badge alone.
		return mBgDrawable.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return mBgDrawable.getIntrinsicHeight();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
