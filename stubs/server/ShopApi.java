// Part of the stand-in for the market's HTTP server (see StubServer): an artist's own shop: the
// services they sell, their fields and album pictures. /Fuwu/myfuwulist, /Fuwu/createfuwu,
// /Fuwu/updatefuwu, /Fuwu/setfuwufield, /Fuwu/setfuwuimage, /Album/addimage.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class ShopApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Fuwu/myfuwulist", ShopApi::myServices);
		server.handle("/Fuwu/createfuwu", call -> saveService(call, null));
		server.handle("/Fuwu/updatefuwu", call -> saveService(call, ownService(call)));
		server.handle("/Fuwu/setfuwufield", ShopApi::setField);
		server.handle("/Fuwu/setfuwuimage", ShopApi::setImage);
		server.handle("/Album/addimage", ShopApi::addImage);
	}

	/** The user's services that are not deleted, newest first. */
	private static JSONObject myServices(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		return call.page(SocialApi.newestFirst(services(call.store(), me)), row -> HomeApi.service(call, row));
	}

	static List<JSONObject> services(Store store, String userId) {
		return store.where("fuwu", row -> row.optString("user_id").equals(userId) && row.optInt("z_d") == 0);
	}

	/**
	 * Adds a service (row null) or changes the user's one from the parameters; the price comes in
	 * cents, possibly with decimals: {"fuwu":{...}}.
	 */
	private static JSONObject saveService(Call call, JSONObject row) throws Exception {
		JSONObject user = call.requireUser();
		long price;
		int time;
		try {
			price = Math.round(Double.parseDouble(call.param("price")));
			time = Integer.parseInt(call.param("time"));
		} catch (NumberFormatException e) {
			throw call.fail("价格或时间不合法");
		}
		if (row == null) {
			row = call.store().add("fuwu", new JSONObject().put("user_id", user.optString("id")).put("selling", 1)
					.put("z_d", 0).put("count_order", 0).put("image", "").put("images", new JSONArray())
					.put("z_t", System.currentTimeMillis()));
		}
		for (String key : new String[] { "mztype_id", "mztype_name", "detail", "brands", "tags" }) {
			row.put(key, call.param(key));
		}
		row.put("price", price).put("time", time);
		return new JSONObject().put("fuwu", HomeApi.service(call, row));
	}

	/** Sets selling (on sale 1, off 0) or z_d (1: deleted) of the user's service: the service. */
	private static JSONObject setField(Call call) throws Exception {
		JSONObject row = ownService(call);
		String field = call.param("field_name");
		if (!field.equals("selling") && !field.equals("z_d")) {
			throw call.fail("不能修改" + field);
		}
		row.put(field, call.param("field_value").equals("1") ? 1 : 0);
		return HomeApi.service(call, row);
	}

	/** Makes one album picture (albumimage_id) of the user's service its cover: {"fuwu":{...}}. */
	private static JSONObject setImage(Call call) throws Exception {
		JSONObject row = ownService(call);
		JSONObject image = call.store().find("albumimages", call.param("albumimage_id"));
		if (image == null || !image.optString("owner_id").equals(row.optString("id"))) {
			throw call.fail("没有这张图片");
		}
		row.put("image", image.optString("img"));
		return new JSONObject().put("fuwu", HomeApi.service(call, row));
	}

	/**
	 * Adds an uploaded picture (img) to the album of the user's service (owner_type fuwu,
	 * owner_id): {"id", "img":{...}}.
	 */
	private static JSONObject addImage(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		JSONObject service = call.store().find("fuwu", call.param("owner_id"));
		if (!call.param("owner_type").equals("fuwu") || service == null || !service.optString("user_id").equals(me)) {
			throw call.fail("没有这个商品");
		}
		if (call.store().image(call.param("img")) == null) {
			throw call.fail("没有这张图片");
		}
		JSONObject image = call.store().add("albumimages", new JSONObject().put("owner_type", "fuwu")
				.put("owner_id", service.optString("id")).put("img", call.param("img"))
				.put("w", call.param("w")).put("h", call.param("h")).put("text", call.param("text")));
		service.getJSONArray("images").put(call.param("img"));
		return new JSONObject().put("id", image.optString("id")).put("img", call.pic(call.param("img")));
	}

	/** The user's service that fuwu_id names, deleted or not; answers an error for any other. */
	private static JSONObject ownService(Call call) {
		JSONObject row = call.store().find("fuwu", call.param("fuwu_id"));
		if (row == null || !row.optString("user_id").equals(call.requireUser().optString("id"))) {
			throw call.fail("没有这个商品");
		}
		return row;
	}
}
