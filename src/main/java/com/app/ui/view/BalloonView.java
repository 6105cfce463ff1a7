package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.app.ui.utils.UiUtils;

/**
 * A balloon tip: a rounded body that holds its children as a FrameLayout does, and an arrow on
 * one side of it. The gravity is the side of the arrow (LEFT: the arrow is on the left, pointing
 * at something left of the balloon); CENTER draws no arrow.
 */
public class BalloonView extends FrameLayout {

	private final int mArrowSize;
	private final int mBodyPadding;
	private final int mCornerRadius;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	private final RectF mBodyRect = new RectF();
	private int mGravity = Gravity.TOP;
	/**
	 * Distance of the arrow's tip from the middle of its side.
	 */
	private int mIndicatorOffset = 0;

	public BalloonView(Context context) {
		this(context, null);
	}

	public BalloonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mArrowSize = UiUtils.dip2px(context, 8);
		mBodyPadding = UiUtils.dip2px(context, 8);
		mCornerRadius = UiUtils.dip2px(context, 4);
		mPaint.setColor(0xee333333);
		setWillNotDraw(false);
		setGravity(mGravity);
	}

	public int getGravity() {
		return mGravity;
	}

	/**
	 * Puts the arrow on the given side; the content keeps clear of it.
	 */
	public void setGravity(int gravity) {
		mGravity = gravity;
		setPadding(mBodyPadding + (gravity == Gravity.LEFT ? mArrowSize : 0),
				mBodyPadding + (gravity == Gravity.TOP ? mArrowSize : 0),
				mBodyPadding + (gravity == Gravity.RIGHT ? mArrowSize : 0),
				mBodyPadding + (gravity == Gravity.BOTTOM ? mArrowSize : 0));
		invalidate();
	}

	/**
	 * The tip of the arrow in this view's coordinates (the middle of the view for CENTER).
	 */
	public Point getIndicatorPosition() {
		final int offset = clampIndicator(mIndicatorOffset);
		switch (mGravity) {
		case Gravity.LEFT:
			return new Point(0, getHeight() / 2 + offset);
		case Gravity.RIGHT:
			return new Point(getWidth(), getHeight() / 2 + offset);
		case Gravity.TOP:
			return new Point(getWidth() / 2 + offset, 0);
		case Gravity.BOTTOM:
			return new Point(getWidth() / 2 + offset, getHeight());
		default:
			return new Point(getWidth() / 2, getHeight() / 2);
		}
	}

	/**
	 * Moves the arrow along its side; it stays on the straight part of the body.
	 */
	public void offsetIndicator(int delta) {
		mIndicatorOffset = clampIndicator(clampIndicator(mIndicatorOffset) + delta);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int a = mArrowSize;
		final int dx = (mGravity == Gravity.LEFT ? 1 : (mGravity == Gravity.RIGHT ? -1 : 0));
		final int dy = (mGravity == Gravity.TOP ? 1 : (mGravity == Gravity.BOTTOM ? -1 : 0));
		mBodyRect.set(Math.max(dx, 0) * a, Math.max(dy, 0) * a,
				getWidth() + Math.min(dx, 0) * a, getHeight() + Math.min(dy, 0) * a);
		mPath.reset();
		mPath.addRoundRect(mBodyRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
		if (dx != 0 || dy != 0) {
			// The arrow's base lies on the body's edge, a from the tip and 2a wide.
			final Point tip = getIndicatorPosition();
			mPath.moveTo(tip.x, tip.y);
			mPath.lineTo(tip.x + a * (dx + dy), tip.y + a * (dy + dx));
			mPath.lineTo(tip.x + a * (dx - dy), tip.y + a * (dy - dx));
			mPath.close();
		}
		canvas.drawPath(mPath, mPaint);
	}

	private int clampIndicator(int offset) {
		final boolean vertical = (mGravity == Gravity.LEFT || mGravity == Gravity.RIGHT);
		final int half = Math.max(0, (vertical ? getHeight() : getWidth()) / 2 - mArrowSize - mCornerRadius);
		return Math.max(-half, Math.min(offset, half));
	}
}
