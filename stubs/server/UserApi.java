// Part of the stand-in for the market's HTTP server (see StubServer): users and their login,
// /User/login.
package server;

import org.json.JSONObject;

final class UserApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/User/login", UserApi::login);
	}

	/** Logs in by phone (uid) and password; sets the login cookie: {"user":{...}}. */
	private static JSONObject login(Call call) throws Exception {
		JSONObject user = call.store().findBy("users", "phone", call.param("uid"));
		if (user == null || !user.optString("password").equals(call.param("password"))) {
			throw call.fail("账号或密码错误");
		}
		call.login(user);
		return new JSONObject().put("user", call.dresser(user));
	}
}
