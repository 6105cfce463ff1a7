/*
 * Draws its background and children clipped by the alpha of its foreground drawable, which serves
 * as the mask. While a mask is set, draw builds a cached bitmap the size of the view. One pass
 * renders only the foreground and another renders the background and children without it. The
 * first is applied to the second with DST_IN. mDrawFilters tells the wrapped drawables and
 * drawChild which parts to skip in each pass. Any child invalidation, new mask or new background
 * marks the cache stale, and with no mask the view draws normally.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.app.lezhur.ui.utils.BitmapUtils;
import com.app.ui.utils.UiUtils;

/**
 * A FrameLayout that masks all of its children based on its foreground drawable.
 * 
 */
public class MaskView extends FrameLayout {
	private Drawable mMask;
	private Drawable mBackground;

	/**
	 * Bits for the parts to skip while super.draw runs; they are set only for the length of one
	 * pass and cleared right after.
	 */
	private int mDrawFilters = 0;
	/**
	 * Cached composited result, sized to the view and rebuilt when the size, the mask or the
	 * background changes.
	 */
	private Bitmap mBitmap = null;
	/**
	 * False means mBitmap holds a stale composite, and the next draw with a mask rebuilds it.
	 */
	private boolean mBitmapValid = false;
	private static final int DRAW_FILTER_BACKGROUND = 0x00000001;
	private static final int DRAW_FILTER_FOREGROUND = 0x00000002;
	private static final int DRAW_FILTER_CHILDREN = 0x00000004;

	public MaskView(Context context) {
		this(context, null);
	}

	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDrawingCacheEnabled(false);
		setAnimationCacheEnabled(false);
		setWillNotCacheDrawing(false);
	}

	@Override
	public void draw(Canvas canvas) {

		if (mMask != null) {
			// A size change, for example from 200x200 to 300x200, frees the old bitmap and makes a
			// new one, which also forces a rebuild.
			if (mBitmap == null || mBitmap.getWidth() != getWidth() || mBitmap.getHeight() != getHeight()) {
				recycleBitmap();
				mBitmap = BitmapUtils.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
				mBitmapValid = false;
			}

			if (!mBitmapValid) {
				// This pass turns off the background and the children, so the temporary bitmap
				// holds only the mask drawable.
				Bitmap foreground = BitmapUtils.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas foregroundCanvas = new Canvas(foreground);
				drawForeground(foregroundCanvas);
				
				Paint p = UiUtils.tempPaints.acquire();
				Canvas maskedCanvas = new Canvas(mBitmap);
				drawChildrenWithBackground(maskedCanvas);
				// DST_IN keeps the drawn content only where the mask has alpha, scaled by it: a
				// mask pixel at alpha 128 leaves the content at about half its opacity, and a
				// transparent mask pixel erases it.
				p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				maskedCanvas.drawBitmap(foreground, 0, 0, p);
				if (!isInEditMode()) {
					foreground.recycle();
				}
				mBitmapValid = true;
				UiUtils.tempPaints.release(p);
			}

			// The cached bitmap stands in for super.draw, so the view's own drawing happens only
			// inside the two passes.
			canvas.drawBitmap(mBitmap, 0, 0, null);
		} else
			super.draw(canvas);

	}

	/**
	 * Returns the drawable given to setBackgroundDrawable, not the InsetDrawable wrapper handed to
	 * the superclass.
	 */
	public Drawable getBackground() {
		return mBackground;
	}

	@Deprecated
	public void setBackgroundDrawable(Drawable background) {
		// Setting the same instance again is ignored; a new one is wrapped with zero inset, so it
		// draws as usual except during the foreground-only pass.
		if (mBackground != background) {
			mBackground = background;
			mBitmapValid = false;
			InsetDrawable idr = new InsetDrawable(mBackground, 0) {
				@Override
				public void draw(Canvas canvas) {
					if ((mDrawFilters & DRAW_FILTER_BACKGROUND) != DRAW_FILTER_BACKGROUND) {
						super.draw(canvas);
					}
				}
			};
			super.setBackgroundDrawable(idr);
		}
	}

	public void setForeground(Drawable drawable) {
		// Wrapped like the background, but this one is skipped during the children pass; the
		// unwrapped drawable is kept as the mask.
		if (mMask != drawable) {
			mMask = drawable;
			mBitmapValid = false;
			InsetDrawable idr = new InsetDrawable(mMask, 0) {
				@Override
				public void draw(Canvas canvas) {
					if ((mDrawFilters & DRAW_FILTER_FOREGROUND) != DRAW_FILTER_FOREGROUND) {
						super.draw(canvas);
					}
				}
			};
			super.setForeground(idr);
		}
	}

	public Drawable getForeground() {
		return mMask;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if ((mDrawFilters & DRAW_FILTER_CHILDREN) == DRAW_FILTER_CHILDREN) {
			// Returning false leaves the child out of the foreground-only pass.
			return false;
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
		// Any child repaint makes the composite stale, and invalidate marks this view dirty too so
		// draw runs and rebuilds it.
		mBitmapValid = false;
		invalidate(dirty);
		return super.invalidateChildInParent(location, dirty);
	}

	@Override
	public void onDescendantInvalidated(View child, View target) {
		// A hardware-accelerated window reports a child's change here instead of through
		// invalidateChildInParent.
		mBitmapValid = false;
		invalidate();
		super.onDescendantInvalidated(child, target);
	}

	private void drawForeground(Canvas canvas) {
		// The bits must be set before super.draw and cleared after it, or later normal draws would
		// go on skipping those parts.
		mDrawFilters = mDrawFilters | DRAW_FILTER_BACKGROUND | DRAW_FILTER_CHILDREN;
		super.draw(canvas);
		mDrawFilters = mDrawFilters
				& ~(DRAW_FILTER_BACKGROUND | DRAW_FILTER_CHILDREN);
	}

	private void drawChildrenWithBackground(Canvas canvas) {
		mDrawFilters = mDrawFilters | DRAW_FILTER_FOREGROUND;
		super.draw(canvas);
		mDrawFilters = mDrawFilters & ~(DRAW_FILTER_FOREGROUND);
	}

	private void recycleBitmap() {
		if (mBitmap != null) {
			// Recycled at once to free its pixels before a bitmap of the new size is made.
			mBitmap.recycle();
			mBitmap = null;
		}
	}

}
