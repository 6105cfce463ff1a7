package com.app.ui.view;

import static org.junit.Assert.*;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.tap;

import android.app.Activity;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransformViewTest {

	/**
	 * A 100x50 child in the middle of a 300x300 TransformView, drawn twice as big and 60 lower:
	 * it covers 50..250 x 160..260. (Turns go through android.graphics.Camera, which does
	 * nothing under Robolectric's legacy graphics, the only mode that runs on every machine.)
	 */
	@Test
	public void touchOnTheTransformedChildReachesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		TransformView transformView = new TransformView(activity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(300, 300);
		lp.leftMargin = 10;
		lp.topMargin = 60;
		root.addView(transformView, lp);
		final List<PointF> downs = new ArrayList<>();
		View child = new View(activity) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					downs.add(new PointF(event.getX(), event.getY()));
				}
				return true;
			}
		};
		transformView.addView(child, new TransformView.LayoutParams(100, 50, Gravity.CENTER));
		activity.setContentView(root);
		idle(10);
		// A scrolled child still gets touches in its own coordinates.
		child.scrollTo(10, 0);
		transformView.setChildDrawingTransform(child,
				new TransformView.DrawingTransform(1, 0, 60, 0, 2, 2));
		transformView.getViewTreeObserver().dispatchOnPreDraw();

		int[] xy = new int[2];
		transformView.getLocationInWindow(xy);
		View decor = activity.getWindow().getDecorView();
		tap(decor, xy[0] + 150, xy[1] + 140);
		assertEquals("where the child stood untransformed", 0, downs.size());
		tap(decor, xy[0] + 230, xy[1] + 250);
		assertEquals(1, downs.size());
		assertEquals(90, downs.get(0).x, 0.5);
		assertEquals(45, downs.get(0).y, 0.5);
	}

	/** A child added with plain margin params is measured and laid out with its size. */
	@Test
	public void childWithOtherParamsIsLaidOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TransformView transformView = new TransformView(activity);
		View child = new View(activity);
		transformView.addView(child, new ViewGroup.MarginLayoutParams(100, 50));
		activity.setContentView(transformView);
		idle(10);
		assertEquals(100, child.getWidth());
		assertEquals(50, child.getHeight());
	}
}
