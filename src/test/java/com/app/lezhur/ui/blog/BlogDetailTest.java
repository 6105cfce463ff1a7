/*
 * Drives one blog's detail page through the whole app, opened from the 全部 list after logging in as
 * the first user. It checks the page's fields, the heart against the server's likes, sending a
 * comment and a blank one, and the full-screen pictures. Every test first calls open, which waits
 * for the page's comment list to reach the count the list row carried. Only after that do the
 * checks run, so they never see a half-loaded page.
 */
package com.app.lezhur.ui.blog;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.blog.Discover.text;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.Comment;
import com.app.lezhur.ui.general.PicCoverFlowView;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.share.CommentView;
import com.app.lezhur.ui.utils.DateUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A blog opened from the Discover tab: what it shows, its heart, its comments, its pictures full
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogDetailTest {

	@Test
	public void openingABlogShowsItAndItsComments() throws Exception {
		BlogDetailView detail = open("今天的新娘妆");
		// The cover flow holds one child per picture, and this blog has two.
		assertEquals(2, find(detail, PicCoverFlowView.class).getChildCount());
		assertEquals("丽丽化妆师", text(detail.findViewById(R.id.discover__discover_detail_view__name)));
		// The expected text is built with DateUtils.fromToday itself, so the check holds whatever
		// the current clock reads.
		assertEquals(DateUtils.fromToday(new Date(1767484800000L)), text(detail.findViewById(R.id.discover__discover_detail_view__time)));
		assertEquals("今天的新娘妆", text(detail.findViewById(R.id.discover__discover_detail_view__des)));
		// The server's like count for blog id 1 is read at run time rather than fixed, so likes
		// left by other tests don't break the label check.
		assertEquals(Discover.likes("1") + "人喜欢", text(detail.findViewById(R.id.discover__discover_detail_view__like)));
		List<String> comments = comments(detail);
		assertTrue(comments.contains("好美！"));
		// The label must match the list actually shown, not a number fixed in the test.
		assertEquals("评论：" + comments.size(), text(detail.findViewById(R.id.discover__discover_detail_view__comment_num)));
	}

	@Test
	public void theHeartLikesAndUnlikesTheBlog() throws Exception {
		BlogDetailView detail = open("杂志封面造型");
		View heart = detail.findViewById(R.id.discover__discover_detail_view__like);
		// Blog id 3 is taken as this blog's, so the like rows counted on the server must move by
		// one with each tap.
		int likes = Discover.likes("3");
		assertFalse(heart.isSelected());

		heart.performClick();
		// The heart's state and label are checked only after the success toast, that is once the
		// server has answered.
		waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(heart.isSelected());
		assertEquals((likes + 1) + "人喜欢", text(heart));
		assertEquals(likes + 1, Discover.likes("3"));

		heart.performClick();
		waitUntil(() -> "成功取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(heart.isSelected());
		assertEquals(likes + "人喜欢", text(heart));
		assertEquals(likes, Discover.likes("3"));
	}

	@Test
	public void aSentCommentIsStoredAndListed() throws Exception {
		BlogDetailView detail = open("外景写真的一天");
		// The nanoTime suffix makes the text unique, so the later findBy on the store can only hit
		// the comment sent here.
		String words = "拍得真好 " + System.nanoTime();
		EditText box = (EditText) detail.findViewById(R.id.general__create_comment_view__edit);
		box.setText(words);
		detail.findViewById(R.id.general__create_comment_view__send).performClick();
		waitUntil(() -> comments(detail).contains(words));
		// A sent comment clears the box.
		assertEquals("", box.getText().toString());
		JSONObject stored = server().getStore().findBy("comments", "text", words);
		assertEquals("blog", stored.optString("target_type"));
		// The comment targets blog id 2, comes from the logged-in user 1, and is addressed to user
		// 3.
		assertEquals("2", stored.optString("target_id"));
		assertEquals("1", stored.optString("user_id"));
		assertEquals("3", stored.optString("receiver_id"));
	}

	@Test
	public void anEmptyCommentIsNotSent() throws Exception {
		BlogDetailView detail = open("外景写真的一天");
		// The store size is taken before sending, so any comments already stored don't matter.
		int stored = server().getStore().list("comments").size();
		((EditText) detail.findViewById(R.id.general__create_comment_view__edit)).setText("  ");
		detail.findViewById(R.id.general__create_comment_view__send).performClick();
		// Nothing is expected to change, so the test just lets the clock run instead of waiting
		// for a condition.
		idle(1000);
		assertEquals("怎么也得说两句吧~", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, server().getStore().list("comments").size());
	}

	@Test
	public void aTapOnThePicturesShowsThemFullScreen() throws Exception {
		BlogDetailView detail = open("今天的新娘妆");
		// tapOn first drags the first picture into sight if needed, then taps its middle.
		Discover.tapOn(detail, find(detail, PicCoverFlowView.class).getChildAt(0));
		BlogPicsDialog pictures = shown(BlogPicsDialog.class);
		assertNotNull(pictures);
		LinearPicsView strip = find(pictures.getWindow().getDecorView(), LinearPicsView.class);
		assertEquals(2, strip.getChildCount());
		// The first picture of the two-picture strip must actually be on screen, not just
		// attached.
		assertTrue(((PicView) strip.getChildAt(0)).isShown());
	}

	/** Opens the blog with this text from 全部, logged in as the first user. */
	private static BlogDetailView open(String text) throws Exception {
		// Each call starts a fresh activity and logs in again, so tests don't depend on one
		// another.
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		BlogListView all = Discover.open(activity, 2);
		// The comment count is read from the list's Blog before tapping, and becomes what the
		// detail page's list must reach.
		int comments = blog(all, text).getCommentNum();
		Discover.tapOn(all, Discover.row(all, text));
		BlogDetailView detail = find(activity.getWindow().getDecorView(), BlogDetailView.class);
		waitUntil(() -> comments(detail).size() == comments);
		// The short idle lets any remaining layout settle after the comments arrive.
		idle(500);
		return detail;
	}

	/**
	 * Returns the first blog in the list whose description equals the text, or null when none
	 * does.
	 */
	private static Blog blog(BlogListView list, String text) {
		for (Blog blog : Discover.blogs(list)) {
			if (blog.getDescription().equals(text)) {
				return blog;
			}
		}
		return null;
	}

	/**
	 * The texts come from the comment view's adapter in item order, not from the rows on screen.
	 */
	private static List<String> comments(BlogDetailView detail) {
		CommentView list = find(detail, CommentView.class);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getItemCount(); ++i) {
			texts.add(((Comment) list.getAdapter().getItem(i)).getText());
		}
		return texts;
	}
}
