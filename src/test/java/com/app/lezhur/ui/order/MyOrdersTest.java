/*
 * Seeds four orders in different states, logs in the customer and opens 我的订单. That page's first
 * OrderListView lists every order, and its second lists those waiting on the user. The checks
 * compare order numbers read from each row. A row of the first list then opens the accepted
 * order's detail, whose status, service and artist come from the seed.
 */
package com.app.lezhur.ui.order;

import static com.app.lezhur.ui.order.OrderScreens.*;
import static org.junit.Assert.*;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的订单": all the user's orders, the ones waiting on the user, and a row opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	@Rule
	public final OrderScreens.Restore mRestore = new OrderScreens.Restore();

	@Test
	public void allListsEveryOrderAndWaitingOnlyThoseWaitingOnTheUser() throws Exception {
		// Orders are added before start, so the lists load with them already in the store.
		JSONObject done = order("done");
		JSONObject paid = order("paid");
		JSONObject accepted = order("accepted");
		JSONObject unpaid = order("unpaid");
		LeZhurActivity activity = start(CUSTOMER);
		OrderPageView page = myOrders(activity);
		List<OrderListView> lists = all(page, OrderListView.class);

		List<String> all = orderNos(lists.get(0));
		List<String> waiting = orderNos(lists.get(1));
		for (JSONObject order : new JSONObject[] { done, paid, accepted, unpaid }) {
			// The first and last positions of a number are equal only if it is not listed twice.
			assertEquals("once each", 1, all.lastIndexOf(order.optString("order_no")) - all.indexOf(order.optString("order_no")) + 1);
		}
		assertTrue(waiting.contains(unpaid.optString("order_no")));
		assertTrue(waiting.contains(accepted.optString("order_no")));
		// A paid order waits on the artist, not the customer, so it is left out of the waiting
		// list.
		assertFalse("the artist's turn", waiting.contains(paid.optString("order_no")));
		assertFalse(waiting.contains(done.optString("order_no")));

		// open finds the row showing this order number in the list and taps it.
		OrderDetailView detail = open(activity, lists.get(0), accepted.optString("order_no"));
		assertEquals("已接单", text(detail, R.id.order__orderdetail_view__status));
		assertEquals("经典新娘妆", text(detail, R.id.order__orderdetail_view__service_name));
		assertEquals("丽丽化妆师", text(detail, R.id.order__orderdetail_view__dressername));
	}

	/**
	 * Collects the order-number text of each row in tree order.
	 */
	private static List<String> orderNos(OrderListView list) {
		List<String> orderNos = new ArrayList<String>();
		for (OrderListItemView row : all(list, OrderListItemView.class)) {
			orderNos.add(text(row, R.id.order__order_list_item_view__orderid));
		}
		return orderNos;
	}
}
