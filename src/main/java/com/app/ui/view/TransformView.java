package com.app.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.app.ui.utils.UiUtils;
import com.app.ui.utils.ViewTransformer;

import java.util.HashMap;

/**
 * ViewGroup that supports visual transformation of any of its child (and their descendants), with animation support.
 * Be warned that visual transformation does not affect the parent's measurement, nor the child's measurement and layout.
 * Usually, you'll want to put a child TranformView in its own ViewGroup, probably something simple like FrameLayout.
 */
public class TransformView extends ViewGroup implements ViewTransformer, ViewTreeObserver.OnPreDrawListener {

	public TransformView(Context context) {
		this(context, null);
	}
	
	public TransformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//on clipping: as we are using matrices to perform visual transformation, we can potentially render the
		//children outside the bounds of this ViewGroup. So, we yield control back to the parents to do what they like.
		setClipChildren(false);
		
		//we want the ability to rotate and scale each child
		setStaticTransformationsEnabled(true);
		
		//we want to capture hierarchy changes so we can synchronize our own TransformInfo
		super.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
			@Override
			public void onChildViewRemoved(View parent, View child) {
				// The user's listener is called first, then the map is updated; only direct
				// children of this view get an entry.
				if(mOnHierarchyChangeListener != null) {
					mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
				}
				
				if(parent == TransformView.this) {
					mTransformMap.remove(child);
				}
			}
			@Override
			public void onChildViewAdded(View parent, View child) {
				if(mOnHierarchyChangeListener != null) {
					mOnHierarchyChangeListener.onChildViewAdded(parent, child);
				}
				
				if(parent == TransformView.this) {
					mTransformMap.put(child, new TransformInfo());
				}
			}});
	}
	
	public DrawingTransform getChildDrawingTransform(View child) {
		TransformInfo ti = mTransformMap.get(child);
		return ti == null? null : ti.mDrawingT;
	}

	public void setChildDrawingTransform(View child, DrawingTransform t) {
		assert t != null;
		// Assertions are normally off on Android, so this check is the real guard: a null
		// transform, or a view that is not a direct child, is silently ignored.
		if(t != null) {
			TransformInfo ti = mTransformMap.get(child);
			assert ti != null;
			if(ti != null) {
				// A running animation is dropped first; otherwise its next frame would overwrite
				// the value set here.
				if(ti.mDrawingAnim != null) {
					ti.mDrawingAnim.cancel();
					ti.mDrawingAnim = null;
				}
				
				//mark the drawing matrix as dirty
				ti.mDrawingT.set(t);
				// The combined matrix is built from the drawing matrix, so both are marked.
				ti.mFlags |= (FLAG_DRAWING_MATRIX_INVALID | FLAG_TRANSFORM_MATRIX_INVALID);
				
				//request a redraw of the area occupied by this child, and the ViewGroup itself
				child.invalidate();	//TODO not needed if we are drawing static transformations
				invalidate();
			}
		}
	}

	public LayoutTransform getChildLayoutTransform(View child) {
		TransformInfo ti = mTransformMap.get(child);
		return ti == null? null : ti.mLayoutT;
	}

	public void setChildLayoutTransform(View child, LayoutTransform t) {
		assert t != null;
		if(t != null) {
			TransformInfo ti = mTransformMap.get(child);
			assert ti != null;
			if(ti != null) {
				if(ti.mLayoutAnim != null) {
					ti.mLayoutAnim.cancel();
					ti.mLayoutAnim = null;
				}
				
				//mark the layout and drawing matrices as dirty
				ti.mLayoutT.set(t);
				// The drawing matrix is also marked because its pivot is a fraction of the child's
				// size, which may change after relayout.
				ti.mFlags |= (FLAG_LAYOUT_MATRIX_INVALID | FLAG_DRAWING_MATRIX_INVALID | FLAG_TRANSFORM_MATRIX_INVALID);
				
				//request a relayout and a redraw of the area occupied by this child, and the ViewGroup itself
				child.requestLayout();
				requestLayout();
				invalidate();
			}
		}
	}
	
	public void animate(View child, DrawingTransform to, int duration) {
		animate(child, to, duration, null, null);
	}
	
	public void animate(View child, DrawingTransform to, int duration, Runnable onFinish, Runnable onCancel) {	
		//get a copy of the current drawing transform, and constrain its rotationZ to within 180 degrees of the 
		//final rotationZ
		DrawingTransform from = new DrawingTransform(getChildDrawingTransform(child));
		// The bounds are the target minus and plus 180. A target of 10 gives -170 and 190; 350
		// lies outside that range while its equivalent -10 lies inside, which turns a 340-degree
		// sweep into 20 degrees.
		from.setRotationZ((float)UiUtils.normalizeDegree(
				from.getRotationZ(), 
				to.getRotationZ() - 180, 
				to.getRotationZ() + 180));
		
		animate(child, from, to, duration, onFinish, onCancel);
	}
	
	public void animate(View child, DrawingTransform from, DrawingTransform to, int duration) {
		animate(child, from, to, duration, null, null);
	}
	
	public void animate(View child, DrawingTransform from, DrawingTransform to, int duration, Runnable onFinish, Runnable onCancel) {
		assert from != null && to != null;
		if(from != null && to != null) {
			TransformInfo ti = mTransformMap.get(child);
			assert ti != null;
			if(ti != null) {
				//cancel any running animation, if any
				if(ti.mDrawingAnim != null) {
					ti.mDrawingAnim.cancel();
					ti.mDrawingAnim = null;
				}
				
				//set the starting transform
				ti.mDrawingT.set(from);
				
				//create a new animation
				ti.mDrawingAnim = new DrawingAnimation(from, to, duration, onFinish, onCancel);
				
				//request a redraw of the area occupied by this child
				child.invalidate();	//TODO not needed if we are drawing static transformations
			}
		}
	}

	public void animate(View child, LayoutTransform to, int duration) {
		animate(child, to, duration, null, null);
	}
	
	public void animate(View child, LayoutTransform to, int duration, Runnable onFinish, Runnable onCancel) {
		//get a copy of the current layout transform, and constrain its rotationZ to within 180 degrees of the 
		//final rotationZ
		LayoutTransform from = new LayoutTransform(getChildLayoutTransform(child));
		from.setRotationZ((float)UiUtils.normalizeDegree(
				from.getRotationZ(), 
				to.getRotationZ() - 180, 
				to.getRotationZ() + 180));
		
		animate(child, from, to, duration, onFinish, onCancel);
	}

	public void animate(View child, LayoutTransform from, LayoutTransform to, int duration) {
		animate(child, from, to, duration, null, null);
	}
	
	public void animate(View child, LayoutTransform from, LayoutTransform to, int duration, Runnable onFinish, Runnable onCancel) {
		assert from != null && to != null;
		if(from != null && to != null) {
			TransformInfo ti = mTransformMap.get(child);
			assert ti != null;
			// No relayout is requested here; drawChild requests one on every draw while
			// mLayoutAnim is set.
			if(ti != null) {
				//cancel any running animation, if any
				if(ti.mLayoutAnim != null) {
					ti.mLayoutAnim.cancel();
					ti.mLayoutAnim = null;
				}
				
				//set the starting transform
				ti.mLayoutT.set(from);
				
				//create a new animation
				ti.mLayoutAnim = new LayoutAnimation(from, to, duration, onFinish, onCancel);
				
				//request a redraw of the area occupied by this child
				child.invalidate();	//TODO not needed if we are drawing static transformations
			}
		}
	}
	
	@Override
	public Matrix getChildTransformMatrix(View child) {
		TransformInfo ti = mTransformMap.get(child);
		return ti.mTransformM;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Animations only advance from onPreDraw, so a detached view stops updating them.
		getViewTreeObserver().addOnPreDrawListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnPreDrawListener(this);
	}
	
	@Override
	public boolean onPreDraw() {
		//regardless of how many animated transform views are there, we always use the same time
		final long currTime = AnimationUtils.currentAnimationTimeMillis();
		
		//iterate through our children, updating their transformation matrices
		for(int n = 0; n < getChildCount(); n++) {
			final View child = getChildAt(n);
			final TransformInfo ti = getTransformInfo(child);
			
			//calculate the animated transforms, if any, before we can call updateTransformMatrix()
			updateLayoutTransform(child, ti, currTime);
			updateDrawingTransform(child, ti, currTime);

			//trigger an update of the matrices
			updateTransformMatrix(child, ti);
		}
		
		return true;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		final TransformInfo ti = getTransformInfo(child);
		final boolean ret;
		
		// Matrices are built in the child's local coordinates. The canvas is therefore moved to
		// the child's top-left before concatenating and moved back afterwards, leaving
		// super.drawChild() to apply its usual offset. Views without an entry draw untransformed.
		if(ti == null) {
			ret = super.drawChild(canvas, child, drawingTime);
		}
		else {
			//save the current canvas matrix
			canvas.save();
			
			//translate the current canvas drawing origin to the top-left of the view
			canvas.translate(child.getLeft(), child.getTop());
			
			//apply the matrix
			canvas.concat(ti.mTransformM);
			
			//translate back the current canvas drawing origin
			canvas.translate(-child.getLeft(), -child.getTop());
			
			//do the real thing to draw the noodles
			ret = super.drawChild(canvas, child, drawingTime);
			
			//restore the canvas matrix
			canvas.restore();
			
			//as we use the current animation time to determine which matrices are dirty, we need
			//to signal an update for the next draw pass as we may have ended this animation during an
			//update pass above
			if(ti.mLayoutAnim != null) {
				// While an animation object remains, each draw schedules another pass. onPreDraw
				// clears it after its last frame, which ends these requests.
				child.requestLayout();	//TODO not needed if we are drawing static transformations
				requestLayout();
				invalidate();
			}
			if(ti.mDrawingAnim != null) {
				child.invalidate();	//TODO not needed if we are drawing static transformations
				invalidate();
			}
		}
		
		return ret;
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		final TransformInfo ti = mTransformMap.get(child);
		final boolean ret;
		
		if(ti == null) {
			ret = false;
		}
		else {
			// Only alpha is returned, as TYPE_ALPHA, because rotation, scale and offset are
			// applied to the canvas in drawChild. clear() drops any matrix left in the reused
			// Transformation.
			t.clear();
			t.setAlpha(ti.mDrawingT.getOpacity());
			t.setTransformationType(Transformation.TYPE_ALPHA);
			
			ret = true;
		}
		
		return ret;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// dispatchTouchEvent below never calls ViewGroup's own dispatch, so it keeps its own copy
		// of the request. super is still called so the request reaches the ancestors.
		mDisallowInterceptTouchEvent = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		
		//on ACTION_DOWN disable any requestDisallowInterceptTouchEvent() requests so we can
		//give ViewGroup a chance to take over the touch event stream
		if(ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A new gesture clears any earlier request, so the group may intercept again.
			mDisallowInterceptTouchEvent = false;
		}
		
/*
 		cases:
		
		1) ACTION_MOVE, mTouchingChild != null, onInterceptTouchEvent() returns false: 
			if the child wants to disallow interception, it will return:
				- ACTION_MOVE or ACTION_UP with a non-zero ret, mTouchingChild unchanged
			else:
				- ACTION_MOVE or ACTION_UP with a non-zero ret, mTouchingChild = null
				- ACTION_CANCEL with a non-zero ret, mTouchingChild = null
		2) ACTION_MOVE, mTouchingChild != null, onInterceptTouchEvent() returns true:
			the child is immediately sent an ACTION_CANCEL, regardless of whether it has returned earlier that it wants to
			disallow interception.
				- ACTION_CANCEL with a non-zero ret, mTouchingChild = null
				- further ACTION_MOVE with non-zero ret, mTouchingChild unchanged (nothing probably, since ViewGroup takes over), or mTouchingChild = null (if child's onTouchEvent has returned false)
				- further ACTION_UP with a non-zero ret, mTouchingChild = null
				- further ACTION_UP with a zero ret, mTouchingChild = null
		3) ACTION_MOVE, mTouchingChild != null, onInterceptTouchEvent() false, child returns false:
				- ACTION_UP with a zero ret, mTouchingChild = null
				- further ACTION_MOVE with a zero ret, mTouchingChild = null
		4) ACTION_DOWN, mTouchingChild == null
				- either no children receives the event: then ACTION_DOWN returns a zero ret, further ACTION_MOVE returns zero ret
				- a child receives the event, then ACTION_UP returns a non-zero ret (perform click) or a zero ret (even if child returns non-zero, e.g. TextView), further ACTION_MOVE returns zero ret
		5) ACTION_UP: likewise

	normalized cases:
		1) ACTION_MOVE, mTouchingChild != null, onInterceptTouchEvent() returns false
		2) ACTION_MOVE, mTouchingChild != null, onInterceptTouchEvent() returns true
		3) ACTION_MOVE, mTouchingChild != null, onInterceptTouchEvent() false, child returns false
		4) ACTION_DOWN, mTouchingChild == null
		5) ACTION_UP, mTouchingChild == null
		6) ACTION_UP, mTouchingChild != null
*/
		//if child has requested that ViewGroup not intercept touch events, then we take as
		//if onInterceptTouchEvent() had returned false
		if(ev.getActionMasked() == MotionEvent.ACTION_DOWN || 
			(mTouchingChild != null && !mDisallowInterceptTouchEvent)) {
			
			//if ViewGroup takes over this touch operation, we must immediately dispatch 
			//ACTION_CANCEL to the transformed child (cases 2, 3) so its state is reset
			if(onInterceptTouchEvent(ev)) {
				// Only a child that currently owns the gesture gets the synthetic cancel. It is
				// then forgotten, so later events of this gesture go to onTouchEvent.
				if(mTouchingChild != null) {
					final long now = SystemClock.uptimeMillis();
					// A cancel carries no position, so zero coordinates and meta state are used.
					final MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
					
					//dispatch to child
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) cancel.setSource(InputDevice.SOURCE_TOUCHSCREEN);
					mTouchingChild.dispatchTouchEvent(cancel);
					mTouchingChild = null;
				}
			}
		}
		
		//locate the topmost child that can handle this touch (cases 4, 5 / 1, 2 with acceptance)
		//take note that a zero ret could be returned from a child indicating that the child has no
		//interest in the event, or the parent has taken over the event (via onInterceptTouchEvent())
		if(ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			final PointF p = UiUtils.tempPointFs.acquire();
			final RectF r = UiUtils.tempRectFs.acquire();
			
			mTouchingChild = null;
			// Children are tested from last to first, so the child drawn on top gets the first
			// chance.
			for(int n = getChildCount() - 1; n >= 0; n--) {
				View child = getChildAt(n);
				
				//convert the origin of the current touch event from the ViewGroup's origin to
				//the current child's origin
				p.set(getScrollX() + ev.getX(), getScrollY() + ev.getY());
				r.set(child.getScrollX(), child.getScrollY(), 
					child.getScrollX() + child.getWidth(), child.getScrollY() + child.getHeight());
				UiUtils.transformPoint(p, TransformView.this, child);	//FIXME support static transformation
				
				//dispatch to this child if child's bounds contain the transformed touch point
				if(r.contains(p.x, p.y) && dispatchChildTouchEvent(child, ev)) {
					mTouchingChild = child;
					break;
				}
			}
			
			// Pooled temporaries go back to their pools here and must not be kept past this point.
			UiUtils.tempPointFs.release(p);
			UiUtils.tempRectFs.release(r);
									
			//if child returns true for ACTION_DOWN, don't bother letting ViewGroup handle it
			if(mTouchingChild != null) {
				ret = true;
			}
		}
		
		//if a child cannot handle this touch (see above), let ViewGroup try to handle it
		if(!ret) {
			// With no owning child, the event goes to this view's onTouchEvent; this includes an
			// ACTION_DOWN that no child accepted.
			if(mTouchingChild == null) {
				ret = onTouchEvent(ev);
			}
			else  {
				ret = dispatchChildTouchEvent(mTouchingChild, ev);	//cases 1, 2 with eventual rejection
			}
		}
		
		//release mTouchingChild on ACTION_UP, ACTION_CANCEL (cases 3, 5, 6)
		if(ev.getActionMasked() == MotionEvent.ACTION_UP || 
			ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			// Cleared only after the final event has been delivered, so the child still sees its
			// UP or CANCEL.
			mTouchingChild = null;
		}
		
		return ret;
	}

	@Override
	public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
		// A transformed child may draw outside its layout bounds, so the whole group is redrawn
		// rather than only the child's dirty rect.
		invalidate();
		return super.invalidateChildInParent(location, dirty);
	}

	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		mOnHierarchyChangeListener = listener;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean getChildVisibleRect(View child, Rect r, Point offset) {
		//the rects are in child view's coordinates, so translate them to our view
		//coordinates
		r.offset(child.getScrollX(), child.getScrollY());
		// The rect and the offset go through the same steps: into the child's scrolled space,
		// through its transform into this view, then back by this view's scroll, which is the
		// space the parent expects.
		if(offset != null) {
			offset.offset(child.getScrollX(), child.getScrollY());
		}
		UiUtils.transformRect(r, child, TransformView.this);
		if(offset != null) {
			UiUtils.transformPoint(offset, child, TransformView.this);
		}
		
		//translate them back to the scrolled origin
		r.offset(-getScrollX(), -getScrollY());
		if(offset != null) {
			offset.offset(-getScrollX(), -getScrollY());
		}
		
		// A rect wholly outside this view reports false without asking the parent. intersect()
		// also clips r to these bounds.
		if(!r.intersect(0, 0, getWidth(), getHeight())) {
			return false;
		}
		
		//if there's no parent waiting, the rect is visible within our bounds
		if(getParent() == null) {
			return true;
		}
		
		//pass on to our parent the same rects, but our offset
		return getParent().getChildVisibleRect(TransformView.this, r, offset);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final Rect bounds = UiUtils.tempRects.acquire();
		bounds.set(0, 0, r - l, b - t);
		
		//iterate through our children, laying them out at the center of the calculated bounds
		for(int n = 0; n < getChildCount(); n++) {
			final View child = getChildAt(n);
			final TransformInfo ti = getTransformInfo(child);
			// Gravity places the transformed footprint (mWidthInParent x mHeightInParent) in this
			// view. The untransformed child is then centered in that footprint, because the layout
			// matrix pivots on the child's center. E.g. a 100x200 child rotated 90 degrees has a
			// 200x100 footprint; with the footprint at (0, 0) the child is laid out at left 50,
			// top -50.
			final LayoutParams lp = (LayoutParams)child.getLayoutParams();
			
			//calculate the bounding rect given the transformed width and height in pixels
			//of this child and the gravity flags
			Gravity.apply(lp.mGravity, 
				ti.mWidthInParent, ti.mHeightInParent, 
				bounds, 
				ti.mTempRect);
			
			//center the child in the calculated absolute bounds
			child.layout(
				ti.mTempRect.left + (ti.mTempRect.width() - child.getMeasuredWidth()) / 2, 
				ti.mTempRect.top + (ti.mTempRect.height() - child.getMeasuredHeight()) / 2, 
				ti.mTempRect.left + (ti.mTempRect.width() - child.getMeasuredWidth()) / 2 + child.getMeasuredWidth(), 
				ti.mTempRect.top + (ti.mTempRect.height() - child.getMeasuredHeight()) / 2 + child.getMeasuredHeight());
		}
		
		UiUtils.tempRects.release(bounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int wMode = MeasureSpec.getMode(widthMeasureSpec);
		final int wSize = MeasureSpec.getSize(widthMeasureSpec);
		final int hMode = MeasureSpec.getMode(heightMeasureSpec);
		final int hSize = MeasureSpec.getSize(heightMeasureSpec);
		int reqWidth = 0; //in pixels, required width and height by the transformed children
		int reqHeight = 0;
		
		//iterate through our children, pass 1: force the child to measure itself using
		//the incoming width and height
		for(int n = 0; n < getChildCount(); n++) {
			final View child = getChildAt(n);
			final TransformInfo ti = getTransformInfo(child);
			
			//regenerate the layout matrix
			if((ti.mFlags & FLAG_LAYOUT_MATRIX_INVALID) == FLAG_LAYOUT_MATRIX_INVALID) {
				ti.mLayoutM.reset();
				ti.mLayoutM.preScale(ti.mLayoutT.getScaleX(), ti.mLayoutT.getScaleY());
				final Matrix m = UiUtils.tempMatrices.acquire();
				ti.mLayoutM.preConcat(calcRotationMatrix(
					m, 
					ti.mLayoutT.getRotationX(), 
					ti.mLayoutT.getRotationY(), 
					ti.mLayoutT.getRotationZ()));
				UiUtils.tempMatrices.release(m);
				
				//mark the layout matrix as valid
				ti.mFlags &= ~FLAG_LAYOUT_MATRIX_INVALID;		
			}
			
			//calculate the maximum size of the bounding rectangle in pixels which the transformed unscaled view can fit
			//into the available inscribed ellipse
			//TODO take into account child view's MarginLayoutParams
			calcMaxMeasureRect(ti.mTempRect, wSize, hSize, ti.mLayoutM);
			final int childWSpec = MeasureSpec.makeMeasureSpec(ti.mTempRect.width(), wMode);
			final int childHSpec = MeasureSpec.makeMeasureSpec(ti.mTempRect.height(), hMode);
			
			//as we could scale down/up this child view (how do we make sure the bitmap inside ImageView
			//and the child ViewGroup position are synced?), have the child view measure itself
			//and return a desired width and height in our view (desiredWidth and desiredHeight)
			measureChildWithMargins(child, childWSpec, 0, childHSpec, 0);
			// mapRect gives the axis-aligned box around the transformed child, truncated to whole
			// pixels; e.g. 100x50 rotated 90 degrees gives about 50x100.
			if(!ti.mLayoutM.isIdentity()) {
				ti.mTempRectF.set(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
				ti.mLayoutM.mapRect(ti.mTempRectF);
				ti.mWidthInParent = (int)ti.mTempRectF.width();
				ti.mHeightInParent = (int)ti.mTempRectF.height();
			}
			else {
				ti.mWidthInParent = child.getMeasuredWidth();
				ti.mHeightInParent = child.getMeasuredHeight();
			}
			// Children are stacked on top of each other, so the required size is the largest
			// footprint, not the sum.
			reqWidth = Math.max(reqWidth, ti.mWidthInParent);
			reqHeight = Math.max(reqHeight, ti.mHeightInParent);
		}
		
		int measuredWidth, measuredHeight;
		
		//pass 2: get the final width/height, and then pass to child with each child's layout parameters
		switch(wMode) {
		case View.MeasureSpec.EXACTLY:
			measuredWidth = wSize;
			break;
		case View.MeasureSpec.AT_MOST:
			// The required size is capped by the limit: required 300 with a limit of 250 gives
			// 250.
			measuredWidth = Math.min(reqWidth, wSize);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			measuredWidth = reqWidth;
			break;
		default:	//invalid width measure spec, why?
			measuredWidth = wSize;
		}
		switch(hMode) {
		case View.MeasureSpec.EXACTLY:
			measuredHeight = hSize;
			break;
		case View.MeasureSpec.AT_MOST:
			measuredHeight = Math.min(reqHeight, hSize);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			measuredHeight = reqHeight;
			break;
		default:	//invalid height measure spec, why?
			measuredHeight = hSize;
		}
		
		//iterate through our children, pass 2: the current width and height have been
		//calculated, tell the child how to measure itself given the incoming measure spec
		//along with the child view's layout parameters
		for(int n = 0; n < getChildCount(); n++) {
			final View child = getChildAt(n);
			final TransformInfo ti = getTransformInfo(child);
			final LayoutParams lp = (LayoutParams)child.getLayoutParams();
			int childW, childH;
			
			//calculate the maximum size of the unscaled bounding rect which this child can fit -
			//do note that the draw parameters (scale, offset, etc) of drawing transforms are never
			//passed to this method!
			calcMaxMeasureRect(ti.mTempRect, wSize, hSize, ti.mLayoutM);
			
			// MATCH_PARENT fills the fitted size exactly, and WRAP_CONTENT may use up to it. An
			// explicit size is used as given, even if its transformed box exceeds the fitted size.
			// The fitted size comes from the incoming spec sizes, not from the measured size
			// chosen above.
			if(lp.width == LayoutParams.MATCH_PARENT) {
				childW = MeasureSpec.makeMeasureSpec(ti.mTempRect.width(), MeasureSpec.EXACTLY);
			}
			else if(lp.width == LayoutParams.WRAP_CONTENT) {
				childW = MeasureSpec.makeMeasureSpec(ti.mTempRect.width(), MeasureSpec.AT_MOST);
			}
			else {
				childW = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
			}
			if(lp.height == LayoutParams.MATCH_PARENT) {
				childH = MeasureSpec.makeMeasureSpec(ti.mTempRect.height(), MeasureSpec.EXACTLY);
			}
			else if(lp.height == LayoutParams.WRAP_CONTENT) {
				childH = MeasureSpec.makeMeasureSpec(ti.mTempRect.height(), MeasureSpec.AT_MOST);
			}
			else {
				childH = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			}
			
			child.measure(childW, childH);
			// Footprints are recomputed from this second measurement, and onLayout uses these
			// values.
			if(!ti.mLayoutM.isIdentity()) {
				ti.mTempRectF.set(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
				ti.mLayoutM.mapRect(ti.mTempRectF);
				ti.mWidthInParent = (int)ti.mTempRectF.width();
				ti.mHeightInParent = (int)ti.mTempRectF.height();
			}
			else {
				ti.mWidthInParent = child.getMeasuredWidth();
				ti.mHeightInParent = child.getMeasuredHeight();				
			}
		}
		
		//we like an exact rectangular are set for us, and ignore any requests for modifying the
		//transform matrix or temp bounds rect
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}
	
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
  		return new LayoutParams(getContext(), attrs);
	}
	
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// By default a child fills this view and is centered.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}
	
	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		return new LayoutParams(lp);
	}
	
	private boolean dispatchChildTouchEvent(View child, MotionEvent e) {
		boolean ret;
		
		//convert the origin of the current touch event from the ViewGroup's origin to
		//the current child's origin
		MotionEvent childEvent = UiUtils.obtainMotionEvent(e, TransformView.this, child);
		ret = child.dispatchTouchEvent(childEvent);
		childEvent.recycle();
			
		return ret;
	}
	
	private void updateTransformMatrix(View child, TransformInfo ti) {
		// The drawing and layout matrices are refreshed first, since the combined matrix is built
		// from them.
		updateDrawingMatrix(child, ti);
		updateLayoutMatrix(child, ti);

		//regenerate the transform and inverse-transform matrices
		if((ti.mFlags & FLAG_TRANSFORM_MATRIX_INVALID) == FLAG_TRANSFORM_MATRIX_INVALID) {
			// The child's current laid-out size is used; for a 200x100 child the layout pivot is
			// (100, 50).
			final float cx = child.getWidth() / 2.0f;
			final float cy = child.getHeight() / 2.0f;
			
			// With pre-concatenation the last matrix added acts on a point first: the drawing
			// matrix, then the layout matrix pivoted on the child's center (cx, cy). Layout
			// rotation and scale therefore always turn about the middle of the child, whatever
			// center the drawing transform uses.
			ti.mTransformM.reset();
			ti.mTransformM.preTranslate(cx, cy);
			ti.mTransformM.preConcat(ti.mLayoutM);
			ti.mTransformM.preTranslate(-cx, -cy);
			ti.mTransformM.preConcat(ti.mDrawingM);
			// invert() returns false for a singular matrix, such as one with a zero scale, so
			// mTransformW is the inverse of mTransformM only when it succeeds.
			ti.mTransformM.invert(ti.mTransformW);
				
			//mark the transform matrix as valid
			ti.mFlags &= ~FLAG_TRANSFORM_MATRIX_INVALID;
		}
	}
	
	private void updateDrawingMatrix(View child, TransformInfo ti) {
		if((ti.mFlags & FLAG_DRAWING_MATRIX_INVALID) == FLAG_DRAWING_MATRIX_INVALID) {
			// The center is a fraction of the child's size: a 200-pixel-wide child with centerX
			// 0.25 pivots at x = 50.
			final float cx = child.getWidth() * ti.mDrawingT.getCenterX();
			final float cy = child.getHeight() * ti.mDrawingT.getCenterY();
			
			// Read in reverse, as applied to a point: move the pivot to the origin, rotate, scale,
			// move back, then add the pixel offset. The offset is therefore never scaled or
			// rotated.
			ti.mDrawingM.reset();
			ti.mDrawingM.preTranslate(ti.mDrawingT.getOffsetX(), ti.mDrawingT.getOffsetY());
			ti.mDrawingM.preTranslate(cx, cy);
			ti.mDrawingM.preScale(ti.mDrawingT.getScaleX(), ti.mDrawingT.getScaleY());
			final Matrix m = UiUtils.tempMatrices.acquire();
			ti.mDrawingM.preConcat(calcRotationMatrix(
				m, 
				ti.mDrawingT.getRotationX(), 
				ti.mDrawingT.getRotationY(), 
				ti.mDrawingT.getRotationZ()));
			UiUtils.tempMatrices.release(m);
			ti.mDrawingM.preTranslate(-cx, -cy);
				
			//mark the drawing matrix as valid
			ti.mFlags &= ~FLAG_DRAWING_MATRIX_INVALID;
		}
	}
	
	/**
	 * Only scale and rotation go into the layout matrix; the offset and center of a
	 * LayoutTransform are never read.
	 */
	private void updateLayoutMatrix(View child, TransformInfo ti) {
		if((ti.mFlags & FLAG_LAYOUT_MATRIX_INVALID) == FLAG_LAYOUT_MATRIX_INVALID) {
			ti.mLayoutM.reset();
			ti.mLayoutM.preScale(ti.mLayoutT.getScaleX(), ti.mLayoutT.getScaleY());
			final Matrix m = UiUtils.tempMatrices.acquire();
			ti.mLayoutM.preConcat(calcRotationMatrix(
				m, 
				ti.mLayoutT.getRotationX(), 
				ti.mLayoutT.getRotationY(), 
				ti.mLayoutT.getRotationZ()));
			UiUtils.tempMatrices.release(m);
			
			//mark the layout matrix as valid
			ti.mFlags &= ~FLAG_LAYOUT_MATRIX_INVALID;		
		}
	}
	
	private void updateDrawingTransform(View child, TransformInfo ti, long currTime) {
		if(ti.mDrawingAnim != null) {
			
			//get the current transform
			if(!ti.mDrawingAnim.getCurrentTransform(ti.mDrawingT, currTime)) {
				ti.mDrawingAnim = null;
			}
			
			//mark the matrix as dirty
			ti.mFlags |= (FLAG_DRAWING_MATRIX_INVALID | FLAG_TRANSFORM_MATRIX_INVALID);
		}
	}
	
	/**
	 * A layout change also dirties the drawing matrix, whose pivot depends on the child's size.
	 */
	private void updateLayoutTransform(View child, TransformInfo ti, long currTime) {
		if(ti.mLayoutAnim != null) {
			
			//get the current transform
			if(!ti.mLayoutAnim.getCurrentTransform(ti.mLayoutT, currTime)) {
				ti.mLayoutAnim = null;
			}
			
			//mark the matrix as dirty
			ti.mFlags |= (FLAG_LAYOUT_MATRIX_INVALID | FLAG_DRAWING_MATRIX_INVALID | FLAG_TRANSFORM_MATRIX_INVALID);
		}
	}

	/**
	 * Finds the largest untransformed child size whose image under m still fits inside width x
	 * height. Only the scale and skew entries of m are read; translation and perspective are
	 * ignored. The result is truncated to whole pixels.
	 */
	private void calcMaxMeasureRect(Rect rect, int width, int height, Matrix m) {
		if(m.isIdentity()) {
			rect.set(0, 0, width, height);
		}
		else if(width <= 0 || height <= 0) {
			rect.setEmpty();
		}
		else {
			final float[] v = UiUtils.temp9floats.acquire();
			m.getValues(v);
			final float sx = v[Matrix.MSCALE_X];
			final float sy = v[Matrix.MSCALE_Y];
			final float kx = v[Matrix.MSKEW_X];
			final float ky = v[Matrix.MSKEW_Y];
			float maxW, maxH;
			
			//calculate the maximum bounding box which fits into the original bounding rectangle
			//only valid for pure rotation, translation, and/or scaling - NOT FOR SKEWING!
			//however, our LayoutTransform only allows for rotation and scaling, but not skewing, so it's OK to not
			//consider skewing here
			if(Float.compare(kx, 0.0f) != 0 && Float.compare(ky, 0.0f) != 0) {
				if(Float.compare(sx, 0.0f) != 0 && Float.compare(sy, 0.0f) != 0) {
					//both the scale and the skew components are present
					final float wBySx = Math.abs(width / sx);
					final float wByKy = Math.abs(width / ky);
					final float hByKx = Math.abs(height / kx);
					final float hBySy = Math.abs(height / sy);
					
					maxW = Math.min(hByKx, wBySx) * 0.5f;
					maxH = Math.min(wByKy, hBySy) * 0.5f;
					
					if((Float.compare(wBySx, hByKx) >= 0 && Float.compare(wByKy, hBySy) <= 0) ||
						(Float.compare(wBySx, hByKx) <= 0 && Float.compare(wByKy, hBySy) >= 0)) {
						final RectF r = UiUtils.tempRectFs.acquire();

						//map the candidate rect through the matrix
						r.set(0, 0, maxW, maxH);
						m.mapRect(r);

						//scale to fit inside the bounds
						float scale = Math.min(width / r.width(), height / r.height());
						// A mapped rect with zero width or height makes the ratio NaN or infinite;
						// the unscaled candidate is then kept.
						if(!Float.isNaN(scale) && !Float.isInfinite(scale)) {
							maxW *= scale;
							maxH *= scale;
						}
						
						UiUtils.tempRectFs.release(r);
					}
				}
				else {
					//at least one of the scale components is zero
					final float hByKx = Math.abs(height / kx);
					final float wByKy = Math.abs(width / ky);
					
					if(Float.compare(sx, 0.0f) == 0) {
						if(Float.compare(sy, 0.0f) == 0) {
							maxH = wByKy;
							maxW = hByKx;
						}
						else {
							//limit upper bounds
							maxH = Math.min(0.5f * Math.abs(height / sy), wByKy);
							maxW = hByKx - sy * maxH / kx;
						}
					}
					else {
						//limit upper bounds
						maxW = Math.min(0.5f * Math.abs(width / sx), hByKx);
						maxH = wByKy - sx * maxW / ky;
					}
				}
			}
			else {
				//at least one of the skew components is zero
				final float hBySy = Math.abs(height / sy);
				final float wBySx = Math.abs(width / sx);
				
				if(Float.compare(kx, 0.0f) == 0) {
					if(Float.compare(ky, 0.0f) == 0) {
						// Pure scaling: the fitting size is the available size divided by the
						// scale, e.g. a width of 300 at scaleX 1.5 gives 200.
						maxH = hBySy;
						maxW = wBySx;
					}
					else {
						//limit upper bounds
						maxH = Math.min(0.5f * Math.abs(width / ky), hBySy);
						maxW = wBySx - ky * maxH / sx;
					}
				}
				else {
					//limit upper bounds
					maxW = Math.min(0.5f * Math.abs(height / kx), wBySx);
					maxH = hBySy - kx * maxW / sy;
				}
			}

			rect.set(0, 0, (int)maxW, (int)maxH);
			UiUtils.temp9floats.release(v);
		}
	}
	
	/**
	 * Camera rotations are applied X, then Y, then Z and projected to a 2D matrix, so X and Y
	 * rotations add perspective.
	 */
	private Matrix calcRotationMatrix(Matrix matrix, float rotationX, float rotationY, float rotationZ) {
		//use temporaries from pool to avoid any object instantiation
		final Camera camera = UiUtils.tempCameras.acquire();	
		camera.rotateX(rotationX);
		camera.rotateY(rotationY);
		camera.rotateZ(rotationZ);
		camera.getMatrix(matrix);
		UiUtils.tempCameras.release(camera);
		
		return matrix;
	}

	/**
	 * Linear interpolation between a start and an end transform, driven by an alpha animation.
	 */
	private class TransformAnimation {
		/**
		 * The alpha animation serves only as a 0-to-1 progress clock; its alpha is never applied
		 * to a view directly.
		 */
		private final AlphaAnimation mAnim = new AlphaAnimation(0.0f, 1.0f);
		private final Transformation mProgress = new Transformation();
		private final Transform mStartT;
		private final Transform mEndT;
		private final Runnable mOnFinish, mOnCancel;
		private boolean mCancel = false;

		public TransformAnimation(Transform start, Transform end, long duration, Runnable onFinish, Runnable onCancel) {
			mStartT = start;
			mEndT = end;
			mOnFinish = onFinish;
			mOnCancel = onCancel;
			mAnim.setDuration(duration);
			// initialize() must run before getTransformation(); sizes play no part in alpha.
			mAnim.initialize(0, 0, 0, 0);	//only the alpha value is used, so no sizes are needed
			mAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					// This runs inside getTransformation() during the pre-draw pass. The callbacks
					// are posted so they run afterwards, and mCancel chooses which one.
					if(mCancel) {
						if(mOnCancel != null) {
							post(mOnCancel);
						}
					}
					else {
						if(mOnFinish != null) {
							post(mOnFinish);
						}
					}
				}
			});
		}
		
		public float getProgress() {
			return mProgress.getAlpha();
		}
		
		public Transform getStartTransform() {
			return mStartT;
		}
		
		public Transform getEndTransform() {
			return mEndT;
		}
		
		public boolean getCurrentTransform(Transform currTransform, long currTime) {
			// Started lazily, so the start time is taken at the first getTransformation() call.
			// Time spent before the first frame does not shorten the animation.
			if(!mAnim.hasStarted()) {
				mAnim.start();
			}
			// Returns false once the animation has ended; the caller then drops this object.
			final boolean running = mAnim.getTransformation(currTime, mProgress);
			
			//calc progress linearly
			final float progress = mProgress.getAlpha();
			// Every field moves by the same progress value, e.g. a scale going from 1 to 2 at
			// progress 0.25 gives 1.25.
			final float cx = mStartT.getCenterX() + (mEndT.getCenterX() - mStartT.getCenterX()) * progress;
			final float cy = mStartT.getCenterY() + (mEndT.getCenterY() - mStartT.getCenterY()) * progress;
			// Pixel offsets are rounded on each frame: from 0 to 5 at progress 0.5 gives
			// Math.round(2.5f) = 3.
			final int dx = mStartT.getOffsetX() + Math.round((mEndT.getOffsetX() - mStartT.getOffsetX()) * progress);
			final int dy = mStartT.getOffsetY() + Math.round((mEndT.getOffsetY() - mStartT.getOffsetY()) * progress);
			final float rx = mStartT.getRotationX() + (mEndT.getRotationX() - mStartT.getRotationX()) * progress;
			final float ry = mStartT.getRotationY() + (mEndT.getRotationY() - mStartT.getRotationY()) * progress;
			final float rz = mStartT.getRotationZ() + (mEndT.getRotationZ() - mStartT.getRotationZ()) * progress;
			final float sx = mStartT.getScaleX() + (mEndT.getScaleX() - mStartT.getScaleX()) * progress;
			final float sy = mStartT.getScaleY() + (mEndT.getScaleY() - mStartT.getScaleY()) * progress;
			
			//set in transform
			currTransform.setCenter(cx, cy);
			currTransform.setOffset(dx, dy);
			currTransform.setRotationX(rx);
			currTransform.setRotationY(ry);
			currTransform.setRotationZ(rz);
			currTransform.setScale(sx, sy);
			
			return running;
		}
		
		/**
		 * Repeated calls have no effect; only the first marks the animation as cancelled.
		 */
		public void cancel() {
			if(!mCancel) {
				mCancel = true;
				mAnim.cancel();
			}
		}
	}
	
	private class DrawingAnimation extends TransformAnimation {

		public DrawingAnimation(DrawingTransform start, DrawingTransform end, long duration, Runnable onFinish, Runnable onCancel) {
			// Start and end are copied, so later changes to the caller's objects do not affect the
			// animation.
			super(new DrawingTransform(start), new DrawingTransform(end), duration, onFinish, onCancel);
		}

		@Override
		public DrawingTransform getStartTransform() {
			return (DrawingTransform)super.getStartTransform();
		}

		@Override
		public DrawingTransform getEndTransform() {
			return (DrawingTransform)super.getEndTransform();
		}

		@Override
		public boolean getCurrentTransform(Transform currTransform, long currTime) {
			final boolean running = super.getCurrentTransform(currTransform, currTime);
			final DrawingTransform currT = (DrawingTransform)currTransform;
			final DrawingTransform startT = getStartTransform();
			final DrawingTransform endT = getEndTransform();
			
			//calc progress linearly
			final float progress = getProgress();
			final float opacity = startT.getOpacity() + (endT.getOpacity() - startT.getOpacity()) * progress;
			final float cl = startT.getClipMarginLeft() + (endT.getClipMarginLeft() - startT.getClipMarginLeft()) * progress;
			final float ct = startT.getClipMarginTop() + (endT.getClipMarginTop() - startT.getClipMarginTop()) * progress;
			final float cr = startT.getClipMarginRight() + (endT.getClipMarginRight() - startT.getClipMarginRight()) * progress;
			final float cb = startT.getClipMarginBottom() + (endT.getClipMarginBottom() - startT.getClipMarginBottom()) * progress;
			
			currT.setOpacity(opacity);
			currT.setClipMargin(cl, ct, cr, cb);
			
			return running;
		}	
	}
	
	private class LayoutAnimation extends TransformAnimation {

		public LayoutAnimation(LayoutTransform start, LayoutTransform end, long duration, Runnable onFinish, Runnable onCancel) {
			super(new LayoutTransform(start), new LayoutTransform(end), duration, onFinish, onCancel);
		}

		@Override
		public LayoutTransform getStartTransform() {
			return (LayoutTransform)super.getStartTransform();
		}

		@Override
		public LayoutTransform getEndTransform() {
			return (LayoutTransform)super.getEndTransform();
		}	
	}
	
	/**
	 * Contains all data needed to animate a child view.
	 */
	private static class TransformInfo {
		/**
		 * All matrices start dirty, so the first measure or pre-draw pass builds them.
		 */
		public int mFlags = FLAG_DRAWING_MATRIX_INVALID | FLAG_LAYOUT_MATRIX_INVALID | FLAG_TRANSFORM_MATRIX_INVALID;
		public final Matrix mLayoutM = new Matrix();
		public final Matrix mDrawingM = new Matrix();
		public final Matrix mTransformM = new Matrix();
		/**
		 * Inverse of mTransformM, rebuilt together with it.
		 */
		public final Matrix mTransformW = new Matrix();
		public final DrawingTransform mDrawingT = new DrawingTransform();
		public final LayoutTransform mLayoutT = new LayoutTransform();
		public DrawingAnimation mDrawingAnim = null;
		public LayoutAnimation mLayoutAnim = null;
		
		/**
		 * Axis-aligned size of the transformed child, set in onMeasure and used by onLayout for
		 * gravity.
		 */
		public int mWidthInParent = 0, mHeightInParent = 0;	//in pixels
		public final RectF mTempRectF = new RectF();
		/**
		 * Scratch rect written by onMeasure (fitted size) and by onLayout (gravity result);
		 * neither reads the other's value.
		 */
		public final Rect mTempRect = new Rect();	//careful to use this!
	}
	
	public abstract static class Transform {
		private PointF mCenter = new PointF(0.5f, 0.5f);	//normalized 0-1
		private Point mOffset = new Point(0, 0);	//in pixels
		private float mRotationX = 0.0f;
		private float mRotationY = 0.0f;
		private float mRotationZ = 0.0f;
		private float mScaleX = 1.0f;
		private float mScaleY = 1.0f;

		public float getCenterX() {
			return mCenter.x;
		}

		public float getCenterY() {
			return mCenter.y;
		}

		public void setCenter(float centerX, float centerY) {
			mCenter.x = centerX;
			mCenter.y = centerY;
		}

		public int getOffsetX() {
			return mOffset.x;
		}

		public int getOffsetY() {
			return mOffset.y;
		}

		public void setOffset(int dx, int dy) {
			mOffset.x = dx;
			mOffset.y = dy;
		}

		public float getRotationX() {
			return mRotationX;
		}

		public void setRotationX(float rotation) {
			mRotationX = rotation;
		}
		
		public float getRotationY() {
			return mRotationY;
		}

		public void setRotationY(float rotation) {
			mRotationY = rotation;
		}

		public float getRotationZ() {
			return mRotationZ;
		}

		public void setRotationZ(float rotation) {
			mRotationZ = rotation;
		}
		
		public float getScaleX() {
			return mScaleX;
		}

		public float getScaleY() {
			return mScaleY;
		}

		public void setScale(float scale) {
			mScaleX = scale;
			mScaleY = scale;
		}

		public void setScale(float scaleX, float scaleY) {
			mScaleX = scaleX;
			mScaleY = scaleY;
		}
		
		/**
		 * Sets the properties of this object with matching properties from the {@code other} object.
		 */
		public void set(Transform other) {
			mCenter.set(other.mCenter);
			// Values are copied, so the two transforms never share a PointF or Point.
			mOffset.set(other.mOffset.x, other.mOffset.y);
			mRotationX = other.mRotationX;
			mRotationY = other.mRotationY;
			mRotationZ = other.mRotationZ;
			mScaleX = other.mScaleX;
			mScaleY = other.mScaleY;
		}
	}
	
	public static final class LayoutTransform extends Transform {
		
		public LayoutTransform() {
		}
		
		public LayoutTransform(float rotation) {
			setRotationZ(rotation);
		}
		
		public LayoutTransform(float rotation, float scaleX, float scaleY) {
			setRotationZ(rotation);
			setScale(scaleX, scaleY);
		}
		
		public LayoutTransform(LayoutTransform other) {
			set(other);
		}
	}
	
	public static final class DrawingTransform extends Transform {
		protected float mOpacity = 1.0f;	//normalized 0-1
		protected final RectF mClipMargin = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		
		public DrawingTransform() {
		}
		
		public DrawingTransform(float opacity) {
			setOpacity(opacity);
		}
		
		public DrawingTransform(float opacity, int dx, int dy) {
			setOpacity(opacity);
			setOffset(dx, dy);
		}
		
		public DrawingTransform(float opacity, int dx, int dy, float rotation, float scaleX, float scaleY) {
			setOpacity(opacity);
			setOffset(dx, dy);
			setRotationZ(rotation);
			setScale(scaleX, scaleY);
		}
		
		public DrawingTransform(float opacity, int dx, int dy, float rotation, float scaleX, float scaleY, float centerX, float centerY) {
			setOpacity(opacity);
			setOffset(dx, dy);
			setRotationZ(rotation);
			setScale(scaleX, scaleY);
			setCenter(centerX, centerY);
		}
		
		public DrawingTransform(DrawingTransform other) {
			set(other);
		}
		
		public float getOpacity() {
			return mOpacity;
		}

		public void setOpacity(float opacity) {
			mOpacity = opacity;
		}
		
		public float getClipMarginLeft() {
			return mClipMargin.left;
		}
		
		public float getClipMarginTop() {
			return mClipMargin.top;
		}
		
		public float getClipMarginRight() {
			return mClipMargin.right;
		}
		
		public float getClipMarginBottom() {
			return mClipMargin.bottom;
		}
		
		public void setClipMargin(float left, float top, float right, float bottom) {
			mClipMargin.set(left, top, right, bottom);
		}
		
		/**
		 * Sets the properties of this object with matching properties from the {@code other} object.
		 */
		public void set(DrawingTransform other) {
			// This overloads set(Transform) rather than overriding it. A call with a
			// Transform-typed argument reaches only the base fields and leaves opacity and clip
			// margins unchanged.
			super.set(other);
			
			mOpacity = other.mOpacity;
			mClipMargin.set(other.mClipMargin);
		}
	}

	/**
	 * Controls how the current view is laid out using its measurements.
	 */
	public static class LayoutParams extends MarginLayoutParams {
		private int mGravity = Gravity.CENTER;

		public LayoutParams(int width, int height, int gravity) {
			super(width, height);
			mGravity = gravity;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			
			final TypedArray attrArray = c.obtainStyledAttributes(
				attrs, 
				new int[] { android.R.attr.gravity });
			// Without android:gravity the child is centered.
			mGravity = attrArray.getInteger(0, Gravity.CENTER);
			attrArray.recycle();
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			
			// Params of any other type keep the default CENTER gravity.
			if(source instanceof LayoutParams) {
				mGravity = ((LayoutParams)source).mGravity;
			}
		}
	}
	
	/**
	 * One entry per direct child, added and removed by the hierarchy listener set in the
	 * constructor.
	 */
	private final HashMap<View, TransformInfo> mTransformMap = new HashMap<View, TransformInfo>();
	private OnHierarchyChangeListener mOnHierarchyChangeListener = null;
	private View mTouchingChild = null;
	private boolean mDisallowInterceptTouchEvent = false;
	
	/**
	 * Bits in TransformInfo.mFlags; a set bit means the matching matrix must be rebuilt before
	 * use.
	 */
	private static final int FLAG_TRANSFORM_MATRIX_INVALID = 0x1;
	private static final int FLAG_LAYOUT_MATRIX_INVALID = 0x2;
	private static final int FLAG_DRAWING_MATRIX_INVALID = 0x4;

	/**
	 * Convenience method to retrieve the {@link TransformInfo} object for the given child.
	 * @param child The child view.
	 * @return The child's {@link TransformInfo}, or null if it is not a child of this view.
	 */
	protected TransformInfo getTransformInfo(View child) {
		return mTransformMap.get(child);
	}
}
