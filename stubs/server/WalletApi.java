// Part of the stand-in for the market's HTTP server (see StubServer): an artist's wallet. Every
// movement of money is a row of the table trades: income (type in, locked until its
// lock_timestamp) and withdrawals to Alipay (type out, status applied until paid out, then done).
// /Wallet/walletsum, /Wallet/walletlist, /Wallet/tixianapply.
package server;

import org.json.JSONObject;

import java.util.List;

final class WalletApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Wallet/walletsum", WalletApi::sum);
		server.handle("/Wallet/walletlist", WalletApi::list);
		server.handle("/Wallet/tixianapply", WalletApi::withdraw);
	}

	/**
	 * The sums in cents: sum (and sum_yue) what may be withdrawn, sum_lock income not yet free,
	 * tixian_lock withdrawals applied for, sum_tixian withdrawals paid out; canTixian when there is
	 * something to withdraw.
	 */
	private static JSONObject sum(Call call) throws Exception {
		long[] sums = sums(call);
		return new JSONObject().put("sum", sums[0]).put("sum_yue", sums[0]).put("sum_lock", sums[1])
				.put("tixian_lock", sums[2]).put("sum_tixian", sums[3]).put("canTixian", sums[0] > 0);
	}

	/** The user's trades, newest first. */
	private static JSONObject list(Call call) throws Exception {
		return call.page(SocialApi.newestFirst(trades(call)), row -> row);
	}

	/**
	 * Applies for a withdrawal of money (whole cents) to the Alipay account
	 * (alipay_account, alipay_name); refused above what may be withdrawn.
	 */
	private static JSONObject withdraw(Call call) throws Exception {
		long money;
		try {
			money = Long.parseLong(call.param("money"));
		} catch (NumberFormatException e) {
			throw call.fail("金额不合法");
		}
		if (money <= 0) {
			throw call.fail("金额不合法");
		}
		if (money > sums(call)[0]) {
			throw call.fail("账户余额不足");
		}
		call.store().add("trades", new JSONObject().put("user_id", call.requireUser().optString("id"))
				.put("type", "out").put("money", money).put("fee", 0).put("butie", 0).put("status", "applied")
				.put("alipay_account", call.param("alipay_account")).put("alipay_name", call.param("alipay_name"))
				.put("z_t", System.currentTimeMillis()));
		return new JSONObject();
	}

	/** Free, locked, applied-for and paid-out money of the user, in cents. */
	private static long[] sums(Call call) {
		long free = 0, locked = 0, applied = 0, paid = 0;
		for (JSONObject row : trades(call)) {
			long money = row.optLong("money");
			if (row.optString("type").equals("in")) {
				if (row.optLong("lock_timestamp") > System.currentTimeMillis()) {
					locked += money;
				} else {
					free += money;
				}
			} else if (row.optString("status").equals("done")) {
				paid += money;
			} else {
				applied += money;
			}
		}
		return new long[] { free - applied - paid, locked, applied, paid };
	}

	private static List<JSONObject> trades(Call call) {
		String me = call.requireUser().optString("id");
		return call.store().where("trades", row -> row.optString("user_id").equals(me));
	}
}
