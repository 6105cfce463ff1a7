// Part of the stand-in for the market's HTTP server (see StubServer): what the Mine tab shows of the
// user: the profile and its counts, its fields and portrait, the artist authentication, and the
// lists of likes, messages, follows and followers. /Home/mine, /User/setuserfield,
// /User/setportrait, /Renzheng/*, /Like/likelist, /Message/messagelist, /Guanzhu/guanzhulist,
// /Guanzhu/fensilist.
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MineApi implements StubServer.Area {
	/** The fields of a user that /User/setuserfield may change. */
	private static final List<String> USER_FIELDS = Arrays.asList("nick_name", "phrase", "gender", "xingzuo",
			"detail");
	/** The fields of an authentication request as saverenzheng sends them. */
	private static final String[] RENZHENG_FIELDS = { "gender", "city_id", "address", "real_name", "sfz_number",
			"birthday", "lat", "lng", "alipay_account", "bank_account" };
	private static final String[] RENZHENG_PICS = { "zs_img0", "zs_img1", "sfz_img0", "sfz_img1" };

	@Override
	public void register(StubServer server) {
		server.handle("/Home/mine", MineApi::mine);
		server.handle("/User/setuserfield", MineApi::setUserField);
		server.handle("/User/setportrait", MineApi::setPortrait);
		server.handle("/Renzheng/lastrenzheng", MineApi::lastRenzheng);
		server.handle("/Renzheng/renzheng", MineApi::renzheng);
		server.handle("/Renzheng/saverenzheng", MineApi::saveRenzheng);
		server.handle("/Like/likelist", MineApi::likes);
		server.handle("/Message/messagelist", MineApi::messages);
		server.handle("/Guanzhu/guanzhulist", call -> follows(call, "id_from", "id_to"));
		server.handle("/Guanzhu/fensilist", call -> follows(call, "id_to", "id_from"));
	}

	/** The user and the counts beside the Mine tab's entries. */
	private static JSONObject mine(Call call) throws Exception {
		JSONObject user = call.requireUser();
		String me = user.optString("id");
		Store store = call.store();
		int orders = store.where("orders",
				order -> me.equals(order.optString("customer_id")) || me.equals(order.optString("seller_id"))).size();
		int unread = store.where("messages",
				message -> me.equals(message.optString("user_id")) && message.optInt("read") == 0).size();
		return new JSONObject().put("user", call.dresser(user)).put("count_like", likedServices(call, me).size())
				.put("count_fensi", store.count("guanzhu", "id_to", me))
				.put("count_guanzhu", store.count("guanzhu", "id_from", me))
				.put("count_fuwu", ShopApi.services(store, me).size()).put("count_blog", store.count("blogs", "user_id", me))
				.put("count_order", orders).put("count_msg_unread", unread)
				.put("count_coupon", store.count("coupons", "user_id", me));
	}

	/** Sets one field of the user (field_name, field_value): {"user":{...}}. */
	private static JSONObject setUserField(Call call) throws Exception {
		JSONObject user = call.requireUser();
		String field = call.param("field_name");
		if (!USER_FIELDS.contains(field)) {
			throw call.fail("不能修改" + field);
		}
		user.put(field, call.param("field_value"));
		return new JSONObject().put("user", call.dresser(user));
	}

	/** Makes an uploaded picture (its key, portrait) the user's portrait: the user. */
	private static JSONObject setPortrait(Call call) throws Exception {
		JSONObject user = call.requireUser();
		if (call.store().image(call.param("portrait")) == null) {
			throw call.fail("没有这张图片");
		}
		user.put("portrait", call.param("portrait"));
		return call.dresser(user);
	}

	/**
	 * The user's last authentication request, if any, and whether it may be saved or sent again:
	 * not while it is under review.
	 */
	private static JSONObject lastRenzheng(Call call) throws Exception {
		JSONObject row = call.store().findBy("renzheng", "user_id", call.requireUser().optString("id"));
		String may = row != null && row.optString("status").equals("pending") ? "0" : "1";
		JSONObject body = new JSONObject().put("canSave", may).put("canApply", may);
		return row == null ? body : body.put("renzheng", renzheng(call, row));
	}

	/** The user's authentication request: {"renzheng":{...}}. */
	private static JSONObject renzheng(Call call) throws Exception {
		JSONObject row = call.store().findBy("renzheng", "user_id", call.requireUser().optString("id"));
		if (row == null) {
			throw call.fail("还没有认证信息");
		}
		return new JSONObject().put("renzheng", renzheng(call, row));
	}

	/**
	 * Keeps the user's authentication request; with apply=1 it goes to review, and the user is an
	 * artist under review. A picture sent empty keeps the one kept before.
	 */
	private static JSONObject saveRenzheng(Call call) throws Exception {
		JSONObject user = call.requireUser();
		Store store = call.store();
		JSONObject row = store.findBy("renzheng", "user_id", user.optString("id"));
		if (row != null && row.optString("status").equals("pending")) {
			throw call.fail("认证审核中，不能修改");
		}
		if (row == null) {
			row = store.add("renzheng", new JSONObject().put("user_id", user.optString("id")).put("status", ""));
		}
		for (String field : RENZHENG_FIELDS) {
			row.put(field, call.param(field));
		}
		for (String pic : RENZHENG_PICS) {
			if (!call.param(pic).isEmpty()) {
				row.put(pic, call.param(pic));
			}
		}
		user.put("renzheng_id", row.optString("id"));
		if (call.param("apply").equals("1")) {
			row.put("apply", 1).put("status", "pending");
			user.put("renzheng_status", "pending");
		}
		return new JSONObject();
	}

	private static JSONObject renzheng(Call call, JSONObject row) throws Exception {
		JSONObject out = new JSONObject().put("id", row.optString("id")).put("apply", row.optInt("apply"));
		for (String field : RENZHENG_FIELDS) {
			out.put(field, row.opt(field));
		}
		for (String pic : RENZHENG_PICS) {
			out.put(pic, call.pic(row.optString(pic)));
		}
		return out.put("birthday", row.optLong("birthday"));
	}

	/** What the user likes: the services (target_type fuwu) as services, or the artists (worker) as users. */
	private static JSONObject likes(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		if (call.param("target_type").equals("worker")) {
			List<JSONObject> likes = call.store().where("likes",
					like -> like.optString("user_id").equals(me) && like.optString("target_type").equals("worker"));
			return call.page(likes, like -> call.dresser(like.optString("target_id")));
		}
		return call.page(likedServices(call, me), row -> HomeApi.service(call, row));
	}

	private static List<JSONObject> likedServices(Call call, String me) {
		List<JSONObject> services = new ArrayList<JSONObject>();
		for (JSONObject like : call.store().list("likes")) {
			JSONObject service = call.store().find("fuwu", like.optString("target_id"));
			if (like.optString("user_id").equals(me) && like.optString("target_type").equals("fuwu")
					&& service != null && service.optInt("z_d") == 0) {
				services.add(service);
			}
		}
		return services;
	}

	/** The user's messages, newest first; the ones listed count as read. */
	private static JSONObject messages(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		List<JSONObject> rows = call.store().where("messages", row -> row.optString("user_id").equals(me));
		return call.page(SocialApi.newestFirst(rows), row -> {
			row.put("read", 1);
			JSONObject order = row.optString("target_type").equals("order")
					? call.store().find("orders", row.optString("target_id")) : null;
			return new JSONObject().put("id", row.optString("id")).put("title", row.optString("title"))
					.put("text", row.optString("text")).put("pic", call.pic(row.optString("pic")))
					.put("z_t", row.optLong("z_t")).put("target_type", row.optString("target_type"))
					.put("target", order == null ? null : OrderApi.render(call, order));
		});
	}

	/**
	 * The users that user_id follows (from id_from to id_to) or that follow user_id (the other way).
	 */
	private static JSONObject follows(Call call, String mine, String theirs) throws Exception {
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (JSONObject row : call.store().list("guanzhu")) {
			JSONObject other = call.store().find("users", row.optString(theirs));
			if (row.optString(mine).equals(call.param("user_id")) && other != null) {
				users.add(other);
			}
		}
		return call.page(users, call::dresser);
	}
}
