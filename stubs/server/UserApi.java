// Part of the stand-in for the market's HTTP server (see StubServer): users, their login and
// registration, /User/login and /User/registerphone.
package server;

import org.json.JSONObject;

final class UserApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/User/login", UserApi::login);
		server.handle("/User/registerphone", UserApi::registerPhone);
	}

	/** Logs in by phone (uid) and password; sets the login cookie: {"user":{...}}. */
	private static JSONObject login(Call call) throws Exception {
		JSONObject user = call.store().findBy("users", "phone", call.param("uid"));
		if (user == null || !user.optString("password").equals(password(call))) {
			throw call.fail("账号或密码错误");
		}
		call.login(user);
		return new JSONObject().put("user", call.dresser(user));
	}

	/** Adds a user with this phone (uid) and password, unless the phone has one; logs it in. */
	private static JSONObject registerPhone(Call call) throws Exception {
		String phone = call.param("uid");
		if (call.store().findBy("users", "phone", phone) != null) {
			throw call.fail("该手机号已注册");
		}
		JSONObject user = call.store().add("users", new JSONObject().put("phone", phone)
				.put("password", password(call)).put("nick_name", phone).put("phrase", "")
				.put("gender", "").put("xingzuo", "").put("detail", "").put("portrait", "").put("level", 0)
				.put("is_worker", 0).put("renzheng_status", "").put("renzheng_id", ""));
		call.login(user);
		return new JSONObject().put("user", call.dresser(user));
	}

	/** The password, which only a POST body may carry: a URL shows it to every log on the way. */
	static String password(Call call) {
		if (!call.isPost()) {
			throw call.fail("密码须在POST正文中发送");
		}
		return call.param("password");
	}
}
