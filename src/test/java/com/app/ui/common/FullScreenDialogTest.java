/*
 * Puts an anchor and a FullScreenDialog in a plain Robolectric activity. It checks where the
 * dialog places a balloon for that anchor, and that the dialog still closes once its activity is
 * finishing.
 */
package com.app.ui.common;

import static org.junit.Assert.*;
import static com.app.lezhur.Screens.idle;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.app.ui.view.BalloonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenDialogTest {

	/**
	 * An anchor near the right edge: the balloon below it is kept on screen, and its arrow still
	 * points at the anchor's middle.
	 */
	@Test
	public void balloonPointsAtItsAnchor() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		View anchor = new View(activity);
		// The anchor is 60 by 40 at left 240 and top 100, so its middle is 30 px right of its left
		// edge and its bottom is 40 px below its top.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(60, 40);
		lp.leftMargin = 240;
		lp.topMargin = 100;
		root.addView(anchor, lp);
		activity.setContentView(root);
		FullScreenDialog dialog = new FullScreenDialog(activity, true);
		dialog.show();
		idle(100);

		BalloonView balloon = new BalloonView(activity);
		// Aligned at the anchor's left, a 150 px balloon would end at 390. The test asks only that
		// it ends within the screen width, so the balloon may shift left.
		balloon.addView(new View(activity), new FrameLayout.LayoutParams(150, 40));
		dialog.showBalloonView(balloon, anchor);
		idle(100);

		int[] a = new int[2];
		anchor.getLocationOnScreen(a);
		int[] b = new int[2];
		balloon.getLocationOnScreen(b);
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		assertTrue(balloon.isShown());
		assertEquals("below the anchor", a[1] + 40, b[1]);
		assertTrue("on screen", b[0] + balloon.getWidth() <= screenWidth);
		// tip is in balloon coordinates. A y of 0 puts the arrow on the top edge, and b[0] + tip.x
		// turns its x into a screen x to compare with the anchor's middle.
		Point tip = balloon.getIndicatorPosition();
		assertEquals(0, tip.y);
		assertEquals("at the anchor's middle", a[0] + 30, b[0] + tip.x);
	}

	/** Dismissed while its activity finishes, the dialog still closes. */
	@Test
	public void dialogClosesWhileItsActivityFinishes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FullScreenDialog dialog = new FullScreenDialog(activity, true);
		dialog.show();
		idle(100);
		// finish comes before dismiss, so the dialog must still close and leave no top dialog for
		// the activity.
		activity.finish();
		dialog.dismiss();
		assertFalse(dialog.isShowing());
		assertNull(ManagedDialog.getTopDialog(activity));
	}
}
