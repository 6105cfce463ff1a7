/*
 * Publishes a blog through the dialog behind the bottom bar's centre tab, as the first user.
 * Pictures go in by tapping the dialog's add cell and feeding a file's bytes to the gallery pick.
 * The first test follows the blog to the server's store and back to the top of 全部. The second
 * shows that text alone is refused and the dialog stays open.
 */
package com.app.lezhur.ui.blog;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.ui.general.PicSelectionView;
import com.app.lezhur.ui.publish.PublishBlogDailog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Publishing from the centre slot of the bottom bar: pictures picked from the gallery are uploaded
 * and the blog is created; without a picture nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishBlogTest {

	@Test
	public void aBlogWithTwoPicturesIsPublishedAndTopsAll() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		PublishBlogDailog dialog = openPublish(activity);
		String words = "新作 " + System.nanoTime();
		((EditText) dialog.findViewById(R.id.publish__publish_page_view__text)).setText(words);
		// Two picks in a row give two selected pictures, each added through the add cell.
		pick(activity, dialog, "stubs/server/blog_1.png");
		pick(activity, dialog, "stubs/server/fuwu_2.png");
		assertEquals(2, find(dialog.getWindow().getDecorView(), PicSelectionView.class).getPicUries().size());

		// Success is judged by the 成功发布 toast, after which the dialog must have closed.
		dialog.findViewById(R.id.publish__publish_page_view__publish).performClick();
		waitUntil(() -> "成功发布".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());
		JSONObject blog = server().getStore().findBy("blogs", "text", words);
		assertEquals("1", blog.optString("user_id"));
		// The images keep the pick order: index 1 must hold exactly the bytes of the second file
		// picked.
		JSONArray images = blog.getJSONArray("images");
		assertEquals(2, images.length());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/fuwu_2.png").toPath()),
				server().getStore().image(images.getString(1)));

		// Reopening 全部 after publishing must show the new blog first, with both pictures.
		List<Blog> all = Discover.blogs(Discover.open(activity, 2));
		assertEquals(words, all.get(0).getDescription());
		assertEquals(2, all.get(0).getCustomPic().size());
	}

	@Test
	public void withoutAPictureNothingIsPublished() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login("13800000001", "123456");
		// The blog count is taken before the attempt, so a refused publish must leave it
		// unchanged.
		int blogs = server().getStore().list("blogs").size();
		PublishBlogDailog dialog = openPublish(activity);
		((EditText) dialog.findViewById(R.id.publish__publish_page_view__text)).setText("只有字");
		dialog.findViewById(R.id.publish__publish_page_view__publish).performClick();
		// With nothing to wait for, the clock is just run for a second before checking.
		idle(1000);
		assertEquals("您至少配一张图片！", ShadowToast.getTextOfLatestToast());
		// The dialog stays open so the user can add a picture.
		assertTrue(dialog.isShowing());
		assertEquals(blogs, server().getStore().list("blogs").size());
	}

	private static PublishBlogDailog openPublish(LeZhurActivity activity) {
		Screens.tab(activity, 2);
		PublishBlogDailog dialog = shown(PublishBlogDailog.class);
		assertNotNull(dialog);
		return dialog;
	}

	/** Taps the add cell and picks this file in the gallery, as the n-th picture. */
	private static void pick(Activity activity, PublishBlogDailog dialog, String file) throws Exception {
		ViewGroup selection = find(dialog.getWindow().getDecorView(), PicSelectionView.class);
		// The add cell is the last child of the selection view, so this stays right however many
		// pictures are already picked.
		selection.getChildAt(selection.getChildCount() - 1).performClick();
		Screens.pick(activity, Files.readAllBytes(new File(file).toPath()));
		idle(500);
	}
}
