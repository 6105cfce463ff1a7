/*
 * Robolectric tests of how LeZhurActivity starts. Each test builds the activity and advances the
 * main looper with Screens.idle. It then reads the frame through popupLayer, the content view's
 * first child, which holds the frame at index 0 and, while the splash is up, the splash at index
 * 1. Tests that call guideSeen first see no guide; the others start with it unseen, and
 * guideShowsOnceAndItsButtonLeaves shows that leaving it counts as seen for a later activity.
 */
package com.app.lezhur;

import static org.junit.Assert.*;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.guideSeen;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.tap;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.ilezhur.R;
import com.app.lezhur.ui.guide.GuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The start as the activity joins it: splash, first-run guide, back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashHidesAndDetaches() {
		// Marks the guide as seen before the activity exists, so the start shows only the splash
		// and no GuideView for the assertion at the end.
		guideSeen();
		LeZhurActivity a = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		idle(200);
		// After 200 ms the layer holds two children: the frame and the splash above it.
		assertEquals("splash over the frame", 2, popupLayer(a).getChildCount());
		View splash = popupLayer(a).getChildAt(1);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// Two more seconds let the splash finish hiding; it is then removed from the layer, not
		// only made invisible, so the count drops to 1.
		idle(2000);
		assertEquals("splash detached", 1, popupLayer(a).getChildCount());
		assertNull(find(a.findViewById(android.R.id.content), GuideView.class));
	}

	@Test
	public void guideShowsOnceAndItsButtonLeaves() {
		// There is no guideSeen here, so this sandbox starts with the guide unseen and the guide
		// opens.
		LeZhurActivity a = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		idle(1000);
		GuideView guide = find(a.findViewById(android.R.id.content), GuideView.class);
		assertNotNull(guide);
		// Five pages; the loop taps four times at (50, 50), going from page 0 to page 4, with 500
		// ms after each tap for the turn to settle.
		assertEquals(5, guide.getChildCount());
		for (int page = 1; page < 5; ++page) {
			tap(guide, 50, 50);
			idle(500);
			assertEquals(page, guide.getShowingPageIndex());
		}
		// The exit text on the guide closes it, and the splash goes with it.
		a.findViewById(R.id.guide__guide_exit__view__text).performClick();
		idle(1000);
		assertEquals("splash detached", 1, popupLayer(a).getChildCount());

		// A second activity in the same test: the guide now counts as seen, so after 2000 ms only
		// the frame is left.
		LeZhurActivity again = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		idle(2000);
		assertNull(find(again.findViewById(android.R.id.content), GuideView.class));
		assertEquals(1, popupLayer(again).getChildCount());
	}

	@Test
	public void swipeOnGuideIsNoTap() {
		LeZhurActivity a = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		idle(1000);
		GuideView guide = find(a.findViewById(android.R.id.content), GuideView.class);
		int w = guide.getWidth();
		long t = SystemClock.uptimeMillis();
		// Down at 80% of the width, then left to 70% and back to 75%, up at 600 ms: a net drag of
		// 5% of the width that takes 600 ms.
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, 100, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, w * 0.7f, 100, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, w * 0.75f, 100, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, w * 0.75f, 100, 0));
		idle(500);
		assertEquals("a short slow drag springs back", 0, guide.getShowingPageIndex());
	}

	@Test
	public void backWaitsForTheSplashThenFinishes() {
		guideSeen();
		LeZhurActivity a = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		// Back comes right after setup, while the splash is still up.
		a.onBackPressed();
		idle(100);
		// Back pressed within the first 100 ms is ignored: the activity goes on and the splash
		// stays attached.
		assertFalse(a.isFinishing());
		assertEquals("back ignored before hiding may start", 2, popupLayer(a).getChildCount());
		idle(2000);
		assertEquals(1, popupLayer(a).getChildCount());
		// With the splash gone, back on the main screen finishes the activity.
		a.onBackPressed();
		assertTrue("nothing takes back on the main screen", a.isFinishing());
	}

	/**
	 * Casts the content view's first child, which these tests treat as the layer that holds the
	 * frame and the splash.
	 */
	static ViewGroup popupLayer(LeZhurActivity a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}
}
