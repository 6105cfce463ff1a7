/*
 * Runs one order through two users: the artist accepts a paid order from the detail's action
 * button, then the customer confirms it done through a yes/no dialog. After each step the test
 * waits for the detail's status text and then checks the store's status and a message for the
 * other side. switchTo changes the logged-in user mid-test, and the two back presses leave the
 * pages opened as the artist.
 */
package com.app.lezhur.ui.order;

import static com.app.lezhur.Screens.click;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.order.OrderScreens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.ui.general.YesNoDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * The artist accepts a paid order ("确认接单"), then the customer confirms it done ("确认完成"); each
 * side sees the state the server answers, and the other side gets a message.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
	@Rule
	public final OrderScreens.Restore mRestore = new OrderScreens.Restore();

	@Test
	public void theArtistAcceptsAndTheCustomerConfirmsDone() throws Exception {
		JSONObject order = order("paid");
		LeZhurActivity activity = start(ARTIST);
		// Index 1 is the waiting list, where a paid order shows for the artist.
		OrderDetailView detail = open(activity, all(myOrders(activity), OrderListView.class).get(1),
				order.optString("order_no"));
		TextView action = (TextView) detail.findViewById(R.id.order__orderdetail_view__action);
		assertEquals("确认接单", action.getText().toString());
		// On the artist's side this field shows the customer, 小美.
		assertEquals("小美", text(detail, R.id.order__orderdetail_view__dressername));
		action.performClick();
		waitUntil(() -> text(detail, R.id.order__orderdetail_view__status).equals("已接单"));
		// Once accepted, the artist has no further action, so the button is gone.
		assertEquals(View.GONE, action.getVisibility());
		assertEquals("accepted", order.optString("status"));
		// After the artist accepts, user 1 is sent a message about the order.
		assertTrue(hasMessage("1", order));

		switchTo(CUSTOMER);
		activity.onBackPressed();
		idle(500);
		// Two back presses pop the detail and the orders page, so myOrders opens the lists again
		// as the customer.
		activity.onBackPressed();
		idle(500);
		OrderDetailView mine = open(activity, all(myOrders(activity), OrderListView.class).get(1),
				order.optString("order_no"));
		TextView done = (TextView) mine.findViewById(R.id.order__orderdetail_view__action);
		assertEquals("确认完成", done.getText().toString());
		done.performClick();
		click(shown(YesNoDialog.class).getWindow().getDecorView(), "取消");
		// Choosing 取消 in the dialog sends nothing and leaves the button enabled for another try.
		assertTrue("declined: the button is there again", done.isEnabled());
		done.performClick();
		click(shown(YesNoDialog.class).getWindow().getDecorView(), "确定");
		waitUntil(() -> text(mine, R.id.order__orderdetail_view__status).equals("已完成"));
		assertEquals("done", order.optString("status"));
		// After the customer confirms, the message goes to user 2.
		assertTrue(hasMessage("2", order));
	}

	/** Whether the user has a message about the order's last change. */
	private static boolean hasMessage(String userId, JSONObject order) {
		// A message counts only if it is for this user, targets this order's id and mentions its
		// order number.
		Store store = server().getStore();
		synchronized (store) {
			for (JSONObject message : store.list("messages")) {
				if (message.optString("user_id").equals(userId)
						&& message.optString("target_id").equals(order.optString("id"))
						&& message.optString("text").contains(order.optString("order_no"))) {
					return true;
				}
			}
		}
		return false;
	}
}
