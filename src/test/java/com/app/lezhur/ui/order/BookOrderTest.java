/*
 * Books the first home service as a customer: open its detail, tap 立即预约, fill in the time and
 * place, go to the summary, pick a coupon, then submit, and check both the order the server stored
 * and the detail page that follows. start logs in the given user. openForm fills mService from the
 * Store, so that price and seller are checked against the server's own record. Every Store read
 * and write in this file happens inside synchronized (store).
 */
package com.app.lezhur.ui.order;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.order.OrderScreens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.ui.home.HomePageView;
import com.app.lezhur.ui.home.MzDetailView;
import com.app.lezhur.ui.home.MzListItemView;
import com.app.lezhur.ui.general.LocationDialog;
import com.app.lezhur.ui.general.LocationMapView;
import com.app.lezhur.ui.personal.CouponListItemView;
import com.app.lezhur.ui.personal.CouponView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import server.Store;

/**
 * Booking a service of the home page from its detail's "立即预约": the form, the summary, a coupon
 * and the order on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookOrderTest {
	/**
	 * The OrderScreens.Restore rule is applied around every test in this class.
	 */
	@Rule
	public final OrderScreens.Restore mRestore = new OrderScreens.Restore();
	/** The service booked, as the server holds it. */
	private JSONObject mService;

	@Test
	public void bookWithTimePlaceAndCouponCreatesTheOrder() throws Exception {
		LeZhurActivity activity = start(CUSTOMER);
		// The coupon is worth 5000 cents (50 yuan) and needs an order of at least 10000 cents.
		JSONObject coupon = coupon(5000, 4102444800000L);
		GenMzOrdersView form = openForm(activity);
		assertEquals(CUSTOMER, text(form, R.id.order__genorders_view__phone));
		assertEquals("小美", text(form, R.id.order__genorders_view__name));
		// 24 * 60 minutes puts the time one day ahead, well past the half-hour minimum.
		Calendar time = pickTime(form, 24 * 60);
		// %tF gives the date as year-month-day and %<tR gives the same Calendar's 24-hour hour and
		// minute, which is the form's display format.
		assertEquals(String.format("%tF %<tR", time), text(form, R.id.order__genorders_view__time));
		form.findViewById(R.id.order__genorders_view__map).performClick();
		idle(500);
		LocationDialog map = shown(LocationDialog.class);
		// The ok button of the map view accepts the map's current position as the main address.
		find(map.getWindow().getDecorView(), LocationMapView.class).findViewById(R.id.general__location_map_view__ok)
				.performClick();
		String address = text(form, R.id.order__genorders_view__main_address);
		// The address is not compared with a fixed value. It only has to be nonempty, and it is
		// reused below to check the summary and the order.
		assertFalse(address.isEmpty());
		((EditText) form.findViewById(R.id.order__genorders_view__sub_address)).setText("3号楼");

		form.findViewById(R.id.order__genorders_view__order).performClick();
		idle(500);
		SubmitMzOrdersView summary = last(decor(activity), SubmitMzOrdersView.class);
		assertEquals(String.format("%tF %<tR", time), text(summary, R.id.order__submitorders_view__time));
		// The summary joins the main and sub address with no separator.
		assertEquals(address + "3号楼", text(summary, R.id.order__submitorders_view__adresss));
		tapCoupon(activity, summary, coupon.optString("id"));
		idle(500);
		assertEquals("50.0元", text(summary, R.id.order__submitorders_view__coupon_value));
		float price = mService.optLong("price") / 100f;
		// Price is stored in cents. For example, 79900 gives 799.0 and then "749.0元" after the
		// 50-yuan coupon. contains allows other text around the amount.
		assertTrue(text(summary, R.id.order__submitorders_view__pay_price).contains((price - 50) + "元"));

		summary.findViewById(R.id.order__submitorders_view__submit).performClick();
		// Submitting pushes the order detail, and waiting for it makes sure the order is in the
		// store before it is read.
		waitUntil(() -> last(decor(activity), OrderDetailView.class) != null);
		OrderDetailView detail = last(decor(activity), OrderDetailView.class);
		Store store = server().getStore();
		JSONObject order;
		synchronized (store) {
			List<JSONObject> orders = store.list("orders");
			// The newest order is the last one in the store's list.
			order = orders.get(orders.size() - 1);
			assertEquals(1, coupon.optInt("used"));
		}
		// real_price is in cents: the service price minus the coupon's 5000.
		assertEquals(mService.optLong("price") - 5000, order.optLong("real_price"));
		assertEquals(mService.optString("user_id"), order.optString("seller_id"));
		// pickTime zeroed the seconds and milliseconds, so the stored schedule time matches to the
		// millisecond.
		assertEquals(time.getTimeInMillis(), order.optLong("schedule_time"));
		assertEquals(address + "3号楼", order.optString("address"));
		// The order number is filled in after the detail is fetched, so the test waits for it
		// instead of reading it at once.
		waitUntil(() -> text(detail, R.id.order__orderdetail_view__id).equals(order.optString("order_no")));
		assertEquals("待付款", text(detail, R.id.order__orderdetail_view__status));
	}

	@Test
	public void timeMustBeChosenAndHalfAnHourAhead() throws Exception {
		LeZhurActivity activity = start(CUSTOMER);
		GenMzOrdersView form = openForm(activity);
		// The time field can't take focus, so it is set only through the picker.
		assertFalse("picked, not typed", form.findViewById(R.id.order__genorders_view__time).isFocusable());
		form.findViewById(R.id.order__genorders_view__order).performClick();
		// With no time chosen, tapping order only shows a toast.
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
		// Ten minutes ahead is under the half-hour minimum, so the second tap is refused too.
		pickTime(form, 10);
		form.findViewById(R.id.order__genorders_view__order).performClick();
		idle(500);
		assertEquals("亲，服务时间起码也得半小时后吧~", ShadowToast.getTextOfLatestToast());
		// The summary is never pushed when the time check fails.
		assertNull(last(decor(activity), SubmitMzOrdersView.class));
	}

	@Test
	public void anExpiredCouponIsRefused() throws Exception {
		LeZhurActivity activity = start(CUSTOMER);
		// The end time is one second in the past, so the coupon is already expired.
		JSONObject expired = coupon(1000, System.currentTimeMillis() - 1000);
		GenMzOrdersView form = openForm(activity);
		pickTime(form, 60);
		form.findViewById(R.id.order__genorders_view__order).performClick();
		idle(500);
		SubmitMzOrdersView summary = last(decor(activity), SubmitMzOrdersView.class);
		tapCoupon(activity, summary, expired.optString("id"));
		assertEquals("此抵金卷已过期！", ShadowToast.getTextOfLatestToast());
		idle(500);
		assertNotNull("the coupons stay", last(decor(activity), CouponView.class));
		// The refused coupon leaves the coupon list open and the summary's coupon value empty.
		assertEquals("", text(summary, R.id.order__submitorders_view__coupon_value));
	}

	/** Opens the first service of the home page and its order form ("立即预约"). */
	private GenMzOrdersView openForm(LeZhurActivity activity) throws Exception {
		HomePageView home = find(decor(activity), HomePageView.class);
		// Grid rows appear only after the first page loads, so the tap waits for at least one.
		waitUntil(() -> !all(home, MzListItemView.class).isEmpty());
		tapRow(all(home, MzListItemView.class).get(0));
		idle(500);
		MzDetailView detail = last(decor(activity), MzDetailView.class);
		Store store = server().getStore();
		synchronized (store) {
			// The service is looked up in the store by the name its detail shows, which makes the
			// shown name the link between the screen and the record.
			mService = store.findBy("fuwu", "mztype_name", text(detail, R.id.home__mz_detail_view__order_des));
		}
		// The booking button is found by its text among every TextView of the detail, and each
		// match is clicked.
		for (TextView button : all(detail, TextView.class)) {
			if (button.getText().toString().equals("立即预约")) {
				button.performClick();
			}
		}
		idle(500);
		return last(decor(activity), GenMzOrdersView.class);
	}

	/** Picks a service time this many minutes from now in the picker the time field opens. */
	private static Calendar pickTime(GenMzOrdersView form, int minutes) {
		form.findViewById(R.id.order__genorders_view__time).performClick();
		// The time field opens an AlertDialog, and Robolectric's shadow returns the latest one
		// shown.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Calendar time = Calendar.getInstance();
		time.add(Calendar.MINUTE, minutes);
		// Seconds and milliseconds are cleared because the pickers only set the hour and minute,
		// so the returned Calendar equals the time the app reads.
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		((DatePicker) dialog.findViewById(R.id.general__datetime_view__datepicker)).updateDate(time.get(Calendar.YEAR),
				time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
		TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.general__datetime_view__timepicker);
		timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
		// The positive button confirms the picked date and time into the form.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		return time;
	}

	/** A coupon of the customer, worth this many cents, for orders of 100 yuan or more. */
	private static JSONObject coupon(int price, long endTime) throws Exception {
		Store store = server().getStore();
		synchronized (store) {
			// The coupon belongs to user 1, begin_price 10000 is the 100-yuan minimum in cents,
			// and used 0 marks it unused.
			return store.add("coupons", new JSONObject().put("user_id", "1").put("price", price)
					.put("begin_price", 10000).put("end_time", endTime).put("used", 0));
		}
	}

	/** Opens the coupons from the summary and taps the row of this coupon. */
	private static void tapCoupon(LeZhurActivity activity, SubmitMzOrdersView summary, String id) throws Exception {
		summary.findViewById(R.id.order__submitorders_view__coupon).performClick();
		idle(500);
		CouponView coupons = last(decor(activity), CouponView.class);
		int index = 0;
		Store store = server().getStore();
		synchronized (store) {
			// The index at which this loop stops is used as the coupon's row in the list.
			while (!store.list("coupons").get(index).optString("id").equals(id)) {
				index += store.list("coupons").get(index).optString("user_id").equals("1") ? 1 : 0;
			}
		}
		final int row = index;
		// The coupon rows load after the view is shown, so the test waits until the row exists
		// before tapping it.
		waitUntil(() -> all(coupons, CouponListItemView.class).size() > row);
		tapRow(all(coupons, CouponListItemView.class).get(row));
	}
}
