package com.app.lezhur.ui.order;

import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.Screens;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * What the order tests share: the customer and the artist of the seed data, orders put on the
 * server, the pages of "我的订单" and taps on list rows.
 */
final class OrderScreens {
	static final String CUSTOMER = "13800000001";
	static final String ARTIST = "13800000002";

	private OrderScreens() {
	}

	/** Takes the rows a test adds to the order tables out of the shared server again. */
	static final class Restore extends RestoreTables {
		Restore() {
			super("orders", "coupons", "messages", "trades");
		}
	}

	/** Starts the app to the main screen and logs this user in through the login dialog. */
	static LeZhurActivity start(String phone) throws Exception {
		LeZhurActivity activity = Screens.startMain();
		Screens.login(phone, "123456");
		return activity;
	}

	/** Logs the user out, as the settings page does, and the other one in. */
	static void switchTo(String phone) throws Exception {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				account.reset();
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
			}
		}, "");
		Screens.login(phone, "123456");
	}

	/**
	 * An order of the customer for the artist's service 1 in this status, on the server (paid and
	 * later states as the payment service's notice would leave them).
	 */
	static JSONObject order(String status) throws Exception {
		Store store = server().getStore();
		synchronized (store) {
			JSONObject order = store.add("orders", new JSONObject().put("fuwu_id", "1").put("customer_id", "1")
					.put("seller_id", "2").put("real_price", 88800).put("status", status)
					.put("z_t", System.currentTimeMillis()).put("schedule_time", System.currentTimeMillis() + 86400000L)
					.put("address", "杭州市西湖区文三路1号").put("memo", "").put("coupon_id", ""));
			return order.put("order_no", "T" + order.optString("id"));
		}
	}

	/** Opens "我的订单" from the mine tab and waits for both lists. */
	static OrderPageView myOrders(LeZhurActivity activity) throws Exception {
		Screens.tab(activity, 4);
		activity.findViewById(R.id.personal__personal_basic_View__order).performClick();
		idle(500);
		final OrderPageView page = last(decor(activity), OrderPageView.class);
		waitUntil(() -> !all(all(page, OrderListView.class).get(0), OrderListItemView.class).isEmpty());
		idle(500);
		return page;
	}

	/** Opens the order of this number from the list and waits for its detail. */
	static OrderDetailView open(LeZhurActivity activity, OrderListView list, String orderNo) throws Exception {
		for (OrderListItemView row : all(list, OrderListItemView.class)) {
			if (text(row, R.id.order__order_list_item_view__orderid).equals(orderNo)) {
				tapRow(row);
				idle(500);
				final OrderDetailView detail = last(decor(activity), OrderDetailView.class);
				waitUntil(() -> text(detail, R.id.order__orderdetail_view__id).equals(orderNo));
				return detail;
			}
		}
		throw new AssertionError("no row for " + orderNo);
	}

	/** Taps a row of a list as a finger would. */
	static void tapRow(View row) {
		Screens.tap((View) row.getParent(), row.getLeft() + 1, row.getTop() + 1);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static View decor(LeZhurActivity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The views of this class in the tree, depth first. */
	static <T> List<T> all(View view, Class<T> cls) {
		List<T> found = new ArrayList<T>();
		if (cls.isInstance(view)) {
			found.add(cls.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
			found.addAll(all(((ViewGroup) view).getChildAt(i), cls));
		}
		return found;
	}

	/** The last view of this class in the tree: on the page pushed last. */
	static <T> T last(View view, Class<T> cls) {
		List<T> found = all(view, cls);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}
}
