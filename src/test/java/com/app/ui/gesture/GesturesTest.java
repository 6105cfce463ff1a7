/*
 * Checks click, double click, rotate and scale gestures by sending made-up touches to the window's
 * decor view, which passes them down to HostView. HostView runs every added gesture with its
 * listener on each event. For a gesture that asks, it holds an UP back for the double-tap timeout.
 * HostView is 240 square at left 40 and top 100, so a touch at window 140,300 arrives at view
 * 100,200, and the view's centre is 120,120. The listeners log clicks as text or turn and scale
 * the view; the asserts read the log and the view.
 */
package com.app.ui.gesture;

import static org.junit.Assert.*;
import static com.app.lezhur.Screens.idle;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches go in through the window, so the gestures get them as a view does: in the view's own
 * coordinates, after its rotation and scale.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {

	/**
	 * A view that hosts gestures: a DOWN restarts them (continuing the sequence while an UP is
	 * held back), an UP that one asks to delay is held and delivered again, delayed, before the
	 * next DOWN or once the double-tap timeout has passed.
	 */
	static class HostView extends View {
		/**
		 * Parallel lists: the listener at index i belongs to the gesture at index i.
		 */
		final List<ViewGesture> gestures = new ArrayList<>();
		final List<ViewGesture.GestureListener> listeners = new ArrayList<>();
		/**
		 * A copy of an UP held back for delayed delivery; null when none is held.
		 */
		private MotionEvent mHeldUp = null;
		private final Runnable mDeliverHeldUp = new Runnable() {
			@Override
			public void run() {
				MotionEvent up = mHeldUp;
				// Cleared before detect, so nothing counts as held while the UP is being
				// delivered.
				mHeldUp = null;
				detect(up, true);
			}
		};

		HostView(Context context) {
			super(context);
		}

		void add(ViewGesture gesture, ViewGesture.GestureListener listener) {
			gestures.add(gesture);
			listeners.add(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// A DOWN while an UP is held first delivers that UP, marked delayed, so the
				// earlier tap ends before the gestures restart. isNew is then false, telling them
				// this touch continues a sequence.
				final boolean isNew = (mHeldUp == null);
				if (!isNew) {
					removeCallbacks(mDeliverHeldUp);
					mDeliverHeldUp.run();
				}
				for (ViewGesture g : gestures) {
					g.restart(this, isNew);
				}
			}
			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				for (ViewGesture g : gestures) {
					if (g.delayTouchUp()) {
						// A copy, because dispatch recycles the original event once handling
						// returns.
						mHeldUp = MotionEvent.obtain(event);
						// The first gesture that asks for a delay decides. The UP is then held
						// from every gesture until the timeout or the next DOWN.
						postDelayed(mDeliverHeldUp, ViewConfiguration.getDoubleTapTimeout());
						return true;
					}
				}
			}
			detect(event, false);
			return true;
		}

		private void detect(MotionEvent event, boolean delayed) {
			for (int i = 0; i < gestures.size(); ++i) {
				gestures.get(i).detect(this, event, delayed, listeners.get(i));
			}
		}
	}

	private Activity mActivity;
	private HostView mView;
	private final List<String> mLog = new ArrayList<>();
	private final ClickGesture.GestureListener mClicks = new ClickGesture.GestureListener() {
		@Override
		public void onClick(ViewGesture gesture, View view, PointF tapPoint, int numTaps) {
			// Logs the tap count and the tap point rounded in view coordinates, for example
			// "click1 100,200" for a tap at window 140,300.
			mLog.add("click" + numTaps + " " + Math.round(tapPoint.x) + "," + Math.round(tapPoint.y));
		}
	};

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(mActivity);
		mView = new HostView(mActivity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(240, 240);
		lp.leftMargin = 40;
		lp.topMargin = 100;
		root.addView(mView, lp);
		mActivity.setContentView(root);
		idle(10);
	}

	@Test
	public void tapIsAClick() {
		mView.add(new ClickGesture(), mClicks);
		tap(140, 300);
		assertEquals("[click1 100,200]", mLog.toString());
	}

	@Test
	public void twoQuickTapsAreADoubleClickAndNoClick() {
		// One gesture for single taps and one for double taps; two quick taps should reach only
		// the double one.
		mView.add(new ClickGesture(1), mClicks);
		mView.add(new ClickGesture(2), mClicks);
		tap(140, 300);
		idle(100);
		// The second tap is 2 px off, inside the slop, and is reported at its own point, 102,202.
		tap(142, 302);
		idle(1000);
		assertEquals("[click2 102,202]", mLog.toString());
	}

	@Test
	public void tapsFurtherApartThanTheDoubleTapTimeoutAreTwoClicks() {
		mView.add(new ClickGesture(1), mClicks);
		mView.add(new ClickGesture(2), mClicks);
		tap(140, 300);
		// 50 ms before the timeout the single click is still held for a possible second tap; 100
		// ms later it has been delivered.
		idle(ViewConfiguration.getDoubleTapTimeout() - 50);
		assertEquals("a click waits for a second tap", "[]", mLog.toString());
		idle(100);
		tap(140, 300);
		idle(1000);
		assertEquals("[click1 100,200, click1 100,200]", mLog.toString());
	}

	@Test
	public void moveBeyondTheSlopIsNoClick() {
		mView.add(new ClickGesture(), mClicks);
		int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
		touch(MotionEvent.ACTION_DOWN, 140, 300);
		// The finger moves slop + 5 px out and then back; coming back does not restore the click.
		touch(MotionEvent.ACTION_MOVE, 140 + slop + 5, 300);
		touch(MotionEvent.ACTION_MOVE, 140, 300);
		touch(MotionEvent.ACTION_UP, 140, 300);
		idle(1000);
		assertEquals("[]", mLog.toString());
	}

	/** The listener turns the view as reported, as a user of the gesture would. */
	@Test
	public void twoFingersTurningTurnTheView() {
		final List<PointF> centers = new ArrayList<>();
		mView.add(new RotateGesture(), new RotateGesture.GestureListener() {
			@Override
			public void onRotate(View view, PointF rotateCenter, float angle) {
				view.setRotation(view.getRotation() + angle);
				centers.add(rotateCenter);
			}
		});
		PointF c = centerOnScreen();
		// The fingers start 200 px apart on a level line through the centre. The moves turn them
		// to 0, 30, 60 and 90 degrees.
		float r = 100;
		touch(MotionEvent.ACTION_DOWN, c.x - r, c.y);
		touch2(MotionEvent.ACTION_POINTER_DOWN, c.x - r, c.y, c.x + r, c.y);
		for (int deg = 0; deg <= 90; deg += 30) {
			double a = Math.toRadians(deg);
			float dx = (float) (r * Math.cos(a)), dy = (float) (r * Math.sin(a));
			touch2(MotionEvent.ACTION_MOVE, c.x - dx, c.y - dy, c.x + dx, c.y + dy);
		}
		// The 0 degree move matches the start and reports nothing, so three turns of 30 add up to
		// 90 and three centres are logged.
		assertEquals(90, mView.getRotation(), 0.5);
		assertEquals(3, centers.size());
		// The last centre is still the view's centre, 120,120, though the view has already turned
		// 60 degrees, because setRotation turns about the default centre pivot.
		assertEquals(120, centers.get(2).x, 1);
		assertEquals(120, centers.get(2).y, 1);
	}

	@Test
	public void twoFingersSpreadingScaleTheView() {
		final List<PointF> centers = new ArrayList<>();
		mView.add(new ScaleGesture(), new ScaleGesture.GestureListener() {
			@Override
			public void onScale(ViewGesture gesture, View view, PointF scaleCenter, float scale) {
				view.setScaleX(view.getScaleX() * scale);
				view.setScaleY(view.getScaleY() * scale);
				centers.add(scaleCenter);
			}
		});
		PointF c = centerOnScreen();
		touch(MotionEvent.ACTION_DOWN, c.x - 40, c.y);
		touch2(MotionEvent.ACTION_POINTER_DOWN, c.x - 40, c.y, c.x + 40, c.y);
		// Same distance as the pointer-down, so this move reports nothing.
		touch2(MotionEvent.ACTION_MOVE, c.x - 40, c.y, c.x + 40, c.y);
		// Scaling starts past the slop; from there on, 100 to 300 apart is 3 times.
		touch2(MotionEvent.ACTION_MOVE, c.x - 50, c.y, c.x + 50, c.y);
		touch2(MotionEvent.ACTION_MOVE, c.x - 75, c.y, c.x + 75, c.y);
		// From 100 apart, 150 is 1.5 times and 300 is 2 times that, 3 in all, over two reports.
		touch2(MotionEvent.ACTION_MOVE, c.x - 150, c.y, c.x + 150, c.y);
		assertEquals(3, mView.getScaleX(), 0.01);
		assertEquals(2, centers.size());
		assertEquals(120, centers.get(1).x, 1);
		assertEquals(120, centers.get(1).y, 1);
	}

	private PointF centerOnScreen() {
		int[] xy = new int[2];
		mView.getLocationInWindow(xy);
		// getLocationInWindow uses the same coordinates as the touches, which go in through the
		// window's decor view.
		return new PointF(xy[0] + 120, xy[1] + 120);
	}

	/**
	 * Down time of the current gesture. It is set on each DOWN and reused by the later events so
	 * they belong to that gesture.
	 */
	private long mDownTime;

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownTime = now;
		}
		dispatch(MotionEvent.obtain(mDownTime, now, action, x, y, 0));
	}

	/** A two-finger event; the second finger has index 1. */
	private void touch2(int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		float[] xy = { x0, y0, x1, y1 };
		for (int i = 0; i < 2; ++i) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[i * 2];
			coords[i].y = xy[i * 2 + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			// Pointer index 1 in the action's index bits marks the second finger as the one going
			// down.
			action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		// Meta and button state 0, x and y precision 1, and device, edge flags, source and flags
		// 0.
		dispatch(MotionEvent.obtain(mDownTime, SystemClock.uptimeMillis(), action, 2, props, coords,
				0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void dispatch(MotionEvent e) {
		mActivity.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}
}
