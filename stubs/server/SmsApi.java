// Part of the stand-in for the market's HTTP server (see StubServer): SMS codes and the password
// reset, /Sms/*. The server's SMS gateway is not rebuilt: a code "sent" is written to the server's
// log ("SMS to <phone>: <code>", the logger named "server"). Which channel the app is told to use
// is a setting, the system property server.smscodechannel: the server's own ("server", the
// default) or "mob" (the Mob SMS service, whose codes this server cannot check).
package server;

import org.json.JSONObject;

import java.util.Random;
import java.util.logging.Logger;

final class SmsApi implements StubServer.Area {
	private static final Logger LOG = Logger.getLogger("server");
	private static final Random RANDOM = new Random();

	@Override
	public void register(StubServer server) {
		server.handle("/Sms/smscodechannel", SmsApi::channel);
		server.handle("/Sms/createsmscode", SmsApi::createCode);
		server.handle("/Sms/resetpassword", SmsApi::resetPassword);
		server.handle("/Sms/resetpasswordmob", SmsApi::resetPasswordMob);
	}

	/** {"smscodechannel": the setting's channel}. */
	private static JSONObject channel(Call call) throws Exception {
		return new JSONObject().put("smscodechannel", System.getProperty("server.smscodechannel", "server"));
	}

	/** Makes a new six-digit code for the phone and "sends" it to the log. */
	private static JSONObject createCode(Call call) throws Exception {
		String phone = call.param("phone");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JSONObject row = call.store().findBy("smscodes", "phone", phone);
		if (row == null) {
			row = call.store().add("smscodes", new JSONObject().put("phone", phone));
		}
		row.put("code", code);
		LOG.info("SMS to " + phone + ": " + code);
		return null;
	}

	/** Sets the password of the user with this phone when sms_code is the code last sent to it. */
	private static JSONObject resetPassword(Call call) throws Exception {
		JSONObject row = call.store().findBy("smscodes", "phone", call.param("phone"));
		if (row == null || !row.optString("code").equals(call.param("sms_code"))) {
			throw call.fail("验证码错误");
		}
		JSONObject user = call.store().findBy("users", "phone", call.param("phone"));
		if (user == null) {
			throw call.fail("该手机号未注册");
		}
		user.put("password", UserApi.password(call));
		call.store().list("smscodes").remove(row);
		return null;
	}

	/** The Mob service that would check its own codes is not there: refused. */
	private static JSONObject resetPasswordMob(Call call) throws Exception {
		throw call.fail("短信验证服务不可用");
	}
}
