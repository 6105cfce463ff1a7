/*
 * Tests the shared list views in a bare activity. PagedList serves pages from memory and records
 * which page each load asked for, which pins down when CustomWebListView loads: on refresh, as its
 * footer scrolls into view, on a long pull, and never after being told there is no more. It also
 * covers a TextListView's title, body and brim views with a row tap, and DateUtils.fromToday's
 * wording. Each test builds its own list and attaches it through show, which idles half a second.
 */
package com.app.lezhur.ui.general;

import static com.app.lezhur.Screens.drag;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.withText;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.utils.DateUtils;
import com.app.ui.view.HatGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Lists as the screens build them: a web list serving pages from memory, a text list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebListTest {
	/**
	 * Page size shared by the adapter and the expected row counts.
	 */
	private static final int PAGE = 10;
	private Activity mActivity;

	/** Serves `total` items, PAGE at a time, and records each page asked for. */
	static class PagedList extends CustomWebListView {
		final List<Integer> asked = new ArrayList<Integer>();
		final List<String> items = new ArrayList<String>();
		View emptyView = null;

		/**
		 * total is how many items exist in all; refresh asks for the first page from inside the
		 * constructor.
		 */
		PagedList(Context context, final int total, boolean refresh) {
			super(context);
			setNumColumns(1);
			setAdapter(new ListAdapter() {
				@Override
				public View getItemView(int index, View oldView, ViewGroup parent) {
					TextView row = (oldView == null ? new TextView(getContext()) : (TextView) oldView);
					row.setLayoutParams(new ViewGroup.LayoutParams(-1, 100));
					row.setText(items.get(index));
					return row;
				}

				@Override
				public int getItemCount() {
					return items.size();
				}

				@Override
				public String getItem(int index) {
					return items.get(index);
				}

				@Override
				protected void onLoadMoreItems(int suggestedCount) {
					// The index of the page being loaded; with 25 items the loads record 0, 1 and
					// 2.
					asked.add(items.size() / PAGE);
					for (int i = items.size(), end = Math.min(total, i + PAGE); i < end; ++i) {
						items.add("item" + i);
					}
					// More remains only while fewer than total items are held: after the third
					// load of a 25-item list, 25 < 25 is false, so loading stops.
					notifyLoadingDone(items.size() < total);
				}

				@Override
				protected void onClearAllItems() {
					items.clear();
				}

				@Override
				public View getEmptyView(View oldView, ViewGroup parent) {
					return emptyView;
				}
			});
			if (refresh) {
				refresh(true);
			}
		}
	}

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void pagesComeAsTheFooterScrollsIntoViewUntilTheEndAndRefreshStartsOver() {
		PagedList list = new PagedList(mActivity, 25, true);
		// The first page is requested even before the list is attached to a window.
		idle(50);
		assertEquals("first page asked before the list is attached", Arrays.asList(0), list.asked);
		show(list);
		assertEquals("the footer is below the viewport", Arrays.asList(0), list.asked);
		assertEquals(10, rows(list));
		// Twelve drags from y 400 to 50 scroll far enough to bring the footer in for pages 1 and
		// 2; no fourth page is asked.
		for (int i = 0; i < 12; ++i) {
			drag(list, 400, 50);
		}
		assertEquals(Arrays.asList(0, 1, 2), list.asked);
		assertEquals(25, rows(list));

		// A refresh clears the items and starts again from page 0, leaving one page of rows.
		list.refresh();
		idle(500);
		assertEquals(Arrays.asList(0, 1, 2, 0), list.asked);
		assertEquals(10, rows(list));
	}

	@Test
	public void pullingDownPastTheThresholdRefreshes() {
		PagedList list = new PagedList(mActivity, 25, true);
		show(list);
		// A 50-pixel pull is too short, while the next, 300-pixel pull refreshes.
		drag(list, 100, 150);
		assertEquals("a short pull springs back", Arrays.asList(0), list.asked);
		drag(list, 100, 400);
		assertEquals(Arrays.asList(0, 0), list.asked);
		assertEquals(10, rows(list));
		assertEquals(0, list.getViewportBounds().top);
	}

	@Test
	public void anEmptyResultShowsTheAdaptersEmptyView() {
		// An empty list built without a refresh, then told there is no more before it is ever
		// shown.
		PagedList told = new PagedList(mActivity, 0, false);
		told.emptyView = new View(mActivity);
		told.getAdapter().notifyLoadingDone(false);
		show(told);
		assertTrue("no load after being told there is no more", told.asked.isEmpty());
		assertTrue(told.emptyView.isShown());

		// Here the one load returns nothing and reports no more, which also removes the loading
		// footer.
		PagedList none = new PagedList(mActivity, 0, true);
		show(none);
		assertEquals(Arrays.asList(0), none.asked);
		assertNull("no footer left", none.findViewById(
				com.app.uicore.R.id.general__web_loading_more_view__loading));
	}

	@Test
	public void hatViewsAnswerAtOnceAndARowTapReportsItsIndex() {
		// The list is used through an empty anonymous subclass.
		TextListView list = new TextListView(mActivity) {
		};
		HeaderView title = new HeaderView(mActivity);
		list.setTitleView(title);
		list.setHatBodyView(R.layout.general__city_list_item_view);
		assertNotNull(list.findViewById(R.id.general__city_list_item_view__text));
		list.setBrimView(R.layout.general__drop_list_item_view);
		assertNotNull(list.findViewById(R.id.general__drop_list_item_view__text));
		list.setDataList(Arrays.asList("a", "b", "c", "d"));
		final Object[] clicked = new Object[2];
		list.setOnItemClickListener(new HatGridView.OnItemClickListener() {
			@Override
			public void onItemClick(HatGridView gridView, View itemView, int index) {
				clicked[0] = itemView;
				clicked[1] = index;
			}
		});
		show(list);

		assertEquals("content starts below the title", top(title) + title.getHeight(),
				top(list.getHatBodyView()));
		View row = withText(list, "c");
		// y is the middle of row c measured from the list's top, so the touch lands on it in list
		// coordinates.
		int y = top(row) - top(list) + row.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
		assertSame(row, clicked[0]);
		// c is at index 2 in the data list.
		assertEquals(2, clicked[1]);
	}

	@Test
	public void datesReadAsTimeAgoThenAsTheDay() {
		long now = System.currentTimeMillis();
		assertEquals("刚刚", DateUtils.fromToday(new Date(now - 10 * 1000L)));
		// The extra 500 ms keep the gap a little over five minutes, and likewise three hours
		// below.
		assertEquals("5分钟前", DateUtils.fromToday(new Date(now - 5 * 60 * 1000L - 500)));
		assertEquals("3小时前", DateUtils.fromToday(new Date(now - 3 * 3600 * 1000L - 500)));
		long past = now - 3 * 24 * 3600 * 1000L;
		assertEquals(DateUtils.formatDate(past), DateUtils.fromToday(new Date(past)));
		// Three days back falls outside the relative wording, and the day is written as four, two
		// and two digits joined by hyphens.
		assertTrue(DateUtils.formatDate(past).matches("\\d{4}-\\d{2}-\\d{2}"));
	}

	private void show(View list) {
		mActivity.setContentView(list);
		idle(500);
	}

	private static int rows(View v) {
		if (v instanceof TextView) {
			// Only TextViews whose text starts with item count, so header and footer views are
			// left out.
			return (((TextView) v).getText().toString().startsWith("item") ? 1 : 0);
		}
		int n = 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); ++i) {
			n += rows(((ViewGroup) v).getChildAt(i));
		}
		return n;
	}

	private static int top(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return at[1];
	}
}
