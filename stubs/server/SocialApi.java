// Part of the stand-in for the market's HTTP server (see StubServer): what users do about each
// other and the shop: likes, follows, comments, order reviews and coupons. /Like/like,
// /Guanzhu/guanzhu, /Comment/commentlist, /Ordercomment/ordercommentlist, /Coupon/couponlist.
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class SocialApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Like/like", SocialApi::like);
		server.handle("/Guanzhu/guanzhu", SocialApi::guanzhu);
		server.handle("/Comment/commentlist", SocialApi::comments);
		server.handle("/Ordercomment/ordercommentlist", SocialApi::orderComments);
		server.handle("/Coupon/couponlist", SocialApi::coupons);
	}

	/** Likes (value 1) or unlikes (value 0) a service or a blog for the user. */
	private static JSONObject like(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		JSONObject like = new JSONObject().put("user_id", me).put("target_type", call.param("target_type"))
				.put("target_id", call.param("target_id"));
		setRow(call, "likes", like, call.param("value").equals("1"));
		return new JSONObject();
	}

	/** Follows (value 1) or unfollows (value 0) the user id_to. */
	private static JSONObject guanzhu(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		JSONObject follow = new JSONObject().put("id_from", me).put("id_to", call.param("id_to"));
		setRow(call, "guanzhu", follow, call.param("value").equals("1"));
		return new JSONObject();
	}

	/** The comments on one target (target_type + target_id), newest first. */
	private static JSONObject comments(Call call) throws Exception {
		List<JSONObject> rows = call.store().where("comments", row -> row.optString("target_type")
				.equals(call.param("target_type")) && row.optString("target_id").equals(call.param("target_id")));
		return call.page(newestFirst(rows), row -> comment(call, row));
	}

	/** The reviews of orders, filtered by each of order_id, fuwu_id, customer_id, seller_id sent. */
	private static JSONObject orderComments(Call call) throws Exception {
		List<JSONObject> rows = call.store().where("ordercomments", row -> {
			boolean matches = true;
			for (String key : new String[] { "order_id", "fuwu_id", "customer_id", "seller_id" }) {
				String value = call.param(key);
				matches &= value.isEmpty() || row.optString(key).equals(value);
			}
			return matches;
		});
		return call.page(newestFirst(rows), row -> comment(call, row));
	}

	/** The user's coupons. */
	private static JSONObject coupons(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		return call.page(call.store().where("coupons", row -> row.optString("user_id").equals(me)), row -> new JSONObject().put("id", row.optString("id")).put("price", row.opt("price"))
				.put("begin_price", row.opt("begin_price")).put("end_time", row.opt("end_time"))
				.put("used", row.opt("used")));
	}

	/** A comment or review as the app's Comment reads it. */
	static JSONObject comment(Call call, JSONObject row) throws Exception {
		return new JSONObject().put("id", row.optString("id")).put("text", row.optString("text"))
				.put("rating", row.optInt("rating")).put("images", call.pics(row.optJSONArray("images")))
				.put("user", call.dresser(row.optString("user_id"))).put("z_t", row.optLong("z_t"));
	}

	static List<JSONObject> newestFirst(List<JSONObject> rows) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows);
		Collections.sort(sorted, (a, b) -> Long.compare(b.optLong("z_t"), a.optLong("z_t")));
		return sorted;
	}

	/** Puts the row in the table (once) or takes every equal row out. */
	private static void setRow(Call call, String table, JSONObject row, boolean present) {
		List<JSONObject> rows = call.store().list(table);
		rows.removeIf(other -> {
			for (Iterator<String> keys = row.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!other.optString(key).equals(row.optString(key))) {
					return false;
				}
			}
			return true;
		});
		if (present) {
			rows.add(row);
		}
	}
}
