/*
 * Builds a tabbed screen by hand inside a started LeZhurActivity: a CustomPagesTabBar 100 px high
 * above a PagesView that takes the rest. It checks that taps on tabs and swipes on pages keep the
 * two in step. A listener logs each selection change as "new<old". indicatorUnder finds the tab
 * under the selection indicator by drawing the bar onto a Canvas that only records drawRect, and
 * swipe sends a seven-event gesture straight to the pages.
 */
package com.app.lezhur;

import static com.app.lezhur.Screens.guideSeen;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.tap;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.lezhur.ui.general.CustomPagesTabBar;
import com.app.lezhur.ui.general.PagesTabBar;
import com.app.lezhur.ui.general.PagesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar over pages, built as the tabbed screens build it.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * The opaque ARGB colour the bar is expected to paint its indicator with; indicatorUnder
	 * compares paints with it exactly.
	 */
	private static final int INDICATOR = 0xffe23f6e;

	@Test
	public void tapShowsPageAndSwipeSelectsTab() {
		guideSeen();
		Activity a = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		LinearLayout screen = new LinearLayout(a);
		screen.setOrientation(LinearLayout.VERTICAL);
		PagesView pages = new PagesView(a);
		CustomPagesTabBar tabs = new CustomPagesTabBar(a);
		// Each title adds one page and one tab in the same order, so tab i stands for page i.
		for (String title : new String[] { "精选", "关注", "全部" }) {
			TextView page = new TextView(a);
			page.setText(title);
			pages.addPageView(page, new LinearLayout.LayoutParams(-1, -1));
			tabs.addPagesTab(title);
		}
		final List<String> changes = new ArrayList<String>();
		tabs.setOnSelectedTabChangeListener(new PagesTabBar.onSelectedTabChangeListener() {
			@Override
			public void onSelectedTabChanged(int index, int oldIndex) {
				changes.add(index + "<" + oldIndex);
			}
		});
		// The pages are linked before tab 0 is selected, and that first selection logs "0<-1": -1
		// is the old index when no tab was selected.
		tabs.setPagesTabContext(pages);
		tabs.setSelectedTab(0);
		screen.addView(tabs, new LinearLayout.LayoutParams(-1, 100));
		screen.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
		// Adding the screen to the content lays it out, so the widths used by tap, swipe and the
		// scroll check are known after the idle.
		a.addContentView(screen, new ViewGroup.LayoutParams(-1, -1));
		idle(100);
		assertEquals(0, indicatorUnder(tabs));

		tap(tabs, tabs.getChildAt(1));
		idle(500);
		assertEquals(1, pages.getShowingPageIndex());
		// Each page is as wide as the pages view, so page 1 starts at x = width, and showing it
		// scrolls by exactly one width.
		assertEquals(pages.getWidth(), pages.getScrollX());
		assertEquals(1, indicatorUnder(tabs));
		tap(tabs, tabs.getChildAt(1));
		idle(100);
		// Tapping the tab that is already selected still calls the listener, with equal indices;
		// it is the third change logged.
		assertEquals("a tap on the selected tab", "1<1", changes.get(2));

		// Starts at 95% of the width and moves left 15% each step, ending at 5%: a 90% drag in 120
		// ms, from page 1 to page 2.
		swipe(pages, 0.95f, -0.15f);
		assertEquals(2, pages.getShowingPageIndex());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertEquals(2, indicatorUnder(tabs));
		// The whole log in order: the first selection, the tap, the repeated tap, then the swipe.
		assertEquals("[0<-1, 1<0, 1<1, 2<1]", changes.toString());

		// From 5% moving right 5% each step, ending at 35%: only 30% of the width, but in 120 ms,
		// so it turns back to page 1.
		swipe(pages, 0.05f, 0.05f);
		assertEquals("a short quick swipe back turns a page", 1, pages.getShowingPageIndex());
	}

	/** A quick swipe across the pages, from a part of their width, a step of it each 20 ms. */
	private static void swipe(View pages, float from, float step) {
		int w = pages.getWidth();
		long t = SystemClock.uptimeMillis();
		// n from 0 to 6 gives seven events 20 ms apart, all sharing the down time t: n 0 is DOWN,
		// n 6 is UP, the rest MOVE, each at x = w * (from + step * n), y 300.
		for (int n = 0; n <= 6; ++n) {
			int action = (n == 0 ? MotionEvent.ACTION_DOWN : n == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE);
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * n, action, w * (from + step * n), 300, 0));
		}
		// Lets the page finish settling before the caller asserts on it.
		idle(500);
	}

	/**
	 * The tab under whose middle the bar draws the indicator's colour along its bottom, or -1.
	 */
	private static int indicatorUnder(final ViewGroup bar) {
		// A one-element array, so the anonymous Canvas can write the result; it stays -1 when no
		// rectangle matches.
		final int[] under = { -1 };
		bar.draw(new Canvas() {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				for (int i = 0; i < bar.getChildCount(); ++i) {
					View tab = bar.getChildAt(i);
					float x = tab.getLeft() + tab.getWidth() / 2f;
					// A rectangle counts only if it is in INDICATOR colour, its bottom is the
					// bar's bottom edge, and it spans the tab's middle strictly; e.g. a tab from
					// 100 to 200 has middle 150, matched by a rect from 120 to 180. When several
					// match, the last one drawn wins.
					if (paint.getColor() == INDICATOR && bottom == bar.getHeight() && left < x && x < right) {
						under[0] = i;
					}
				}
			}
		});
		return under[0];
	}
}
