package com.app.lezhur.ui.order;

import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.order.OrderScreens.*;
import static org.junit.Assert.*;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.ui.share.CommentListItemView;
import com.app.lezhur.ui.share.CommentType;
import com.app.lezhur.ui.share.OrderCommentController;
import com.app.lezhur.ui.share.OrderCommentView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * An artist's "顾客评论": the reviews of the artist's orders that the server holds, and no others.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

	@Test
	public void theArtistsReviewsListShowsTheirReviews() throws Exception {
		review("3", "阿杰的评论");
		review("2", "准时又细心");
		LeZhurActivity activity = Screens.startMain();
		push(activity, new OrderCommentController(homeContext(activity), CommentType.SELLER_COMMENT, "2"));
		OrderCommentView page = last(decor(activity), OrderCommentView.class);
		waitUntil(() -> all(page, CommentListItemView.class).size() > 1);
		List<String> texts = new ArrayList<String>();
		for (CommentListItemView row : all(page, CommentListItemView.class)) {
			texts.add(text(row, R.id.share__comment_list_item_view__comment));
		}
		assertEquals("准时又细心", texts.get(0));
		assertTrue(texts.contains("化妆师很专业"));
		assertFalse(texts.contains("阿杰的评论"));
		assertEquals("小美", text(all(page, CommentListItemView.class).get(0), R.id.share__comment_list_item_view__name));
	}

	/** A review of the customer for the artist, newer than the others. */
	private static void review(String sellerId, String text) throws Exception {
		Store store = server().getStore();
		synchronized (store) {
			store.add("ordercomments", new JSONObject().put("order_id", "1").put("fuwu_id", "1").put("customer_id", "1")
					.put("seller_id", sellerId).put("user_id", "1").put("text", text).put("rating", 5)
					.put("images", new JSONArray()).put("z_t", System.currentTimeMillis()));
		}
	}
}
