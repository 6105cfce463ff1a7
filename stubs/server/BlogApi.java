// Part of the stand-in for the market's HTTP server (see StubServer): the Discover tab's blogs and
// the comments people write: /Blog/bloglist, /Blog/userbloglist, /Blog/createblog,
// /Comment/createcomment.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class BlogApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Blog/bloglist", BlogApi::blogList);
		server.handle("/Blog/userbloglist", BlogApi::userBlogList);
		server.handle("/Blog/createblog", BlogApi::createBlog);
		server.handle("/Comment/createcomment", BlogApi::createComment);
	}

	/**
	 * The blogs of a type, newest first: "jingxuan" the chosen ones, "guanzhu" those of the users
	 * the logged-in user follows, else all.
	 */
	private static JSONObject blogList(Call call) throws Exception {
		JSONObject me = call.user();
		String type = call.param("type");
		List<String> followed = new ArrayList<String>();
		for (JSONObject follow : call.store().list("guanzhu")) {
			if (me != null && follow.optString("id_from").equals(me.optString("id"))) {
				followed.add(follow.optString("id_to"));
			}
		}
		return blogs(call, me, blog -> type.equals("jingxuan") ? blog.optInt("jingxuan") == 1
				: !type.equals("guanzhu") || followed.contains(blog.optString("user_id")));
	}

	/** The blogs of the user user_id, newest first. */
	private static JSONObject userBlogList(Call call) throws Exception {
		String userId = call.param("user_id");
		return blogs(call, call.user(), blog -> blog.optString("user_id").equals(userId));
	}

	/**
	 * Adds a blog of the logged-in user: text, lat, lng and the picture keys img0, img1...; a key
	 * sent empty (a picture that did not upload) is skipped.
	 */
	private static JSONObject createBlog(Call call) throws Exception {
		JSONObject me = call.requireUser();
		JSONArray images = new JSONArray();
		for (int i = 0; call.has("img" + i); ++i) {
			if (!call.param("img" + i).isEmpty()) {
				images.put(call.param("img" + i));
			}
		}
		JSONObject blog = call.store().add("blogs", new JSONObject().put("user_id", me.optString("id"))
				.put("text", call.param("text")).put("lat", call.param("lat")).put("lng", call.param("lng"))
				.put("images", images).put("jingxuan", 0).put("z_t", System.currentTimeMillis()));
		return new JSONObject().put("blog", blog(call, me, blog));
	}

	/** Adds a comment of the logged-in user on target_type + target_id, to receiver_id. */
	private static JSONObject createComment(Call call) throws Exception {
		JSONObject me = call.requireUser();
		JSONObject comment = new JSONObject().put("user_id", me.optString("id"));
		for (String key : new String[] { "target_type", "target_id", "receiver_id", "text" }) {
			comment.put(key, call.param(key));
		}
		comment.put("rating", call.param("rating").isEmpty() ? 0 : Integer.parseInt(call.param("rating")))
				.put("images", new JSONArray()).put("z_t", System.currentTimeMillis());
		return new JSONObject().put("comment", SocialApi.comment(call, call.store().add("comments", comment)));
	}

	private static JSONObject blogs(Call call, JSONObject me, Predicate<JSONObject> shown) throws Exception {
		return call.page(SocialApi.newestFirst(call.store().where("blogs", shown)), blog -> blog(call, me, blog));
	}

	/** A blog as the app's Blog reads it; liked is the user me's (none: 0). */
	private static JSONObject blog(Call call, JSONObject me, JSONObject blog) throws Exception {
		String id = blog.optString("id");
		int likes = 0, liked = 0;
		for (JSONObject like : call.store().list("likes")) {
			if (like.optString("target_type").equals("blog") && like.optString("target_id").equals(id)) {
				++likes;
				liked |= me != null && like.optString("user_id").equals(me.optString("id")) ? 1 : 0;
			}
		}
		int comments = call.store().where("comments",
				comment -> comment.optString("target_type").equals("blog") && comment.optString("target_id").equals(id)).size();
		return new JSONObject().put("id", id).put("text", blog.optString("text"))
				.put("images", call.pics(blog.optJSONArray("images")))
				.put("user", call.dresser(blog.optString("user_id"))).put("count_like", likes)
				.put("count_comment", comments).put("liked", liked).put("z_t", blog.optLong("z_t"));
	}
}
