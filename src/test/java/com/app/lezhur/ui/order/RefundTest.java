/*
 * Walks one accepted order through a refund from both sides in the same app. The customer files
 * the refund with a reason from the detail header; the test then switches account, and the artist
 * approves it from the orders page. The order object that OrderScreens.order returns is read at
 * each step, and the assertions expect it to carry the server's changes to that row.
 */
package com.app.lezhur.ui.order;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.order.OrderScreens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.ui.general.HeaderView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer asks a refund of an accepted order with a reason; the artist approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
	@Rule
	public final OrderScreens.Restore mRestore = new OrderScreens.Restore();

	@Test
	public void theCustomerAsksARefundAndTheArtistApprovesIt() throws Exception {
		JSONObject order = order("accepted");
		LeZhurActivity activity = start(CUSTOMER);
		OrderDetailView detail = open(activity, all(myOrders(activity), OrderListView.class).get(0),
				order.optString("order_no"));
		button(detail, "申请退款").performClick();
		idle(500);
		RefundPageView refund = last(decor(activity), RefundPageView.class);
		refund.findViewById(R.id.order__refund_view__question_by_service).performClick();
		assertEquals(View.VISIBLE, refund.findViewById(R.id.order__refund_view__question_by_service_selector).getVisibility());
		((EditText) refund.findViewById(R.id.order__refund_view__other_reason)).setText("妆面不满意");
		button(refund, "提交").performClick();
		// Submitting closes the refund page and updates the detail's status. Waiting on the status
		// text covers the server round trip.
		waitUntil(() -> text(detail, R.id.order__orderdetail_view__status).equals("退款中"));
		assertNull("the refund page is closed", last(decor(activity), RefundPageView.class));
		// INVISIBLE, not GONE: the button keeps its place in the header.
		assertEquals(View.INVISIBLE, button(detail, "申请退款").getVisibility());
		assertEquals("refunding", order.optString("status"));
		// Picking the service reason is expected to store reason_type "2", and the typed text goes
		// into reason_text.
		assertEquals("2", order.optString("reason_type"));
		assertEquals("妆面不满意", order.optString("reason_text"));

		switchTo(ARTIST);
		// Two backs close the detail page and the orders page, so that myOrders can open them
		// again from the Mine tab as the artist.
		activity.onBackPressed();
		idle(500);
		activity.onBackPressed();
		idle(500);
		// Index 1 is the second list on the page; the artist's order is looked up there, while the
		// customer's was in index 0.
		OrderDetailView theirs = open(activity, all(myOrders(activity), OrderListView.class).get(1),
				order.optString("order_no"));
		TextView approve = (TextView) theirs.findViewById(R.id.order__orderdetail_view__action);
		assertEquals("同意退款", approve.getText().toString());
		approve.performClick();
		waitUntil(() -> text(theirs, R.id.order__orderdetail_view__status).equals("已退款"));
		assertEquals("refunded", order.optString("status"));
	}

	/** A button of the page's header. */
	private static View button(View page, String label) {
		// Only the page's HeaderView is searched, so a view with the same label elsewhere on the
		// page is not matched.
		return withText(find(page, HeaderView.class), label);
	}
}
