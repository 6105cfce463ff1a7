package com.app.lezhur.ui.blog;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Blog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One user's blogs: an artist's, opened as the artist's page opens them, and one's own from Mine.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomBlogTest {

	@Test
	public void myAlbumFromMineShowsMyBlogs() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000002", "123456");
		Screens.tab(activity, 4);
		activity.findViewById(R.id.personal__personal_basic_View__photo).performClick();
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
}
