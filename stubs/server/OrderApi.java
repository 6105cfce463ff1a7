// Part of the stand-in for the market's HTTP server (see StubServer): orders, from booking to done
// or refunded. /Order/createorder, /Order/prepaypingpp, /Order/orderlist, /Order/order,
// /Order/sellerconfirm, /Order/customerdone, /Order/refundapply, /Order/refundapproved.
// An order's status goes unpaid -> paid (the payment service's notice; not rebuilt here) ->
// accepted (the seller) -> done (the customer); from paid or accepted the customer may ask a refund
// (refunding), which the seller approves (refunded). Each change leaves a message for the other party.
package server;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderApi implements StubServer.Area {

	@Override
	public void register(StubServer server) {
		server.handle("/Order/createorder", OrderApi::create);
		server.handle("/Order/prepaypingpp", OrderApi::prepay);
		server.handle("/Order/orderlist", OrderApi::list);
		server.handle("/Order/order", call -> reply(call, order(call, call.param("id"))));
		server.handle("/Order/sellerconfirm", call -> reply(call, change(call, true, "paid", "accepted", "化妆师已接单")));
		server.handle("/Order/customerdone", OrderApi::done);
		server.handle("/Order/refundapply", OrderApi::refundApply);
		server.handle("/Order/refundapproved", call -> reply(call, change(call, true, "refunding", "refunded", "退款已同意")));
	}

	/**
	 * Books the service fuwu_id for the user: the price is the service's less the coupon (at least
	 * 10 cents), and the coupon is used up.
	 */
	private static JSONObject create(Call call) throws Exception {
		JSONObject me = call.requireUser();
		JSONObject fuwu = call.store().find("fuwu", call.param("fuwu_id"));
		if (fuwu == null) {
			throw call.fail("服务不存在");
		}
		if (call.param("address").trim().isEmpty()) {
			throw call.fail("请填写服务地址");
		}
		long price = fuwu.optLong("price");
		JSONObject coupon = null;
		if (!call.param("coupon_id").isEmpty()) {
			coupon = call.store().find("coupons", call.param("coupon_id"));
			if (coupon == null || !coupon.optString("user_id").equals(me.optString("id"))
					|| coupon.optInt("used") == 1 || coupon.optLong("end_time") <= System.currentTimeMillis()) {
				throw call.fail("抵金券不可用");
			}
			if (price < coupon.optLong("begin_price")) {
				throw call.fail("未达到抵金券的最低消费");
			}
			price = Math.max(price - coupon.optLong("price"), 10);
		}
		long time;
		try {
			time = Long.parseLong(call.param("schedule_time"));
		} catch (NumberFormatException e) {
			throw call.fail("请选择服务时间");
		}
		long now = System.currentTimeMillis();
		JSONObject order = call.store().add("orders", new JSONObject().put("fuwu_id", fuwu.optString("id"))
				.put("customer_id", me.optString("id")).put("seller_id", fuwu.optString("user_id"))
				.put("real_price", price).put("status", "unpaid").put("z_t", now)
				.put("schedule_time", time)
				.put("address", call.param("address")).put("lat", call.param("lat")).put("lng", call.param("lng"))
				.put("memo", call.param("memo")).put("customer_name", call.param("customer_name"))
				.put("customer_phone", call.param("customer_phone")).put("coupon_id", call.param("coupon_id")));
		order.put("order_no", "LZ" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now))
				+ String.format(Locale.ROOT, "%03d", order.optLong("id")));
		if (coupon != null) {
			coupon.put("used", 1);
		}
		return reply(call, order);
	}

	/** The charge the payment service takes for an unpaid order of the user, as JSON text. */
	private static JSONObject prepay(Call call) throws Exception {
		JSONObject order = order(call, call.param("order_id"));
		String channel = call.param("channel");
		if (isSeller(call, order) || !order.optString("status").equals("unpaid")) {
			throw call.fail("订单无需支付");
		}
		if (!channel.equals("wx") && !channel.equals("alipay")) {
			throw call.fail("不支持的支付方式");
		}
		JSONObject charge = new JSONObject().put("id", "ch_" + order.optString("order_no")).put("object", "charge")
				.put("order_no", order.optString("order_no")).put("amount", order.optLong("real_price"))
				.put("channel", channel).put("currency", "cny").put("paid", false);
		return new JSONObject().put("charge", charge.toString());
	}

	/** The user's orders, newest first: all, or (filter available) those waiting on the user. */
	private static JSONObject list(Call call) throws Exception {
		String me = call.requireUser().optString("id");
		boolean available = call.param("filter").equals("available");
		List<JSONObject> rows = call.store().where("orders", order -> {
			boolean seller = order.optString("seller_id").equals(me);
			return (seller || order.optString("customer_id").equals(me)) && (!available || waitsOn(order, seller));
		});
		return call.page(SocialApi.newestFirst(rows), order -> render(call, order));
	}

	/** Whether the order waits on the seller (to accept, to approve a refund) or on the customer. */
	static boolean waitsOn(JSONObject order, boolean seller) {
		String status = order.optString("status");
		return seller ? status.equals("paid") || status.equals("refunding")
				: status.equals("unpaid") || status.equals("accepted");
	}

	/** The customer confirms the service done: the price goes to the seller's wallet. */
	private static JSONObject done(Call call) throws Exception {
		JSONObject order = change(call, false, "accepted", "done", "顾客已确认完成");
		long money = order.optLong("real_price");
		call.store().add("trades", new JSONObject().put("user_id", order.optString("seller_id")).put("type", "in")
				.put("money", money).put("fee", 0).put("butie", 0).put("order_id", order.optString("id"))
				.put("z_t", System.currentTimeMillis()).put("lock_timestamp", 0).put("full_money", money));
		return reply(call, order);
	}

	/** The customer asks a refund of a paid or accepted order, with the reasons sent. */
	private static JSONObject refundApply(Call call) throws Exception {
		JSONObject order = change(call, false, "paid|accepted", "refunding", "顾客申请退款");
		for (String key : new String[] { "reason_type", "reason_text", "tousu_type", "tousu_text" }) {
			order.put(key, call.param(key));
		}
		return reply(call, order);
	}

	/**
	 * Moves the order order_id from a status (a pattern) to the next, if the user has that role in
	 * it, and tells the other party: the order.
	 */
	private static JSONObject change(Call call, boolean bySeller, String from, String to, String title)
			throws Exception {
		JSONObject order = order(call, call.param("order_id"));
		if (isSeller(call, order) != bySeller || !order.optString("status").matches(from)) {
			throw call.fail("订单状态已变化，请刷新");
		}
		order.put("status", to);
		message(call, order, order.optString(bySeller ? "customer_id" : "seller_id"), title);
		return order;
	}

	/** An order of the user (customer or seller) by id. */
	private static JSONObject order(Call call, String id) throws Exception {
		String me = call.requireUser().optString("id");
		JSONObject order = call.store().find("orders", id);
		if (order == null || !(order.optString("customer_id").equals(me) || order.optString("seller_id").equals(me))) {
			throw call.fail("订单不存在");
		}
		return order;
	}

	private static boolean isSeller(Call call, JSONObject order) {
		return order.optString("seller_id").equals(call.requireUser().optString("id"));
	}

	private static JSONObject reply(Call call, JSONObject order) throws Exception {
		return new JSONObject().put("order", render(call, order));
	}

	/** An order as the app's Order reads it, for the user's role in it. */
	static JSONObject render(Call call, JSONObject order) throws Exception {
		JSONObject out = new JSONObject(order, new String[] { "id", "order_no", "real_price", "status", "z_t",
				"schedule_time", "address", "memo" });
		JSONObject fuwu = call.store().find("fuwu", order.optString("fuwu_id"));
		return out.put("is_seller", isSeller(call, order) ? 1 : 0)
				.put("fuwu", fuwu == null ? new JSONObject() : HomeApi.service(call, fuwu))
				.put("seller", call.dresser(call.store().find("users", order.optString("seller_id"))))
				.put("customer", call.dresser(call.store().find("users", order.optString("customer_id"))));
	}

	/** A message about the order for the user (table messages). */
	private static void message(Call call, JSONObject order, String userId, String title) throws Exception {
		JSONObject fuwu = call.store().find("fuwu", order.optString("fuwu_id"));
		call.store().add("messages", new JSONObject().put("user_id", userId).put("title", title)
				.put("text", "订单" + order.optString("order_no") + "：" + title)
				.put("pic", fuwu == null ? "" : fuwu.optString("image")).put("z_t", System.currentTimeMillis())
				.put("target_type", "order").put("target_id", order.optString("id")).put("read", 0));
	}
}
