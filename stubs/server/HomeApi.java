// Part of the stand-in for the market's HTTP server (see StubServer): the home and artists tabs.
// /Home/home, /Home/fuwulist, /Fuwu/fuwulist, /Fuwu/fuwu, /Fuwu/userfuwulist, /Worker/workerlist,
// /Worker/workerdetail, /User/setcityid.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class HomeApi implements StubServer.Area {
	/** How many artists the home page features. */
	private static final int FEATURED = 5;

	@Override
	public void register(StubServer server) {
		server.handle("/Home/home", HomeApi::home);
		server.handle("/Home/fuwulist", call -> call.page(SocialApi.newestFirst(onSale(call, row -> true)),
				row -> service(call, row)));
		server.handle("/Fuwu/fuwulist", HomeApi::services);
		server.handle("/Fuwu/fuwu", HomeApi::serviceDetail);
		server.handle("/Fuwu/userfuwulist", HomeApi::userServices);
		server.handle("/Worker/workerlist", HomeApi::workers);
		server.handle("/Worker/workerdetail", HomeApi::workerDetail);
		server.handle("/User/setcityid", HomeApi::setCity);
	}

	/** The banners and the featured artists, the highest level first. */
	private static JSONObject home(Call call) throws Exception {
		JSONArray banners = new JSONArray();
		for (JSONObject row : call.store().list("banners")) {
			banners.put(new JSONObject().put("id", row.optString("id")).put("img", call.pic(row.optString("img")))
					.put("url", row.optString("url")));
		}
		JSONArray workers = new JSONArray();
		List<JSONObject> featured = sorted(workers(call.store(), ""), "level", "desc");
		for (int i = 0; i < featured.size() && i < FEATURED; ++i) {
			workers.put(call.dresser(featured.get(i)));
		}
		return new JSONObject().put("banners", banners).put("workers", workers);
	}

	/** The services of one type (mztype_id), ordered by sort_by (count_order, price) and sort_order. */
	private static JSONObject services(Call call) throws Exception {
		String type = call.param("mztype_id");
		List<JSONObject> rows = onSale(call, row -> type.isEmpty() || row.optString("mztype_id").equals(type));
		return call.page(sorted(rows, call.param("sort_by"), call.param("sort_order")), row -> service(call, row));
	}

	/** One artist's services (user_id), newest first unless sort_by says otherwise. */
	private static JSONObject userServices(Call call) throws Exception {
		String user = call.param("user_id");
		List<JSONObject> rows = SocialApi.newestFirst(onSale(call, row -> row.optString("user_id").equals(user)));
		return call.page(sorted(rows, call.param("sort_by"), call.param("sort_order")), row -> service(call, row));
	}

	/**
	 * One service (fuwu_id), all its pictures and whether the logged-in user likes it (none: 0):
	 * {"fuwu":{...}, "images":[...], "liked":0|1}.
	 */
	private static JSONObject serviceDetail(Call call) throws Exception {
		JSONObject row = call.store().find("fuwu", call.param("fuwu_id"));
		if (row == null) {
			throw call.fail("服务不存在");
		}
		JSONObject me = call.user();
		boolean liked = me != null && !call.store().where("likes", like -> like.optString("target_type").equals("fuwu")
				&& like.optString("target_id").equals(row.optString("id"))
				&& like.optString("user_id").equals(me.optString("id"))).isEmpty();
		return new JSONObject().put("fuwu", service(call, row)).put("images", call.pics(row.optJSONArray("images")))
				.put("liked", liked ? 1 : 0);
	}

	/**
	 * The artists of star sign xingzuo (all when empty), each with its distance in metres from
	 * lat,lng, ordered by sort_by (distance, avg_price) and sort_order.
	 */
	private static JSONObject workers(Call call) throws Exception {
		double lat = number(call.param("lat")), lng = number(call.param("lng"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject user : workers(call.store(), call.param("xingzuo"))) {
			JSONObject worker = call.dresser(user);
			rows.add(worker.put("distance", distance(lat, lng, user.optDouble("lat"), user.optDouble("lng"))));
		}
		return call.page(sorted(rows, call.param("sort_by"), call.param("sort_order")), row -> row);
	}

	private static JSONObject workerDetail(Call call) throws Exception {
		JSONObject user = call.store().find("users", call.param("user_id"));
		if (user == null || user.optInt("is_worker") != 1) {
			throw call.fail("化妆师不存在");
		}
		return new JSONObject().put("user", call.dresser(user));
	}

	/**
	 * Keeps the city: for the user the login cookie names, if any, and as the last city received
	 * (table "cityids", one row a call).
	 */
	private static JSONObject setCity(Call call) throws Exception {
		String city = call.param("city_id");
		if (city.isEmpty()) {
			throw call.fail("请选择城市");
		}
		JSONObject user = call.user();
		if (user != null) {
			user.put("city_id", city);
		}
		call.store().list("cityids").add(new JSONObject().put("city_id", city)
				.put("user_id", user == null ? "" : user.optString("id")));
		return new JSONObject();
	}

	/** A stored service as the app's MzService reads it, with its artist. */
	static JSONObject service(Call call, JSONObject row) throws Exception {
		JSONObject out = new JSONObject(row, new String[] { "id", "mztype_id", "mztype_name", "detail", "price", "time",
				"brands", "tags", "selling", "z_d", "count_order", "z_t" });
		return out.put("image", call.pic(row.optString("image")))
				.put("count_comment", call.store().count("ordercomments", "fuwu_id", row.optString("id")))
				.put("user", call.dresser(row.optString("user_id")));
	}

	/** The services on sale (selling, not deleted) that pass the test, in stored order. */
	private static List<JSONObject> onSale(Call call, Predicate<JSONObject> test) {
		return call.store().where("fuwu", row -> row.optInt("selling", 1) == 1 && row.optInt("z_d") != 1 && test.test(row));
	}

	/** The users who are artists, of this star sign when it is not empty. */
	private static List<JSONObject> workers(Store store, String xingzuo) {
		return store.where("users", user -> user.optInt("is_worker") == 1
				&& (xingzuo.isEmpty() || user.optString("xingzuo").equalsIgnoreCase(xingzuo)));
	}

	/** A copy ordered by a number under the key ("desc": largest first); an empty key keeps the order. */
	private static List<JSONObject> sorted(List<JSONObject> rows, String key, String order) {
		List<JSONObject> out = new ArrayList<JSONObject>(rows);
		if (!key.isEmpty()) {
			Comparator<JSONObject> byKey = Comparator.comparingDouble(row -> row.optDouble(key, 0));
			Collections.sort(out, order.equals("desc") ? byKey.reversed() : byKey);
		}
		return out;
	}

	/** Metres between two points on the earth (haversine). */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
	}

	private static double number(String text) {
		return text.isEmpty() ? 0 : Double.parseDouble(text);
	}
}
