package com.app.lezhur.ui.blog;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.ui.general.CustomItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One user's blogs: an artist's, opened as the artist's page opens them, and one's own from Mine.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomBlogTest {

	@Test
	public void anArtistsBlogsAreOnlyTheirs() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		BlogListView all = Discover.open(activity, 2);
		// as DreDetailView's "Ta的动态" opens it, from a page pushed into the tab
		ManagedContextBase context = ManagedContext.of(all.getContext());
		context.queryFeature(LzFrameFeature.class).pushPageSmoothly(new CustomBlogController(context, "3"), null);
		idle(500);
		assertOnly(activity, "阿杰造型", "3");
	}

	@Test
	public void myAlbumFromMineShowsMyBlogs() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000002", "123456");
		Screens.tab(activity, 4);
		item(activity.getWindow().getDecorView(), "我的相册").performClick();
		idle(500);
		assertOnly(activity, "丽丽化妆师", "2");
	}

	/** The page of one user's blogs shows all of theirs and no other's. */
	private static void assertOnly(LeZhurActivity activity, String nick, String uid) throws Exception {
		BlogListView list = find(find(activity.getWindow().getDecorView(), CustomBlogView.class), BlogListView.class);
		int theirs = server().getStore().count("blogs", "user_id", uid);
		waitUntil(() -> list.getItemCount() == theirs);
		idle(500);
		assertEquals(theirs, list.getItemCount());
		for (Blog blog : Discover.blogs(list)) {
			assertEquals(nick, blog.getDresser().getNiceName());
		}
	}

	private static View item(View view, String text) {
		if (view instanceof CustomItemView && text.equals(Discover.text(find(view, TextView.class)))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
			View found = item(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
