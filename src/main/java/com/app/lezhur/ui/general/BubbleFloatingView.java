/*
 * Floats a bubble (a content panel plus an up or down arrow) beside a set of rectangles, placing
 * it above the first rectangle or below the last, whichever has more room, or centering it when
 * neither side fits. show stores the rectangles and requests layout; the outer onLayout picks the
 * side, tells the inner BubbleView its arrow direction and arrow x, and positions it. The inner
 * view measures and lays out its arrow and content, and when attached or made visible queues a
 * grow-in animation for the next pre-draw. hide plays the matching shrink-out and posts a callback
 * when it ends; both animations share mAnimDuration.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Bubble view
 * 
 */
public class BubbleFloatingView extends FrameLayout {

	private final BubbleView mBubbleView;
	/**
	 * Animation length in milliseconds; replaced by every show call with a non-empty array and
	 * read by hide(Runnable) and by the grow-in animation.
	 */
	private int mAnimDuration = 500;
	/**
	 * Rectangles the bubble points at; null until show is called, and while null onLayout places
	 * nothing. Only the first and last entries affect placement.
	 */
	private RectF[] mExcludedRects = null;
	/**
	 * Pixel gap kept between the bubble and its rectangle; it is also subtracted from the free
	 * space on each side before choosing one.
	 */
	private int mVerticalOffset = 0;
	/**
	 * When true, the rectangles are in screen coordinates and are shifted into this view's
	 * coordinates during layout.
	 */
	private boolean mRelativeToScreen = true;

	public BubbleFloatingView(Context context) {
		this(context, null);
	}

	public BubbleFloatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bubble is the only child; FrameLayout measures it, but its position comes solely
		// from the custom onLayout below.
		mBubbleView = new BubbleView(context);
		addView(mBubbleView, new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setUpArrow(int upArrawResId) {
		mBubbleView.setUpArrow(upArrawResId);
	}

	public void setDownArrow(int downArrawResId) {
		mBubbleView.setDownArrow(downArrawResId);
	}

	public void setVerticalOffset(int verticalOffset) {
		mVerticalOffset = verticalOffset;
	}

	public View getCenterView() {
		return mBubbleView.getCenterView();
	}

	public void setCenterViewShadow(int paddingLeft, int paddingTop,
			int paddingRight, int paddingBottom) {
		mBubbleView.setCenterViewShadow(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
	}

	public void setCenterViewResource(int resId) {
		mBubbleView.setCenterViewResource(resId);
	}

	public void setCenterView(View view, LayoutParams params) {
		mBubbleView.setCenterView(view, params);
	}

	public void setCenterViewMaxSize(int maxWidth, int maxHeight) {
		mBubbleView.setCenterViewMaxSize(maxWidth, maxHeight);
	}

	/**
	 * Copies integer rectangles into float ones and forwards them; a null or empty array changes
	 * nothing.
	 */
	public void show(Rect[] excludedRects, boolean relativeToScreen,
			int duration) {
		if (excludedRects != null && excludedRects.length > 0) {
			mAnimDuration = duration;
			RectF[] temp = new RectF[excludedRects.length];
			for (int i = 0; i < temp.length; ++i)
				temp[i] = new RectF(excludedRects[i]);
			show(temp, relativeToScreen, duration);
		}
	}

	/**
	 * Keeps the caller's array itself, so later edits to it change the next layout; a null or
	 * empty array leaves the previous state in place.
	 */
	public void show(RectF[] excludedRects, boolean relativeToScreen,
			int duration) {
		if (excludedRects != null && excludedRects.length > 0) {
			mAnimDuration = duration;
			mExcludedRects = excludedRects;
			mRelativeToScreen = relativeToScreen;
			requestLayout();
			invalidate();
		}
	}

	public void hide(Runnable onHideFinished) {
		hide(onHideFinished, mAnimDuration);
	}

	/**
	 * hide view
	 */
	public void hide(final Runnable finishRunnable, int duration) {
		final AnimationSet animationSet = genCenterViewHideAnimation(
				mBubbleView.mCenterX, mBubbleView.mArrowState);
		if (finishRunnable != null) {
			final Animation.AnimationListener listener = new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation anim) {
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					BubbleFloatingView.this.post(finishRunnable);
				}
			};
			animationSet.setAnimationListener(listener);
		}
		animationSet.setDuration(duration);
		mBubbleView.animate(animationSet);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mExcludedRects != null) {
			final Rect windowRect = new Rect(l, t, r, b);
			// Both rectangles are fresh copies, so the screen-to-view offset below never changes
			// the stored array.
			final RectF topRect = new RectF(mExcludedRects[0]);
			final RectF bottomRect = new RectF(
					mExcludedRects[mExcludedRects.length - 1]);

			if (mRelativeToScreen) {
				final int[] location = new int[2];
				getLocationOnScreen(location);
				topRect.offset(-location[0], -location[1]);
				if (topRect != bottomRect)
					bottomRect.offset(-location[0], -location[1]);
			}

			// Free space above the first rectangle and below the last, each reduced by the
			// vertical offset. Example: view 0..1000 tall, offset 10, first top 600, last bottom
			// 700 gives 590 above and 290 below.
			int rect2top = (int) (topRect.top - windowRect.top - mVerticalOffset);
			int rect2bottom = (int) (windowRect.bottom - bottomRect.bottom - mVerticalOffset);
			final int contentHeight = mBubbleView.getMeasuredHeight();
			// Neither side can hold the bubble's measured height, so it is centered in this view
			// with the up-arrow state. Example: width 800 and bubble width 300 give left = 400 -
			// 150 = 250.
			if (rect2top < contentHeight && rect2bottom < contentHeight) {
				int left = (r - l) / 2 - mBubbleView.getMeasuredWidth() / 2;
				int top = (b - t) / 2 - mBubbleView.getMeasuredHeight() / 2;
				mBubbleView.setArrowState(false);
				mBubbleView.setCenterX(mBubbleView.getMeasuredWidth() / 2
						+ left);
				mBubbleView.layout(left, top, left
						+ mBubbleView.getMeasuredWidth(), top
						+ mBubbleView.getMeasuredHeight());
			} else if (rect2top > rect2bottom) {
				// Centers the bubble on the rectangle's middle, then clamps it between 0 and r.
				// Example: rectangle middle 50 and bubble width 300 give -100, clamped to 0.
				int left = (int) (topRect.left + topRect.width() / 2 - mBubbleView
						.getMeasuredWidth() / 2);
				if (left < 0)
					left = 0;
				if (mBubbleView.getMeasuredWidth() + left > r)
					left = r - mBubbleView.getMeasuredWidth();
				mBubbleView.setArrowState(true);
				// The arrow x stays at the rectangle's middle, not the bubble's, so the arrow
				// still points at the rectangle after clamping.
				mBubbleView
						.setCenterX((int) (topRect.left + topRect.width() / 2));
				mBubbleView
						.layout(left,
								(int) (topRect.top
										- mBubbleView.getMeasuredHeight() - mVerticalOffset),
								left + mBubbleView.getMeasuredWidth(),
								(int) (topRect.top - mVerticalOffset));
			} else {
				int left = (int) (bottomRect.left + bottomRect.width() / 2 - mBubbleView
						.getMeasuredWidth() / 2);
				if (left < 0)
					left = 0;
				if (mBubbleView.getMeasuredWidth() + left > r)
					left = r - mBubbleView.getMeasuredWidth();
				mBubbleView.setArrowState(false);
				mBubbleView
						.setCenterX((int) (bottomRect.left + bottomRect.width() / 2));
				// Below the last rectangle, the bottom edge is clipped to b, so a bubble taller
				// than the remaining space is laid out shorter than it measured.
				int bottom = (int) (bottomRect.bottom
						+ mBubbleView.getMeasuredHeight() + mVerticalOffset);
				bottom = Math.min(bottom, b);
				mBubbleView.layout(left,
						(int) (bottomRect.bottom + mVerticalOffset),
						left + mBubbleView.getMeasuredWidth(),
						bottom);
			}
		}
	}

	/**
	 * Scales to zero while fading out. pivotX is the arrow x minus this view's left, divided by
	 * this view's width, and is applied relative to the bubble's own size; for example, arrow 400,
	 * left 0 and width 800 give 0.5. Pivot y is the bottom edge when the bubble sits above its
	 * rectangle and the top edge when below, so it shrinks toward the arrow side. The two branches
	 * differ only in that pivot y.
	 */
	protected AnimationSet genCenterViewHideAnimation(int arrowX,
			boolean arrowState) {
		final AnimationSet aniSet;
		if (arrowState) {
			final float pivotX = (arrowX - getLeft()) / (float) getWidth();
			aniSet = new AnimationSet(false);
			final ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
					Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 1);
			final AlphaAnimation alphaAni = new AlphaAnimation(1, 0);
			scaleAnimation.setDuration(mAnimDuration);
			// The overshoot interpolator lets the scale swing slightly past its target before
			// settling.
			scaleAnimation.setInterpolator(new OvershootInterpolator(1.2f));
			alphaAni.setDuration(mAnimDuration);
			aniSet.addAnimation(scaleAnimation);
			aniSet.addAnimation(alphaAni);
			aniSet.setDuration(mAnimDuration);
		} else {
			final float pivotX = (arrowX - getLeft()) / (float) getWidth();
			aniSet = new AnimationSet(false);
			final ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
					Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0);
			final AlphaAnimation alphaAni = new AlphaAnimation(1, 0);
			scaleAnimation.setDuration(mAnimDuration);
			scaleAnimation.setInterpolator(new OvershootInterpolator(1.2f));
			alphaAni.setDuration(mAnimDuration);
			aniSet.addAnimation(scaleAnimation);
			aniSet.addAnimation(alphaAni);
			aniSet.setDuration(mAnimDuration);
		}
		return aniSet;
	}

	/**
	 * The reverse of the hide animation: grows from zero and fades in around the same pivot, with
	 * pivot y chosen the same way.
	 */
	protected AnimationSet genCenterViewAnimation(int arrowX,
			boolean arrowState) {
		final AnimationSet aniSet;
		if (arrowState) {
			final float pivotX = (arrowX - getLeft()) / (float) getWidth();
			aniSet = new AnimationSet(false);
			final ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
					Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 1);
			final AlphaAnimation alphaAni = new AlphaAnimation(0, 1);
			scaleAnimation.setDuration(mAnimDuration);
			scaleAnimation.setInterpolator(new OvershootInterpolator(1.2f));
			alphaAni.setDuration(mAnimDuration);
			aniSet.addAnimation(scaleAnimation);
			aniSet.addAnimation(alphaAni);
			aniSet.setDuration(mAnimDuration);
		} else {
			final float pivotX = (arrowX - getLeft()) / (float) getWidth();
			aniSet = new AnimationSet(false);
			final ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
					Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0);
			final AlphaAnimation alphaAni = new AlphaAnimation(0, 1);
			scaleAnimation.setDuration(mAnimDuration);
			scaleAnimation.setInterpolator(new OvershootInterpolator(1.2f));
			alphaAni.setDuration(mAnimDuration);
			aniSet.addAnimation(scaleAnimation);
			aniSet.addAnimation(alphaAni);
			aniSet.setDuration(mAnimDuration);
		}
		return aniSet;
	}

	protected View getBubbleView() {
		return mBubbleView;
	}

	/**
	 * Holds the content container and two arrow images; the layout shows only one arrow, chosen by
	 * mArrowState.
	 */
	private class BubbleView extends FrameLayout {

		/**
		 * Container for the caller's content; getCenterView returns its child only when it holds
		 * exactly one, otherwise null.
		 */
		private final ViewGroup mCenterView;
		private final ImageView mUpArrow;
		private final ImageView mDownArrow;
		/**
		 * Shadow insets: the content's shadow edges overlap the arrow by these amounts, and the
		 * arrows are kept inside the left and right insets.
		 */
		private int mCenterViewLeftShadow = 0;
		private int mCenterViewRightShadow = 0;
		private int mCenterViewTopShadow = 0;
		private int mCenterViewBottmShadow = 0;
		/**
		 * Arrow x in the outer view's coordinates, set by the outer onLayout before this view is
		 * laid out.
		 */
		private int mCenterX = 0;
		private int mMaxWidth = Integer.MAX_VALUE;
		private int mMaxHeight = Integer.MAX_VALUE;
		/**
		 * True when the bubble sits above its rectangle, which shows the down arrow under the
		 * content; false shows the up arrow above it.
		 */
		private boolean mArrowState = true;

		public BubbleView(Context context) {
			super(context, null);
			setClickable(true);
			mCenterView = new FrameLayout(context);
			addView(mCenterView, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			mUpArrow = new ImageView(context);
			addView(mUpArrow, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			mDownArrow = new ImageView(context);
			addView(mDownArrow, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}

		public void setArrowState(boolean up) {
			mArrowState = up;
		}

		public void setCenterX(int centerX) {
			mCenterX = centerX;
		}
		
		public void setUpArrow(int arrowResId) {
			// A zero resource id is ignored and keeps the previous image.
			if (arrowResId != 0)
				mUpArrow.setImageResource(arrowResId);
		}

		public void setDownArrow(int arrowResId) {
			if (arrowResId != 0)
				mDownArrow.setImageResource(arrowResId);
		}

		public View getCenterView() {
			return mCenterView.getChildCount() == 1 ? mCenterView
					.getChildAt(0) : null;
		}

		public void setCenterViewShadow(int paddingLeft, int paddingTop,
				int paddingRight, int paddingBottom) {
			mCenterViewLeftShadow = paddingLeft;
			mCenterViewTopShadow = paddingTop;
			mCenterViewRightShadow = paddingRight;
			mCenterViewBottmShadow = paddingBottom;
		}

		public void setCenterViewResource(int resId) {
			// Replaces the old content with the inflated layout; a zero id leaves the content
			// unchanged.
			if (resId != 0) {
				mCenterView.removeAllViews();
				LayoutInflater.from(getContext()).inflate(resId, mCenterView);
			}
		}

		public void setCenterView(View view, LayoutParams newParam) {
			assert (view != null);
			mCenterView.removeAllViews();
			// Without params the content wraps its own size.
			final LayoutParams params = newParam == null ? new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
					: newParam;
			mCenterView.addView(view, params);
		}

		/**
		 * Caps the bubble's measured size; the layout request applies the new cap.
		 */
		public void setCenterViewMaxSize(int maxWidth, int maxHeight) {
			mMaxWidth = maxWidth;
			mMaxHeight = maxHeight;
			requestLayout();
		}

		public final void animate(Animation animation) {
			startAnimation(animation);
		}

		@Override
		protected void onVisibilityChanged(View changedView, int visibility) {
			super.onVisibilityChanged(changedView, visibility);
			// Becoming visible and being attached each queue their own grow-in animation listener.
			if (visibility == View.VISIBLE)
				pendAnimation();
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			pendAnimation();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Custom measuring starts only once rectangles exist. Each child may take up to the
			// available size, or unbounded size when the spec is UNSPECIFIED.
			if (mExcludedRects != null && mExcludedRects.length > 0) {
				final int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
						: MeasureSpec.getSize(widthMeasureSpec);
				final int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
						: MeasureSpec.getSize(heightMeasureSpec);
				measureChildWithMargins(mUpArrow,
						MeasureSpec.makeMeasureSpec(width,
								MeasureSpec.AT_MOST), 0,
						MeasureSpec.makeMeasureSpec(height,
								MeasureSpec.AT_MOST), 0);
				measureChildWithMargins(mCenterView,
						MeasureSpec.makeMeasureSpec(width,
								MeasureSpec.AT_MOST), 0,
						MeasureSpec.makeMeasureSpec(height,
								MeasureSpec.AT_MOST), 0);
				measureChildWithMargins(mDownArrow,
						MeasureSpec.makeMeasureSpec(width,
								MeasureSpec.AT_MOST), 0,
						MeasureSpec.makeMeasureSpec(height,
								MeasureSpec.AT_MOST), 0);
				// Height is the content plus the taller arrow side, minus that side's shadow
				// overlap. Example: arrows 20, content 200, top shadow 8 and bottom shadow 6 give
				// max(212, 214) = 214. Arrow widths do not count toward the width.
				final int newHeight = Math.max(mUpArrow.getMeasuredHeight()
						+ mCenterView.getMeasuredHeight()
						- mCenterViewTopShadow, mDownArrow.getMeasuredHeight()
						+ mCenterView.getMeasuredHeight()
						- mCenterViewBottmShadow);
				setMeasuredDimension(Math.min(mCenterView.getMeasuredWidth(),
						mMaxWidth), Math.min(newHeight, mMaxHeight));
			} else
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int left;
			if (mArrowState) {
				mUpArrow.setVisibility(View.INVISIBLE);
				mDownArrow.setVisibility(View.VISIBLE);
				// Converts the arrow x to local coordinates and centers the arrow on it, then
				// clamps it inside the shadow insets. Example: arrow x 400, l 250 and arrow width
				// 30 give left 135.
				left = mCenterX - mDownArrow.getMeasuredWidth() / 2 - l;
				if (left < mCenterViewLeftShadow)
					left = mCenterViewLeftShadow;
				if (left + mDownArrow.getMeasuredWidth() > r - l
						- mCenterViewRightShadow)
					left = r - l - mCenterViewRightShadow
							- mDownArrow.getMeasuredWidth();
				// The down arrow starts where the content's bottom shadow begins, so it overlaps
				// the shadow.
				mDownArrow.layout(left, mCenterView.getMeasuredHeight()
						- mCenterViewBottmShadow, left
						+ mDownArrow.getMeasuredWidth(), mCenterView
						.getMeasuredHeight()
						- mCenterViewBottmShadow
						+ mDownArrow.getMeasuredHeight());
				// Re-measures the content exactly at the bubble's width, which may be capped by
				// mMaxWidth, keeping its height, so the content fills the bubble.
				mCenterView.measure(MeasureSpec
						.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(
								mCenterView.getMeasuredHeight(),
								MeasureSpec.EXACTLY));
				mCenterView.layout(0, 0, r - l,
						mCenterView.getMeasuredHeight());
			} else {
				mUpArrow.setVisibility(View.VISIBLE);
				mDownArrow.setVisibility(View.INVISIBLE);
				left = mCenterX - mUpArrow.getMeasuredWidth() / 2 - l;
				if (left < mCenterViewLeftShadow)
					left = mCenterViewLeftShadow;
				if (left + mUpArrow.getMeasuredWidth() > r - l
						- mCenterViewRightShadow)
					left = r - l - mCenterViewRightShadow
							- mUpArrow.getMeasuredWidth();
				mUpArrow.layout(left, 0,
						left + mUpArrow.getMeasuredWidth(),
						mUpArrow.getMeasuredHeight());
				// The content starts below the up arrow, pulled up by the top shadow so the shadow
				// overlaps the arrow.
				final int top = mUpArrow.getMeasuredHeight()
						- mCenterViewTopShadow;
				final int bottom = top + mCenterView.getMeasuredHeight();
				mCenterView.measure(MeasureSpec
						.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(bottom - top,
								MeasureSpec.EXACTLY));
				mCenterView.layout(0, top, r - l, bottom);
			}
		}

		/**
		 * Waits for the next pre-draw, when layout has set mCenterX and mArrowState. The listener
		 * removes itself so it fires once, and returning false skips that frame's drawing, so the
		 * first frame drawn is the animation's start.
		 */
		private final void pendAnimation() {
			getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {

						@Override
						public boolean onPreDraw() {
							final Animation animation = genCenterViewAnimation(
									mCenterX, mArrowState);
							// The duration is read from mAnimDuration when the frame is about to
							// draw, not when the listener was queued.
							animation.setDuration(mAnimDuration);
							startAnimation(animation);
							getViewTreeObserver()
									.removeOnPreDrawListener(this);
							return false;
						}
					});
		}
	}
}
