/*
 * Drives an unpaid order's detail page through paying with the alipay channel, recording what the
 * server returns. The record helper wraps the handlers of the prepay and order paths so each reply
 * lands in mReplies, in arrival order, before the app gets it. The finally block puts the original
 * handlers back. The test then reads the charge from the first reply and the reloaded order from
 * the second.
 */
package com.app.lezhur.ui.order;

import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.order.OrderScreens.*;
import static org.junit.Assert.*;

import android.view.View;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/**
 * Paying an unpaid order from its detail: the server prepares the charge, the billing stand-in
 * answers unpaid, and the order reloads still unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
	@Rule
	public final OrderScreens.Restore mRestore = new OrderScreens.Restore();
	/**
	 * Synchronized because the wrapped handlers add replies on the server's side while the test
	 * thread polls the size.
	 */
	private final List<JSONObject> mReplies = Collections.synchronizedList(new ArrayList<JSONObject>());

	@Test
	public void payAsksForTheChargeAndTheOrderReloadsUnpaid() throws Exception {
		JSONObject order = order("unpaid");
		LeZhurActivity activity = start(CUSTOMER);
		OrderDetailView detail = open(activity, all(myOrders(activity), OrderListView.class).get(0),
				order.optString("order_no"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order__orderdetail_view__pay).getVisibility());
		StubServer.Handler prepay = record("/Order/prepaypingpp");
		StubServer.Handler reload = record("/Order/order");
		try {
			detail.findViewById(R.id.order__orderdetail_view__alipay).performClick();
			detail.findViewById(R.id.order__orderdetail_view__alipay).performClick();
			detail.findViewById(R.id.order__orderdetail_view__dopay).performClick();
			// Two replies are expected: the prepay answer, then the reload. The asserts below take
			// index 0 as the charge and index 1 as the order.
			waitUntil(() -> mReplies.size() == 2);
		} finally {
			// Restoring here, even when the wait fails, keeps later tests on the shared server
			// from adding to this test's list.
			server().handle("/Order/prepaypingpp", prepay);
			server().handle("/Order/order", reload);
		}
		// The charge comes as a JSON string inside the reply, so it is parsed a second time.
		JSONObject charge = new JSONObject(mReplies.get(0).getString("charge"));
		assertEquals("alipay", charge.getString("channel"));
		// Matches the real_price of 88800 that OrderScreens.order gives every order.
		assertEquals(88800, charge.getLong("amount"));
		assertEquals("unpaid", mReplies.get(1).getJSONObject("order").getString("status"));
		assertEquals("待付款", text(detail, R.id.order__orderdetail_view__status));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order__orderdetail_view__pay).getVisibility());
	}

	/** Keeps the replies of this path in mReplies; returns its handler. */
	private StubServer.Handler record(String path) {
		// The handler in place is fetched first, with null put in its place, so the wrapper below
		// calls the original and not itself.
		final StubServer.Handler handler = server().handle(path, null);
		server().handle(path, call -> {
			JSONObject reply = handler.handle(call);
			mReplies.add(reply);
			return reply;
		});
		return handler;
	}
}
