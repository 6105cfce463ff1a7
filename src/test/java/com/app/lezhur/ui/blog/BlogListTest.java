/*
 * Exercises the Discover tab's three pages against the server's data: what each page holds,
 * newest-first order, paging as the 全部 list is dragged, and the heart on a list row. The test that
 * adds rows to the blogs table runs under the RestoreTables rule for that table. Each test starts
 * the app and logs in as the first user before touching the tab.
 */
package com.app.lezhur.ui.blog;

import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import android.view.View;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Blog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Discover tab: its three lists from the server, more as a list scrolls, a like from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogListTest {
	/**
	 * The rule is bound to the blogs table, which scrollingLoadsTheNextPages fills with twelve
	 * extra rows.
	 */
	@Rule
	public final RestoreTables mRestore = new RestoreTables("blogs");

	@Test
	public void theThreeTabsLoadTheirBlogsNewestFirst() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		List<Blog> chosen = Discover.blogs(Discover.open(activity, 0));
		// Only page 0 is opened and waited for, so pages 1 and 2 are looked up directly and waited
		// on together below.
		BlogListView followed = Discover.list(activity, 1), all = Discover.list(activity, 2);
		waitUntil(() -> followed.getItemCount() > 0 && all.getItemCount() > 0);

		assertTrue(texts(Discover.blogs(all)).containsAll(List.of("杂志封面造型", "外景写真的一天", "今天的新娘妆")));
		// Each neighbouring pair must be non-increasing in time, which makes the whole list newest
		// first.
		for (int i = 1; i < all.getItemCount(); ++i) {
			assertTrue("newest first", Discover.blogs(all).get(i - 1).getTime() >= Discover.blogs(all).get(i).getTime());
		}
		assertTrue(texts(chosen).containsAll(List.of("杂志封面造型", "今天的新娘妆")));
		assertFalse(texts(chosen).contains("外景写真的一天"));
		for (Blog blog : Discover.blogs(followed)) {
			assertEquals("only the artist the user follows", "丽丽化妆师", blog.getDresser().getNiceName());
		}
		assertTrue(texts(Discover.blogs(followed)).contains("今天的新娘妆"));
	}

	@Test
	public void scrollingLoadsTheNextPages() throws Exception {
		for (int i = 0; i < 12; ++i) {
			// The times rise with i, so 旧照0 is the oldest added row and is expected at the very
			// end.
			server().getStore().add("blogs", new JSONObject().put("user_id", "3").put("text", "旧照" + i)
					.put("images", new JSONArray().put("blog_2.png")).put("z_t", 1600000000000L + i));
		}
		int total = server().getStore().list("blogs").size();
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		BlogListView all = Discover.open(activity, 2);
		// With more than ten blogs stored, the first load shows exactly one page of ten.
		assertEquals("one page first", 10, all.getItemCount());
		// Up to 40 upward drags, stopping as soon as every stored blog is listed.
		for (int n = 0; n < 40 && all.getItemCount() < total; ++n) {
			Screens.drag(all, 400, 50);
		}
		assertEquals(total, all.getItemCount());
		Set<String> ids = new HashSet<String>();
		for (Blog blog : Discover.blogs(all)) {
			ids.add(blog.getId());
		}
		// Equal id count and total means no page was appended twice.
		assertEquals("no blog twice", total, ids.size());
		assertEquals("旧照0", Discover.blogs(all).get(total - 1).getDescription());
	}

	@Test
	public void aRowsHeartLikesAndUnlikesTheBlog() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		BlogListView all = Discover.open(activity, 2);
		View heart = Discover.row(all, "杂志封面造型").findViewById(R.id.discover__discover_list_item_view__like);
		int likes = Discover.likes("3");
		assertFalse(heart.isSelected());

		heart.performClick();
		// Unlike on the detail page, the row's heart turns selected right after the tap, before
		// the server's toast.
		assertTrue(heart.isSelected());
		waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(likes + 1, Discover.likes("3"));

		heart.performClick();
		waitUntil(() -> "成功取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(heart.isSelected());
		assertEquals(likes, Discover.likes("3"));
	}

	private static List<String> texts(List<Blog> blogs) {
		List<String> texts = new ArrayList<String>();
		for (Blog blog : blogs) {
			texts.add(blog.getDescription());
		}
		return texts;
	}
}
