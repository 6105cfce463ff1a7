/*
 * Static helpers for views, grouped by task. Synchronized pools hand out reset temporaries.
 * Context lookups walk the wrapper chain. Unit and screen sizes come from display metrics.
 * Animations go through startAnimation, which ends each one once, whichever comes first of the
 * listener and a timer. Coordinate mapping builds one matrix: from the source view's content up to
 * the nearest common ancestor, then down into the target's content. Each step is a view-to-parent
 * matrix that honours scroll, ViewTransformer parents, view matrices and position.
 */
package com.app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.app.ui.sys.MainThread;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * View helpers: units, screen sizes, animations that always end, coordinate mapping between views
 * of one tree and pools of temporary objects.
 */
public final class UiUtils {

	/**
	 * Objects for short use; each acquire hands out a reset object.
	 */
	public static abstract class Pool<T> {
		/**
		 * Used as a stack: the last object released is the first handed out again.
		 */
		private final ArrayList<T> mFree = new ArrayList<T>();

		public synchronized T acquire() {
			// A reused object is reset first; an empty pool makes a new one. Callers must release
			// only what they no longer touch, since a released object can be handed out at once.
			return (mFree.isEmpty() ? newObject() : reset(mFree.remove(mFree.size() - 1)));
		}

		public synchronized void release(T object) {
			// Null is ignored, and contains uses equals, so an object equal to one already free is
			// not added; a double release cannot put one object in the pool twice.
			if (object != null && !mFree.contains(object)) {
				mFree.add(object);
			}
		}

		protected abstract T newObject();

		protected abstract T reset(T object);
	}

	public static final Pool<Transformation> tempTransformations = new Pool<Transformation>() {
		protected Transformation newObject() { return new Transformation(); }
		protected Transformation reset(Transformation t) { t.clear(); return t; }
	};
	public static final Pool<PointF> tempPointFs = new Pool<PointF>() {
		protected PointF newObject() { return new PointF(); }
		protected PointF reset(PointF p) { p.set(0, 0); return p; }
	};
	public static final Pool<RectF> tempRectFs = new Pool<RectF>() {
		protected RectF newObject() { return new RectF(); }
		protected RectF reset(RectF r) { r.setEmpty(); return r; }
	};
	public static final Pool<Rect> tempRects = new Pool<Rect>() {
		protected Rect newObject() { return new Rect(); }
		protected Rect reset(Rect r) { r.setEmpty(); return r; }
	};
	public static final Pool<Matrix> tempMatrices = new Pool<Matrix>() {
		protected Matrix newObject() { return new Matrix(); }
		protected Matrix reset(Matrix m) { m.reset(); return m; }
	};
	/**
	 * Nine floats, the size of a Matrix's values array.
	 */
	public static final Pool<float[]> temp9floats = new Pool<float[]>() {
		protected float[] newObject() { return new float[9]; }
		protected float[] reset(float[] v) { Arrays.fill(v, 0); return v; }
	};
	public static final Pool<Camera> tempCameras = new Pool<Camera>() {
		protected Camera newObject() { return new Camera(); }
		// A camera keeps its rotations, so a used one is replaced.
		protected Camera reset(Camera c) { return new Camera(); }
	};
	public static final Pool<Paint> tempPaints = new Pool<Paint>() {
		protected Paint newObject() { return new Paint(); }
		protected Paint reset(Paint p) { p.reset(); return p; }
	};

	private UiUtils() {
	}

	public static Activity getActivity(Context context) {
		return findContext(context, Activity.class);
	}

	/** The first context of the given type down the wrapper chain, or null. */
	public static <T> T findContext(Context context, Class<T> type) {
		// Checks each context, then steps to its base context until one matches.
		while (context != null) {
			if (type.isInstance(context)) {
				return type.cast(context);
			}
			// Only a ContextWrapper has a base context, so the search ends at the first context
			// that is not one.
			if (!(context instanceof ContextWrapper)) {
				break;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	public static int dip2px(Context context, float dip) {
		// Rounded to whole pixels: 10dp at density 1.5 gives 15.
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Not rounded: 15 px at density 1.5 gives 10.0.
	 */
	public static float px2dip(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static Rect getViewRectOnScreen(View view) {
		int[] xy = new int[2];
		view.getLocationOnScreen(xy);
		// Built from the on-screen position plus the laid-out size.
		return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
	}

	public static long getDoubleTapTimeout() {
		return ViewConfiguration.getDoubleTapTimeout();
	}

	public static int getScaledPagingTouchSlop(Context context) {
		return ViewConfiguration.get(context).getScaledPagingTouchSlop();
	}

	public static float calcDistance(PointF p1, PointF p2) {
		return (float) Math.hypot(p2.x - p1.x, p2.y - p1.y);
	}

	/**
	 * Brings a degree into [min, max) by whole turns.
	 */
	public static double normalizeDegree(double degree, double min, double max) {
		// Java's % keeps the sign of the dividend, so a negative remainder is lifted by one span.
		// In [0, 360), -90 gives -90 % 360 = -90, then 270.
		double span = max - min;
		double d = (degree - min) % span;
		if (d < 0) {
			d += span;
		}
		return d + min;
	}

	public static void fadeView(View view, float fromAlpha, float toAlpha, int duration,
			boolean fillAfter, Runnable onEnd) {
		fadeView(view, fromAlpha, toAlpha, duration, fillAfter, null, onEnd);
	}

	public static void fadeView(View view, float fromAlpha, float toAlpha, int duration,
			boolean fillAfter, Interpolator interpolator, Runnable onEnd) {
		Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
		if (interpolator != null) {
			anim.setInterpolator(interpolator);
		}
		startAnimation(view, anim, duration, fillAfter, onEnd);
	}

	/**
	 * Moves a view between offsets given as fractions of its own size.
	 */
	public static void flyView(View view, float fromX, float toX, float fromY, float toY,
			int duration, boolean fillAfter, Runnable onEnd) {
		// Fractions of the view's own size: a Y of 1 is one full height below its place.
		Animation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		startAnimation(view, anim, duration, fillAfter, onEnd);
	}

	public static void flyViewInFromBottom(View view, Runnable onEnd) {
		// Starts one full height below and moves into place over 300 ms.
		flyView(view, 0, 0, 1, 0, 300, false, onEnd);
	}

	public static void flyViewOutToBottom(View view, Runnable onEnd) {
		flyView(view, 0, 0, 0, 1, 300, false, onEnd);
	}

	/**
	 * A view animation advances only while its view is drawn, so a timer ends it too; whichever
	 * comes first ends it, once.
	 */
	private static void startAnimation(final View view, final Animation anim, int duration,
			final boolean fillAfter, final Runnable onEnd) {
		anim.setDuration(duration);
		// Fill is enabled only with fillAfter, so a view keeps its end state only when asked.
		anim.setFillEnabled(fillAfter);
		anim.setFillAfter(fillAfter);
		final Runnable end = new Runnable() {
			private boolean mEnded = false;

			@Override
			public void run() {
				// Both the listener and the timer call this runnable; the flag lets only the first
				// one through.
				if (mEnded) {
					return;
				}
				mEnded = true;
				// Removes the still-pending timer when the listener ended the animation first.
				MainThread.cancel(this);
				// Clears the animation only if it is still the view's own, so a newer one started
				// meanwhile is not cut off.
				if (!fillAfter && view.getAnimation() == anim) {
					view.clearAnimation();
				}
				if (onEnd != null) {
					onEnd.run();
				}
			}
		};
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Posted rather than run inline, so onEnd runs after the animation's own end
				// callback returns.
				MainThread.runLater(end);
			}
		});
		view.startAnimation(anim);
		// The fallback fires 50 ms after the nominal end, at 350 ms for a 300 ms animation.
		MainThread.runLater(end, duration + 50);
	}

	/**
	 * Runs once the view has been laid out again.
	 */
	public static void runAfterLayout(final View view, final Runnable runnable) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed before running, so the runnable runs on the first layout only.
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						runnable.run();
					}
				});
		// Forces a layout pass, so the listener fires even if nothing else changes.
		view.requestLayout();
	}

	/**
	 * Maps a point in from's content coordinates to to's content coordinates.
	 */
	public static void transformPoint(PointF point, View from, View to) {
		float[] xy = { point.x, point.y };
		transformPoints(xy, from, to);
		point.set(xy[0], xy[1]);
	}

	public static void transformPoint(Point point, View from, View to) {
		float[] xy = { point.x, point.y };
		transformPoints(xy, from, to);
		point.set(Math.round(xy[0]), Math.round(xy[1]));
	}

	/**
	 * Maps a rect in from's content coordinates to the bounds of its image in to's.
	 */
	public static void transformRect(Rect rect, View from, View to) {
		// All four corners are mapped, because a rotation or scale can change which corner ends up
		// outermost.
		float[] xy = { rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom,
				rect.right, rect.bottom };
		transformPoints(xy, from, to);
		float l = Math.min(Math.min(xy[0], xy[2]), Math.min(xy[4], xy[6]));
		float t = Math.min(Math.min(xy[1], xy[3]), Math.min(xy[5], xy[7]));
		float r = Math.max(Math.max(xy[0], xy[2]), Math.max(xy[4], xy[6]));
		float b = Math.max(Math.max(xy[1], xy[3]), Math.max(xy[5], xy[7]));
		// The result is the rounded bounding box of the mapped corners.
		rect.set(Math.round(l), Math.round(t), Math.round(r), Math.round(b));
	}

	/**
	 * A copy of an event that from got, as to would get it; the caller recycles it.
	 */
	public static MotionEvent obtainMotionEvent(MotionEvent event, View from, View to) {
		Matrix m = tempMatrices.acquire();
		getTransformMatrix(from, to, m);
		// A view gets events in its own coordinates: its content coordinates less its scroll.
		m.preTranslate(from.getScrollX(), from.getScrollY());
		// Subtracting the target's scroll turns its content coordinates back into its own event
		// coordinates.
		m.postTranslate(-to.getScrollX(), -to.getScrollY());
		// The copy is transformed; the original event is left as it was.
		MotionEvent copy = MotionEvent.obtain(event);
		copy.transform(m);
		tempMatrices.release(m);
		return copy;
	}

	private static void transformPoints(float[] xy, View from, View to) {
		Matrix m = tempMatrices.acquire();
		getTransformMatrix(from, to, m);
		m.mapPoints(xy);
		tempMatrices.release(m);
	}

	/**
	 * The matrix from from's content coordinates to to's, through their nearest common ancestor.
	 */
	public static void getTransformMatrix(View from, View to, Matrix out) {
		Matrix up = new Matrix();
		Matrix down = new Matrix();
		View ancestor = from;
		// Climbs from from until it reaches a view that is to or one of to's ancestors, collecting
		// each step. If the views share no ancestor, the climb ends at null with from's whole
		// chain in up.
		while (ancestor != null && !isAncestor(ancestor, to)) {
			up.postConcat(getToParentMatrix(ancestor));
			ancestor = getParentView(ancestor);
		}
		// Collects to's steps up to that ancestor, not including it, giving to's content to
		// ancestor.
		for (View v = to; v != null && v != ancestor; v = getParentView(v)) {
			down.postConcat(getToParentMatrix(v));
		}
		// Inverted, it maps the ancestor's content into to's.
		down.invert(down);
		out.set(up);
		// Applies up first, then down: from, then the ancestor, then to.
		out.postConcat(down);
	}

	private static boolean isAncestor(View ancestor, View view) {
		for (View v = view; v != null; v = getParentView(v)) {
			if (v == ancestor) {
				return true;
			}
		}
		return false;
	}

	private static View getParentView(View view) {
		ViewParent parent = view.getParent();
		// A root's parent is not a View, so the climb stops there.
		return (parent instanceof View ? (View) parent : null);
	}

	/**
	 * From a view's content coordinates to its parent's content coordinates.
	 */
	private static Matrix getToParentMatrix(View view) {
		Matrix m = new Matrix();
		// Content coordinates less the scroll give the view's own coordinates.
		m.setTranslate(-view.getScrollX(), -view.getScrollY());
		View parent = getParentView(view);
		// A ViewTransformer parent supplies the child's matrix, and the view's own matrix is then
		// not used.
		if (parent instanceof ViewTransformer) {
			m.postConcat(((ViewTransformer) parent).getChildTransformMatrix(view));
		} else if (!view.getMatrix().isIdentity()) {
			m.postConcat(view.getMatrix());
		}
		// Offset by the view's position: with left 10, top 20 and no scroll or transform, (5, 5)
		// maps to (15, 25) in the parent.
		m.postTranslate(view.getLeft(), view.getTop());
		return m;
	}
}
