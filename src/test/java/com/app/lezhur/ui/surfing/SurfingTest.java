/*
 * Tests the main activity's tab bar and back handling against the stub server, counting calls to
 * chosen paths. watch wraps a path's handler so it records the path in mCalls and then forwards.
 * It keeps the original so unwatch can put it back after each test, because the server is shared
 * between tests. Tabs are used by index: 0 home, 1 blog, 2 the publish slot, 3 the artist list, 4
 * the personal page.
 */
package com.app.lezhur.ui.surfing;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.login;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.Screens.startMain;
import static com.app.lezhur.Screens.tab;
import static com.app.lezhur.Screens.tap;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import android.view.View;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.ui.blog.BlogPageView;
import com.app.lezhur.ui.home.HomePageView;
import com.app.lezhur.ui.home.MzDetailView;
import com.app.lezhur.ui.home.SelectDresserView;
import com.app.lezhur.ui.personal.PersonalPageView;
import com.app.lezhur.ui.publish.PublishBlogDailog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * The main screen as the activity starts it: the home tab filled from the server, the tab bar
 * switching pages, the publish slot, back through a tab's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SurfingTest {
	/**
	 * Watched paths in call order, one entry per call. Repeats are kept, so counts and last
	 * positions can be compared.
	 */
	private final List<String> mCalls = new ArrayList<String>();
	/**
	 * The handler each watched path had before watch; unwatch restores it.
	 */
	private final Map<String, StubServer.Handler> mOriginals = new HashMap<String, StubServer.Handler>();

	@After
	public void unwatch() {
		mOriginals.forEach((path, original) -> server().handle(path, original));
	}

	@Test
	public void eachTabShowsItsPageAndLoadsOnceActive() throws Exception {
		watch("/Blog/bloglist");
		watch("/Worker/workerlist");
		watch("/Home/mine");
		LeZhurActivity activity = startMain();
		login("13800000001", "123456");
		View content = activity.findViewById(android.R.id.content);
		// The artists' lists also load once as they are built (the first commit's own choice).
		assertFalse(mCalls.contains("/Blog/bloglist") || mCalls.contains("/Home/mine"));
		// The number of calls before tab 3 opens. A workerlist entry at or past this index is a
		// load caused by opening that tab.
		int artistCalls = mCalls.size();

		tab(activity, 1);
		waitUntil(() -> mCalls.contains("/Blog/bloglist"));
		assertTrue(find(content, BlogPageView.class).isShown());
		assertFalse(find(content, HomePageView.class).isShown());

		tab(activity, 3);
		waitUntil(() -> mCalls.lastIndexOf("/Worker/workerlist") >= artistCalls);
		assertTrue(find(content, SelectDresserView.class).isShown());
		assertFalse(find(content, BlogPageView.class).isShown());

		tab(activity, 4);
		waitUntil(() -> mCalls.contains("/Home/mine"));
		assertTrue(find(content, PersonalPageView.class).isShown());

		tab(activity, 0);
		assertTrue(find(content, HomePageView.class).isShown());
		assertTrue(activity.findViewById(R.id.surfing__frame_view__indicator).isShown());
	}

	@Test
	public void theCentreSlotOpensPublishingAndKeepsThePage() throws Exception {
		LeZhurActivity activity = startMain();
		// Slot 2 opens the publish dialog instead of a page, and the home page stays shown beneath
		// it.
		tab(activity, 2);
		assertNotNull(shown(PublishBlogDailog.class));
		assertTrue(find(activity.findViewById(android.R.id.content), HomePageView.class).isShown());
	}

	@Test
	public void tappingTheCurrentTabDoesNothingElse() throws Exception {
		watch("/Home/fuwulist");
		LeZhurActivity activity = startMain();
		waitUntil(() -> mCalls.contains("/Home/fuwulist"));
		// The calls so far, up to the first service list load. Tapping tab 0 again must add none
		// within a second.
		int calls = mCalls.size();
		tab(activity, 0);
		idle(1000);
		assertEquals(calls, mCalls.size());
		assertTrue(find(activity.findViewById(android.R.id.content), HomePageView.class).isShown());
	}

	@Test
	public void backLeavesAPageForItsTabThenFinishes() throws Exception {
		LeZhurActivity activity = startMain();
		View content = activity.findViewById(android.R.id.content);
		HomePageView home = find(content, HomePageView.class);
		waitUntil(() -> home.getItemCount() > 0);
		View bar = activity.findViewById(R.id.surfing__surfing_view__root);
		// The row is the name view's grandparent. Tapping its centre in its parent's coordinates
		// opens that service's detail.
		View row = (View) activity.findViewById(R.id.home__mz_list_item_view__name).getParent().getParent();
		tap((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
		idle(1000);
		assertTrue(find(content, MzDetailView.class).isShown());
		assertFalse("the bar leaves the page room", bar.isShown());

		// The first back closes the detail and brings back home and the bar. The second back, with
		// no page left open, finishes the activity.
		activity.onBackPressed();
		idle(1000);
		assertNull(find(content, MzDetailView.class));
		assertTrue(home.isShown());
		assertTrue(bar.isShown());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** Counts the calls of a path while the test runs. */
	private void watch(final String path) {
		// A one-element array, so the lambda can reach the handler that server().handle returns
		// only after the lambda has been made.
		final StubServer.Handler[] original = { null };
		original[0] = server().handle(path, call -> {
			// The list is appended under its own lock, since handler calls may come on a thread
			// other than the test's.
			synchronized (mCalls) {
				mCalls.add(path);
			}
			// Forwards to the original so the app still gets its normal response.
			return original[0].handle(call);
		});
		mOriginals.put(path, original[0]);
	}
}
