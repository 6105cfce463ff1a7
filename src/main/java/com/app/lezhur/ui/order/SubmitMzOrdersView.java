/*
 * Order confirmation screen. It fills the address, time, service, dresser and price views from an
 * MzOrders, lets the user pick a coupon and a payment method, then submits. Submitting copies the
 * memo and coupon id into the orders, shows a progress dialog that can't be cancelled, resolves
 * the account and calls LzStore.CreateOrder. On success it opens the order's detail page with "wx"
 * or "alipay", chosen by which payment selector is visible. mCoupon and the two selector views are
 * the state shared by the coupon flow, the click handler and submission.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Coupon;
import com.app.lezhur.domain.MzOrders;
import com.app.lezhur.domain.Order;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.general.SeviceLevelView;
import com.app.lezhur.ui.personal.CouponController;
import com.app.lezhur.ui.utils.MultiColorTextUtils;

public class SubmitMzOrdersView extends FrameLayout implements View.OnClickListener {
	private EditText mMemoView;
	private TextView mPayPriceView;
	private Coupon mCoupon;
	private View mPayByAliView;
	private View mPayByWeiXinView;

	public SubmitMzOrdersView(Context context, final MzOrders orders) {
		super(context);
		inflate(context, R.layout.order__submitorders_view, this);
		HeaderView headerview = (HeaderView) findViewById(R.id.order__submitorders_view__header);
		headerview.setCenterTitle("订单确认");
		// address_view
		final TextView addressView = (TextView) findViewById(R.id.order__submitorders_view__adresss);
		addressView.setText(orders.getServiceAdress());
		TextView timeView = (TextView) findViewById(R.id.order__submitorders_view__time);
		// The service time is held as a string of epoch milliseconds and parsed with
		// Long.parseLong; a non-numeric value throws NumberFormatException while the view is being
		// built.
		timeView.setText(DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(orders.getServiceTime())));
		TextView mzType = (TextView) findViewById(R.id.order__submitorders_view__mztype);
		mzType.setText(orders.getMzService().getName());
		// tailer_view
		TextView myNameView = (TextView) findViewById(R.id.order__submitorders_view__myname);
		myNameView.setText(orders.getCustomName());
		MiddleFaceView faceView = (MiddleFaceView) findViewById(R.id.order__submitorders_view__face);
		faceView.setUser(orders.getMzService().getDresser().getCustomPic().getUriS(), false);
		TextView tailorName = (TextView) findViewById(R.id.order__submitorders_view__name);
		tailorName.setText(orders.getMzService().getDresser().getNiceName());
		SeviceLevelView serviceLevel = (SeviceLevelView) findViewById(R.id.order__submitorders_view__service_level);
		serviceLevel.setSeviceLevel(orders.getMzService().getDresser().getServiceLevel());
		TextView orderNum = (TextView) findViewById(R.id.order__submitorders_view__order_num);
		orderNum.setText("接单数：" + orders.getMzService().getOrderCount());
		PicView orderPic = (PicView) findViewById(R.id.order__submitorders_view__order_pic);
		orderPic.setPicUri(orders.getMzService().getCustomPic().getUriM());
		orderPic.setPicStretch(PicStretch.SCALE_FILL);
		// price calculate_view
		TextView mzprice = (TextView) findViewById(R.id.order__submitorders_view__mzprice);
		MultiColorTextUtils.setMultColorText(mzprice, "价格： ", "#777777", orders.getMzService().getPrice() + "元", "#fe6497");
		mPayPriceView = (TextView) findViewById(R.id.order__submitorders_view__pay_price);
		// The total starts at the full service price because no coupon has been applied yet.
		MultiColorTextUtils.setMultColorText(mPayPriceView, "总价：", "#777777", orders.getMzService().getPrice() + "元", "#fe6497");
		findViewById(R.id.order__submitorders_view__coupon).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Drops any earlier coupon and resets the total before opening the picker, so
				// backing out without choosing leaves the full price and no coupon id.
				mCoupon = null;
				final TextView couponView = (TextView) findViewById(R.id.order__submitorders_view__coupon_value);
				couponView.setText("");
				MultiColorTextUtils.setMultColorText(mPayPriceView, "总价：", "#777777", orders.getMzService().getPrice() + "元", "#fe6497");
				ManagedContextBase ctx = ManagedContext.of(getContext());
				CouponController controller = new CouponController(ctx, new CouponController.SelcectCouponListener() {
					@Override
					public void onCouponSelected(Coupon coupon) {
						mCoupon = coupon;
						couponView.setText(mCoupon.getPrice() + "元");
						// The total is the price minus the coupon, with a floor of 0.10. For
						// example, a price of 50 with a coupon of 60 gives max(-10, 0.10), which
						// shows as "0.1元".
						MultiColorTextUtils.setMultColorText(mPayPriceView, "总价：", "#777777", Math.max(orders.getMzService().getPrice() - mCoupon.getPrice(), 0.10) + "元", "#fe6497");
					}

					@Override
					public float getProductPrice() {
						return orders.getMzService().getPrice();
					}
				});
				// The picker is pushed as a new page, and its result arrives later through
				// onCouponSelected.
				ctx.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
			}

		});
		// order_name
		TextView mzname = (TextView) findViewById(R.id.order__submitorders_view__mzname);
		mzname.setText(orders.getMzService().getName());
		// memo note
		mMemoView = (EditText) findViewById(R.id.order__submitorders_view__msg);
		// pay_choice between alipay wx
		mPayByAliView = findViewById(R.id.order__submitorders_view__alipay_selected);
		// Only the alipay mark is hidden here; mPayByWeiXinView keeps whatever visibility the
		// layout gives it.
		mPayByAliView.setVisibility(View.INVISIBLE);
		mPayByWeiXinView = findViewById(R.id.order__submitorders_view__weixinpay_selected);
		findViewById(R.id.order__submitorders_view__alipay).setOnClickListener(this);
		findViewById(R.id.order__submitorders_view__weixinpay).setOnClickListener(this);
		findViewById(R.id.order__submitorders_view__submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The memo and the coupon id, or an empty string when no coupon is set, are
				// written into the orders before the account lookup, so they travel with
				// CreateOrder.
				orders.setOrderExternal(mMemoView.getEditableText().toString(), mCoupon == null ? "" : mCoupon.getId());
				final LzProgressDialog dialog = new LzProgressDialog(getContext());
				dialog.setMessage("正在提交订单");
				// Because the dialog can't be cancelled, it stays up until one of the three result
				// callbacks dismisses it.
				dialog.setCancelable(false);
				dialog.show();
				AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
					@Override
					public void onQueryAccountOk(Account account) {
						LzStore.get().CreateOrder(account, orders, new LzStore.CreateOrederHandler() {
							@Override
							public void onCreateOrderOk(Order order) {
								dialog.dismiss();
								// The payment kind is read from the selector's visibility when the
								// order succeeds, not when submit was clicked.
								boolean bWxPrepay = mPayByWeiXinView.getVisibility() == View.VISIBLE;
								ManagedContextBase ctx = ManagedContext.of(getContext());
								OrderDetailController controller = new OrderDetailController(ctx, order, bWxPrepay ? "wx" : "alipay");
								ctx.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
							}

							@Override
							public void onCreateOrderError(String reason) {
								// The reason text from the store is appended directly to the
								// failure message.
								Toast.makeText(getContext(), "订单提交失败" + reason, Toast.LENGTH_LONG).show();
								dialog.dismiss();
							};
						});
					}

					@Override
					public void onQueryAccountError(Account account, String reason) {
						dialog.dismiss();
						Toast.makeText(getContext(), "订单提交失败" + reason, Toast.LENGTH_LONG).show();
					}
				}, "");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// select the payment method whose row was clicked
		boolean iswx = v.getId() == R.id.order__submitorders_view__weixinpay;
		mPayByAliView.setVisibility(iswx ? View.INVISIBLE : View.VISIBLE);
		mPayByWeiXinView.setVisibility(iswx ? View.VISIBLE : View.INVISIBLE);
	}
}
