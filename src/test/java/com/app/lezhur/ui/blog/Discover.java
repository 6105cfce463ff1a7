package com.app.lezhur.ui.blog;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.ui.general.CustomPagesTabBar;
import com.app.lezhur.ui.general.PagesView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the blog tests do on the Discover tab: open a page of it, read and find its rows, drag,
 * and read the server's likes.
 */
final class Discover {

	private Discover() {
	}

	/**
	 * Opens the Discover tab and its page (0 精选, 1 关注, 2 全部) and waits for its first rows.
	 */
	static BlogListView open(LeZhurActivity activity, int page) throws Exception {
		Screens.tab(activity, 1);
		((ViewGroup) find(activity.getWindow().getDecorView(), CustomPagesTabBar.class)).getChildAt(page)
				.performClick();
		idle(500);
		BlogListView list = list(activity, page);
		waitUntil(() -> list.getItemCount() > 0);
		return list;
	}

	static BlogListView list(LeZhurActivity activity, int page) {
		View pageView = find(activity.getWindow().getDecorView(), BlogPageView.class);
		return (BlogListView) find(pageView, PagesView.class).getChildAt(page);
	}

	/** Drags the view that lies inside this one into sight, as far as it goes, and taps its middle. */
	static void tapOn(View outer, View inner) {
		for (int n = 0; n < 5 && (middle(outer, inner) < 0 || middle(outer, inner) >= outer.getHeight()); ++n) {
			int by = Math.max(-outer.getHeight() / 2, Math.min(outer.getHeight() / 2, middle(outer, inner) - outer.getHeight() / 2));
			Screens.drag(outer, outer.getHeight() / 2 + by / 2, outer.getHeight() / 2 - by / 2);
		}
		int[] o = new int[2], i = new int[2];
		outer.getLocationInWindow(o);
		inner.getLocationInWindow(i);
		Screens.tap(outer, i[0] - o[0] + inner.getWidth() / 2, middle(outer, inner));
		idle(500);
	}

	private static int middle(View outer, View inner) {
		int[] o = new int[2], i = new int[2];
		outer.getLocationInWindow(o);
		inner.getLocationInWindow(i);
		return i[1] - o[1] + inner.getHeight() / 2;
	}

	static List<Blog> blogs(BlogListView list) {
		List<Blog> blogs = new ArrayList<Blog>();
		for (int i = 0; i < list.getItemCount(); ++i) {
			blogs.add((Blog) list.getAdapter().getItem(i));
		}
		return blogs;
	}

	/** The row that shows the blog with this text; the rows are the list's item views in order. */
	static BlogListItemView row(BlogListView list, String text) {
		List<BlogListItemView> rows = new ArrayList<BlogListItemView>();
		collect(list, rows);
		for (int i = 0; i < list.getItemCount(); ++i) {
			if (((Blog) list.getAdapter().getItem(i)).getDescription().equals(text)) {
				return rows.get(i);
			}
		}
		return null;
	}

	private static void collect(View view, List<BlogListItemView> rows) {
		if (view instanceof BlogListItemView) {
			rows.add((BlogListItemView) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
			collect(((ViewGroup) view).getChildAt(i), rows);
		}
	}

	/** How many likes the server holds for the blog. */
	static int likes(String blogId) {
		int likes = 0;
		for (JSONObject like : server().getStore().list("likes")) {
			likes += like.optString("target_type").equals("blog") && like.optString("target_id").equals(blogId) ? 1 : 0;
		}
		return likes;
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
