/*
 * Covers the lists opened from the Mine tab. Each test seeds server rows for a fresh user, opens
 * the tab, finds a row by its text and checks what the row shows or opens. The rows point at seed
 * data: service 1 and its artist, and users 1 and 3. Rows are found through
 * ancestor(withText(...)), so each lookup depends on the exact text the list renders.
 */
package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.ancestor;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.tap;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.personal.Mine.loaded;
import static com.app.lezhur.ui.personal.Mine.newUser;
import static com.app.lezhur.ui.personal.Mine.open;
import static com.app.lezhur.ui.personal.Mine.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.ui.home.DreDetailView;
import com.app.lezhur.ui.home.MzDetailView;
import com.app.lezhur.ui.order.OrderDetailView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * The lists the Mine tab opens: coupons, liked services, messages, the artists followed and the
 * followers.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	@Rule
	public final RestoreTables mRestore = Mine.restore();

	@Test
	public void couponsShowAmountEndDateAndWhetherUsable() throws Exception {
		JSONObject user = newUser(false);
		Store store = server().getStore();
		store.add("coupons", new JSONObject().put("user_id", user.getString("id")).put("price", 2000)
				.put("begin_price", 10000).put("end_time", 4102401600000L).put("used", 0));
		store.add("coupons", new JSONObject().put("user_id", user.getString("id")).put("price", 1500)
				.put("begin_price", 0).put("end_time", 1500033600000L).put("used", 0));
		LeZhurActivity a = open(user);
		CouponView coupons = Mine.open(a, a.findViewById(R.id.personal__personal_basic_View__coupon), CouponView.class);
		// Prices are stored in hundredths: 2000 shows as "20.0" and 1500 as "15.0".
		CouponListItemView usable = ancestor(withText(coupons, "20.0"), CouponListItemView.class);
		assertEquals("2099-12-31", text(usable, R.id.personal__coupon_list_item_view__time));
		assertEquals(R.drawable.general__share__coupon_enable, icon(usable));
		CouponListItemView expired = ancestor(withText(coupons, "15.0"), CouponListItemView.class);
		assertEquals("2017-07-14", text(expired, R.id.personal__coupon_list_item_view__time));
		assertEquals(R.drawable.general__share__coupon_disable, icon(expired));
	}

	@Test
	public void aLikedServiceOpensItsDetail() throws Exception {
		JSONObject user = newUser(false);
		// The like goes straight into the likes list and points at service 1 of the seed data.
		server().getStore().list("likes").add(new JSONObject().put("user_id", user.getString("id"))
				.put("target_type", "fuwu").put("target_id", "1"));
		LeZhurActivity a = open(user);
		LikeMzServiceView likes = Mine.open(a, a.findViewById(R.id.personal__personal_account_view__lover),
				LikeMzServiceView.class);
		SocialContactItemView row = ancestor(withText(likes, "经典新娘妆"), SocialContactItemView.class);
		// The row's second line names the artist of that service, taken from the seed data.
		assertEquals("化妆师：丽丽化妆师", text(row, R.id.personal__social_contant_item_view__attr));
		tap(likes, row);
		idle(500);
		assertNotNull(find(a.getWindow().getDecorView(), MzDetailView.class));
	}

	@Test
	public void aMessageAboutAnOrderOpensTheOrder() throws Exception {
		JSONObject user = newUser(false);
		Store store = server().getStore();
		JSONObject order = store.add("orders", new JSONObject().put("order_no", "LZ20990101001")
				.put("fuwu_id", "1").put("customer_id", user.getString("id")).put("seller_id", "2")
				.put("real_price", 88800).put("status", "accepted"));
		store.add("messages", new JSONObject().put("user_id", user.getString("id")).put("title", "订单已接单")
				.put("text", "您的订单LZ20990101001已接单").put("pic", "fuwu_1.png")
				.put("z_t", System.currentTimeMillis()).put("target_type", "order")
				.put("target_id", order.getString("id")).put("read", 0));
		LeZhurActivity a = open(user);
		MessageView messages = Mine.open(a, a.findViewById(R.id.personal__personal_basic_View__msg),
				MessageView.class);
		SocialContactItemView row = ancestor(withText(messages, "订单已接单"), SocialContactItemView.class);
		// z_t is set to now, so the time column shows the just-now label.
		assertEquals("刚刚", text(row, R.id.personal__social_contant_item_view__right_top));
		tap(messages, row);
		idle(500);
		OrderDetailView detail = find(a.getWindow().getDecorView(), OrderDetailView.class);
		assertNotNull(withText(detail, "LZ20990101001"));
	}

	@Test
	public void unfollowingRemovesTheRowAndTheFollow() throws Exception {
		JSONObject user = newUser(false);
		// The user follows user 3 of the seed data, who is listed as "阿杰造型".
		server().getStore().list("guanzhu").add(new JSONObject().put("id_from", user.getString("id")).put("id_to", "3"));
		LeZhurActivity a = open(user);
		MyAttentionView following = Mine.open(a, a.findViewById(R.id.personal__personal_account_view__attention),
				MyAttentionView.class);
		SocialContactItemView row = ancestor(withText(following, "阿杰造型"), SocialContactItemView.class);
		row.findViewById(R.id.personal__social_contant_item_view__action).performClick();
		waitUntil(() -> "成功取消关注".equals(ShadowToast.getTextOfLatestToast()));
		// Afterwards the row is gone and the server holds no follow from this user.
		assertNull(withText(following, "阿杰造型"));
		assertEquals(0, server().getStore().count("guanzhu", "id_from", user.getString("id")));
	}

	@Test
	public void aFollowerOpensTheirPage() throws Exception {
		JSONObject artist = newUser(true);
		// User 1 of the seed data, listed as "小美", follows the new artist.
		server().getStore().list("guanzhu").add(new JSONObject().put("id_from", "1").put("id_to", artist.getString("id")));
		LeZhurActivity a = open(artist);
		MyFollowersView followers = Mine.open(a, a.findViewById(R.id.personal__personal_account_view__followers),
				MyFollowersView.class);
		tap(followers, ancestor(withText(followers, "小美"), SocialContactItemView.class));
		idle(500);
		// Waits until no progress bar shows on the follower's page before looking for the name.
		loaded(a);
		assertNotNull(withText(find(a.getWindow().getDecorView(), DreDetailView.class), "小美"));
	}

	private static int icon(CouponListItemView row) {
		ImageView status = (ImageView) row.findViewById(R.id.personal__coupon_list_item_view__status);
		// Robolectric records which resource a drawable was created from, so the icon is compared
		// by resource id.
		return shadowOf(status.getDrawable()).getCreatedFromResId();
	}
}
