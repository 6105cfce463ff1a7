/*
 * Measures its children end to end along one axis, vertical or horizontal, and keeps their total
 * length, which bounds scrolling, then places them in order with cross-axis gravity. Touches go
 * first through onInterceptTouchEvent, which takes over the gesture once the finger passes the
 * slop along the axis, then through onTouchEvent, which scrolls by the finger's movement. On
 * release, onRelease either flings or springs back through an OverScroller, and a TimeAnimator
 * applies the scroller's position on each frame. State changes among IDLE, DRAG, SMOOTH and FLING,
 * and every scroll change, are reported to the one listener.
 */
package com.app.ui.view;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.app.ui.gesture.Scrollable;

/**
 * Lays its children out in one line and scrolls them. A child that matches its parent in the
 * scroll direction takes one viewport. Content dragged past an end springs back on release.
 */
public class LinearScrollView extends ViewGroup implements Scrollable {
	/**
	 * Measuring, layout and the scroll axis all depend on this, so changing it requests a new
	 * layout.
	 */
	private int mOrientation = LinearLayout.VERTICAL;
	private final OverScroller mScroller;
	private final int mTouchSlop;
	private final int mMinFlingVelocity;
	private final int mMaxFlingVelocity;
	private VelocityTracker mVelocityTracker = null;
	private float mLastMotion;
	private float mDownX, mDownY;
	private boolean mDragging = false;
	/**
	 * Sum of the children's measured lengths plus their margins along the scroll axis, without
	 * this view's padding; set in onMeasure and read by getMaxScrollPos and the scroll ranges.
	 */
	private int mContentLength = 0;
	private ScrollState mScrollState = ScrollState.IDLE;
	private OnScrollListener mOnScrollListener = null;
	/**
	 * Created on the first animated scroll and reused after that.
	 */
	private TimeAnimator mScrollAnimator = null;

	public LinearScrollView(Context context) {
		this(context, null);
	}

	public LinearScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new OverScroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mTouchSlop = vc.getScaledTouchSlop();
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	public void setOrientation(int orientation) {
		if (mOrientation != orientation) {
			mOrientation = orientation;
			requestLayout();
		}
	}

	public void setThumbEnabled(boolean enabled) {
		// Uses the orientation at the time of the call; a later setOrientation does not move the
		// bar to the other axis.
		setVerticalScrollBarEnabled(enabled && isVertical());
		setHorizontalScrollBarEnabled(enabled && !isVertical());
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	public Rect getViewportBounds() {
		// In content coordinates: with scrollY 120 and height 500, the rectangle runs from 120 to
		// 620.
		return new Rect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY()
				+ getHeight());
	}

	/**
	 * Jumps to a scroll position at once, stopping any scroll in progress.
	 */
	public void forceScrollTo(int x, int y) {
		mScroller.forceFinished(true);
		scrollTo(x, y);
		setScrollState(ScrollState.IDLE);
	}

	/**
	 * Moves smoothly back into the scroll range.
	 */
	public void springBack() {
		int pos = getScrollPos();
		// Clamps to the range 0 to max: a position of -40 animates to 0. If the position is
		// already in range, smoothScrollTo sees no distance and just sets IDLE.
		smoothScrollTo(Math.max(0, Math.min(pos, getMaxScrollPos())));
	}

	protected final boolean isVertical() {
		return mOrientation == LinearLayout.VERTICAL;
	}

	protected final int getScrollPos() {
		return (isVertical() ? getScrollY() : getScrollX());
	}

	protected final int getViewportLength() {
		return (isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
				: getWidth() - getPaddingLeft() - getPaddingRight());
	}

	protected final int getMaxScrollPos() {
		// Content 1500 long in a 600 viewport gives 900; content shorter than the viewport gives
		// 0, so it cannot scroll at all.
		return Math.max(0, mContentLength - getViewportLength());
	}

	protected void smoothScrollTo(int pos) {
		int from = getScrollPos();
		mScroller.forceFinished(true);
		// Nothing to animate, so the state goes straight to IDLE and no animator is started.
		if (from == pos) {
			setScrollState(ScrollState.IDLE);
			return;
		}
		if (isVertical()) {
			// Moves only along the scroll axis over 300 ms, keeping the cross position as it is.
			mScroller.startScroll(getScrollX(), from, 0, pos - from, 300);
		} else {
			mScroller.startScroll(from, getScrollY(), pos - from, 0, 300);
		}
		setScrollState(ScrollState.SMOOTH);
		startScrollAnimator();
	}

	/**
	 * Where the content comes to rest after a release with the given velocity (pixels per second
	 * towards larger scroll positions); pages override this to snap.
	 */
	protected void onRelease(int velocity) {
		int pos = getScrollPos();
		// Content held past an end, or a release slower than the minimum fling speed in either
		// direction, settles by springing back instead of flinging.
		if (pos < 0 || pos > getMaxScrollPos() || Math.abs(velocity) < mMinFlingVelocity) {
			springBack();
			return;
		}
		if (isVertical()) {
			// The fling is bounded to the range 0 to max on the scroll axis; the cross axis is
			// fixed at its current value.
			mScroller.fling(getScrollX(), pos, 0, velocity, 0, 0, 0, getMaxScrollPos());
		} else {
			mScroller.fling(pos, getScrollY(), velocity, 0, 0, getMaxScrollPos(), 0, 0);
		}
		setScrollState(ScrollState.FLING);
		startScrollAnimator();
	}

	/**
	 * Steps the scroller on each animation frame until it finishes.
	 */
	private void startScrollAnimator() {
		if (mScrollAnimator == null) {
			mScrollAnimator = new TimeAnimator();
			mScrollAnimator.setTimeListener(new TimeAnimator.TimeListener() {
				@Override
				public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
					if (mScroller.computeScrollOffset()) {
						// scrollTo leads to onScrollChanged, so the listener hears about every
						// frame.
						scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
					} else {
						animation.end();
						// If a finger has caught the content meanwhile, the state is left for the
						// touch handling to decide on release.
						if (!mDragging) {
							setScrollState(ScrollState.IDLE);
						}
					}
				}
			});
		}
		// Starting again while running is a no-op, so back-to-back scrolls share one animator.
		if (!mScrollAnimator.isStarted()) {
			mScrollAnimator.start();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(this, true);
		}
	}

	private void setScrollState(ScrollState state) {
		// Only real transitions are reported, each with its old and new state.
		if (mScrollState != state) {
			ScrollState old = mScrollState;
			mScrollState = state;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(this, old, state);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				// A down during a scroll stops the content where it is and intercepts at once, so
				// the children never see a touch that only meant to catch the content.
				if (!mScroller.isFinished()) {
					mScroller.forceFinished(true);
					mDragging = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Once beginDrag sets mDragging, this returns true and the gesture is taken from
				// the child.
				beginDrag(ev);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				break;
		}
		// Moves seen while a child still handles the touch are tracked too, so the velocity covers
		// the whole gesture.
		trackVelocity(ev);
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				mScroller.forceFinished(true);
				// Lets the view's own press and click handling see the down; returning true keeps
				// the rest of the gesture here.
				super.onTouchEvent(ev);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (beginDrag(ev)) {
					// A drag is not a tap: the click the down started is cancelled.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (mDragging) {
					float motion = motionOf(ev);
					// Last minus current: a finger moving from y 300 to 280 gives +20, scrolling
					// towards larger positions.
					int delta = Math.round(mLastMotion - motion);
					mLastMotion = motion;
					int pos = getScrollPos();
					// Past an end the content follows the finger at half speed.
					if (pos + delta < 0 || pos + delta > getMaxScrollPos()) {
						// Integer halving: a 15-pixel step past the top moves the content 7.
						delta /= 2;
					}
					if (isVertical()) {
						scrollBy(0, delta);
					} else {
						scrollBy(delta, 0);
					}
				} else {
					super.onTouchEvent(ev);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (mDragging) {
					mDragging = false;
					// Pixels per second, capped at the maximum fling speed. It is negated because
					// a finger moving towards smaller coordinates scrolls towards larger
					// positions.
					mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
					float v = (isVertical() ? mVelocityTracker.getYVelocity()
							: mVelocityTracker.getXVelocity());
					onRelease(-Math.round(v));
				} else {
					super.onTouchEvent(ev);
				}
				// The tracker is let go at the end of each gesture; trackVelocity obtains a fresh
				// one on the next event.
				recycleVelocity();
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					// A cancelled drag has no meaningful velocity, so the content only springs
					// back.
					springBack();
				} else {
					super.onTouchEvent(ev);
				}
				recycleVelocity();
				return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startTouch(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mLastMotion = motionOf(ev);
		// Clears any drag; the intercept path may set mDragging again right after if a scroll was
		// running.
		mDragging = false;
	}

	/**
	 * Starts dragging once the finger has moved past the slop along the line; true when it starts
	 * now.
	 */
	private boolean beginDrag(MotionEvent ev) {
		// Fires at most once per gesture, since a drag already in progress returns false.
		if (mDragging || !passesSlop(ev)) {
			return false;
		}
		mDragging = true;
		mLastMotion = motionOf(ev);
		// Keeps ancestors from taking the rest of this gesture away.
		getParent().requestDisallowInterceptTouchEvent(true);
		setScrollState(ScrollState.DRAG);
		return true;
	}

	private boolean passesSlop(MotionEvent ev) {
		float d = (isVertical() ? ev.getY() - mDownY : ev.getX() - mDownX);
		float cross = (isVertical() ? ev.getX() - mDownX : ev.getY() - mDownY);
		// The move must exceed the slop along the axis and be larger than the move across it:
		// vertically, dy 20 with dx 25 is not a drag.
		return Math.abs(d) > mTouchSlop && Math.abs(d) > Math.abs(cross);
	}

	private float motionOf(MotionEvent ev) {
		return (isVertical() ? ev.getY() : ev.getX());
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
	}

	private void recycleVelocity() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Measuring and layout cast each child's params to MarginLayoutParams, so only those are
		// accepted.
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// By default a child fills the cross axis and wraps its content along the scroll axis.
		return (isVertical() ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LinearLayout.LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Margins are kept when the given params carry them.
		return (p instanceof MarginLayoutParams ? new LinearLayout.LayoutParams(
				(MarginLayoutParams) p) : new LinearLayout.LayoutParams(p));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int hPad = getPaddingLeft() + getPaddingRight();
		int vPad = getPaddingTop() + getPaddingBottom();
		boolean vertical = isVertical();
		// The scroll-axis size minus padding, never negative; it is the length given to
		// MATCH_PARENT children.
		int viewport = Math.max(0, (vertical ? heightSize - vPad : widthSize - hPad));
		int length = 0, cross = 0;
		for (int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int hMargin = lp.leftMargin + lp.rightMargin;
			int vMargin = lp.topMargin + lp.bottomMargin;
			int childWidthSpec, childHeightSpec;
			if (vertical) {
				// The cross axis is measured against this view's own spec, as an ordinary layout
				// would.
				childWidthSpec = getChildMeasureSpec(widthMeasureSpec, hPad + hMargin, lp.width);
				childHeightSpec = mainSpec(lp.height, viewport - vMargin);
			} else {
				childWidthSpec = mainSpec(lp.width, viewport - hMargin);
				childHeightSpec = getChildMeasureSpec(heightMeasureSpec, vPad + vMargin, lp.height);
			}
			child.measure(childWidthSpec, childHeightSpec);
			if (vertical) {
				length += child.getMeasuredHeight() + vMargin;
				cross = Math.max(cross, child.getMeasuredWidth() + hMargin);
			} else {
				length += child.getMeasuredWidth() + hMargin;
				cross = Math.max(cross, child.getMeasuredHeight() + vMargin);
			}
		}
		// Recorded before resolving the size, so it reflects the full content even when the view
		// itself is cut to its spec.
		mContentLength = length;
		int w = (vertical ? cross : length) + hPad;
		int h = (vertical ? length : cross) + vPad;
		// resolveSize keeps within the parent's limit; content longer than that is reached by
		// scrolling.
		setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	private static int mainSpec(int size, int viewport) {
		// MATCH_PARENT gets exactly the viewport minus margins (600 with 20 of margin gives 580),
		// a fixed size gets that size, and WRAP_CONTENT is unbounded.
		if (size == LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(Math.max(0, viewport), MeasureSpec.EXACTLY);
		} else if (size >= 0) {
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		}
		return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		boolean vertical = isVertical();
		// Children are placed end to end from the leading padding, each with its margins before
		// and after it.
		int pos = (vertical ? getPaddingTop() : getPaddingLeft());
		for (int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
			if (vertical) {
				int left = crossStart(lp, getPaddingLeft(), r - l - getPaddingRight(), cw, true);
				pos += lp.topMargin;
				child.layout(left, pos, left + cw, pos + ch);
				pos += ch + lp.bottomMargin;
			} else {
				int top = crossStart(lp, getPaddingTop(), b - t - getPaddingBottom(), ch, false);
				pos += lp.leftMargin;
				child.layout(pos, top, pos + cw, top + ch);
				pos += cw + lp.rightMargin;
			}
		}
		// Content that shrank leaves no empty viewport behind.
		if (mScroller.isFinished() && !mDragging) {
			// Only while nothing is animating or dragging: if max drops from 900 to 300 with the
			// position at 800, it jumps to 300.
			int p = Math.max(0, Math.min(getScrollPos(), getMaxScrollPos()));
			if (p != getScrollPos()) {
				scrollTo(vertical ? getScrollX() : p, vertical ? p : getScrollY());
			}
		}
	}

	private static int crossStart(MarginLayoutParams lp, int start, int end, int size,
			boolean horizontal) {
		// Gravity comes from LinearLayout or FrameLayout params; any other params use -1, which
		// places the child at the start.
		int gravity = (lp instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) lp).gravity
				: lp instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) lp).gravity
						: -1);
		int axis = (gravity < 0 ? 0 : (horizontal ? gravity & Gravity.HORIZONTAL_GRAVITY_MASK
				: gravity & Gravity.VERTICAL_GRAVITY_MASK));
		int before = (horizontal ? lp.leftMargin : lp.topMargin);
		int after = (horizontal ? lp.rightMargin : lp.bottomMargin);
		if (axis == (horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL)) {
			// Centres between the paddings, shifted by the margin difference: start 0, end 100,
			// size 40 and margins 10 and 0 give (100 - 40 + 10) / 2 = 35.
			return start + (end - start - size + before - after) / 2;
		} else if (axis == (horizontal ? Gravity.RIGHT : Gravity.BOTTOM)) {
			return end - after - size;
		}
		return start + before;
	}

	@Override
	protected int computeVerticalScrollRange() {
		// The scroll-axis range is the content length, which sizes the scroll bar thumb.
		return (isVertical() ? mContentLength : super.computeVerticalScrollRange());
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return (isVertical() ? super.computeHorizontalScrollRange() : mContentLength);
	}
}
