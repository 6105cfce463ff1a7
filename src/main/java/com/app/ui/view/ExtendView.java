/*
 * Animates size changes: when a layout is requested while attached, the current frame is saved and
 * a 200 ms AlphaAnimation starts. Each draw then uses the animation's alpha, from 0 to 1, as
 * progress to interpolate mDrawingBounds from the saved frame to the new one. The background,
 * wrapped in an InsetDrawable, is painted into those bounds, and children are clipped to them
 * minus padding.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.app.ui.sys.MainThread;
import com.app.ui.utils.UiUtils;

public class ExtendView extends FrameLayout {

	private Drawable mBackground;
	private final Rect mDrawingBounds = new Rect();

	private final Rect mExtendFrom = new Rect();
	private Animation mExtendAnim = null;

	public ExtendView(Context context) {
		this(context, null);
	}

	public ExtendView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setWillNotDraw(false);
	}

	/*** Background ***/

	@Override
	public Drawable getBackground() {
		return mBackground;
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (mBackground != background) {
			mBackground = background;
			setupBackground();
		}
	}

	/*** Drawing ***/

	@Override
	public void draw(Canvas canvas) {
		if (mExtendAnim != null) {
			Animation anim = mExtendAnim;

			// start() leaves the start time to be fixed by the first getTransformation call below;
			// invalidating keeps frames coming until the animation ends.
			if (!anim.hasStarted()) {
				anim.start();
				invalidate();
				
			}else if (!anim.hasEnded()) {
				// We will need to redraw ourselves
				invalidate(mDrawingBounds);
			}
			
			Transformation tm = UiUtils.tempTransformations.acquire();
			anim.getTransformation(getDrawingTime(), tm);

			// Bounds are in local coordinates; for example, an old left of 100, a new left of 50
			// and an alpha of 0.5 give 100 + (50 - 100) * 0.5 - 50 = 25.
			mDrawingBounds.left = Math.round(mExtendFrom.left
					+ (getLeft() - mExtendFrom.left) * tm.getAlpha()
					- getLeft());
			mDrawingBounds.top = Math.round(mExtendFrom.top
					+ (getTop() - mExtendFrom.top) * tm.getAlpha()
					- getTop());
			mDrawingBounds.right = Math.round(mExtendFrom.right
					+ (getRight() - mExtendFrom.right) * tm.getAlpha()
					- getLeft());
			mDrawingBounds.bottom = Math.round(mExtendFrom.bottom
					+ (getBottom() - mExtendFrom.bottom) * tm.getAlpha()
					- getTop());

			UiUtils.tempTransformations.release(tm);
		} else {
			mDrawingBounds.set(0, 0, getWidth(), getHeight());
		}

		super.draw(canvas);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Clipping to the animated bounds keeps children from drawing outside the background while
		// it grows or shrinks.
		canvas.save();
		canvas.clipRect(mDrawingBounds.left + getPaddingLeft(),
				mDrawingBounds.top + getPaddingTop(), mDrawingBounds.right
						- getPaddingRight(), mDrawingBounds.bottom
						- getPaddingBottom());

		boolean redraw = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return redraw;
	}

	/*** Private ***/

	@Override
	public void requestLayout() {
		// A new animation starts only when none is running, the view is attached, and neither it
		// nor its parent already awaits layout, so mExtendFrom captures a settled frame.
		if ((mExtendAnim == null) && (getWindowToken() != null)
				&& !isLayoutRequested()
				&& !getParent().isLayoutRequested()) {
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.initialize(0, 0, 0, 0);
			anim.setDuration(200);

			mExtendFrom.set(getLeft(), getTop(), getRight(), getBottom());
			mExtendAnim = anim;
			
			mExtendAnim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					MainThread.runLater(new Runnable() {

						@Override
						public void run() {
							mExtendAnim = null;
						}
					});
				}
			});
		}

		super.requestLayout();
	}

	private void setupBackground() {
		if (mBackground == null)
			super.setBackgroundDrawable(null);
		else {
			// A zero inset keeps the wrapper's geometry, but its draw override paints mBackground
			// at mDrawingBounds instead of the full view bounds.
			super.setBackgroundDrawable(new InsetDrawable(mBackground, 0) {

				@Override
				public void draw(Canvas canvas) {
					mBackground.setBounds(mDrawingBounds);
					mBackground.draw(canvas);
				}
			});
		}
	}
}
