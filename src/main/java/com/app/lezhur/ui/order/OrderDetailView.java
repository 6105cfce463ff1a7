/*
 * Detail page for one order, with payment, refund and status actions. Every server action follows
 * one path: a method sets mDoWhat, then calls AccountManager.queryAccount(this). When the account
 * arrives, onQueryAccountOk picks the LzStore call from mDoWhat and resets it. Each store reply
 * either replaces mOrder and redraws through refreshView, or redraws the old order. Payment goes
 * through the top LeZhurActivity, and both its finish callback and the refund page's close trigger
 * refresh(true) to reload from the server.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Order;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.general.YesNoDialog;
import com.app.lezhur.ui.personal.LzWebListView;
import com.app.lezhur.ui.utils.DateUtils;

import java.util.Date;

public class OrderDetailView extends LzWebListView<Order> implements View.OnClickListener, LeZhurActivity.DoPayListener,
		AccountManager.QueryAccountListener {
	private View mPayByAliView;
	private View mPayByWeiXinView;
	private View mRefundView;
	private LzProgressDialog mDoPayDialog;
	private Order mOrder;
	/**
	 * The kind of request waiting for an account. UnKnow means none, and both account callbacks
	 * ignore a reply while it holds.
	 */
	private DoWhat mDoWhat = DoWhat.UnKnow;
	
	enum DoWhat {
		UnKnow,
		Refresh,
		CustomDone,
		SellerFirm,
		SellerRefundApproved
	}
	
	public OrderDetailView(Context context, Order order, String payWay) {
		super(context);
		
		mOrder = order;
		setHatBodyView(R.layout.order__detail_view);
		setHeaderTitle("订单详情");
		
		mPayByAliView = findViewById(R.id.order__orderdetail_view__alipay_selected);
		mPayByWeiXinView = findViewById(R.id.order__orderdetail_view__weixinpay_selected);
		// Only the Alipay marker is hidden here, so the pay button below sends "wx" only while the
		// WeChat marker is visible.
		mPayByAliView.setVisibility(View.INVISIBLE);
		
		findViewById(R.id.order__orderdetail_view__alipay).setOnClickListener(this);
		findViewById(R.id.order__orderdetail_view__weixinpay).setOnClickListener(this);
		findViewById(R.id.order__orderdetail_view__pay).setVisibility(
				order.canPay() ? View.VISIBLE : View.GONE);
		findViewById(R.id.order__orderdetail_view__dopay).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The visible marker decides the channel: "wx" when the WeChat marker is shown,
				// otherwise "alipay".
				doPay(order, mPayByWeiXinView.getVisibility()==View.VISIBLE ? "wx" : "alipay");
			}
		});
		
		mRefundView = this.addRightButtonView("申请退款");
		mRefundView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ManagedContextBase managedContext = ManagedContext.of(getContext());
				RefundController controller = new RefundController(managedContext, mOrder.getPayId()) {
					@Override
					protected void onDetachFromStub() {
						super.onDetachFromStub();
						// The refund may have changed the order: show it as the server has it.
						refresh(true);
					}
				};
				managedContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
			}
		});
		
		// A non-empty payWay starts payment as soon as the page opens; an empty one only shows the
		// order.
		doPay(order, payWay);
		refreshView(order);
		
		//禁止上拉触发footer的loading事件
		getAdapter().notifyLoadingDone(false);
	}

	@Override
	public void onClick(View v) {
		// Shows the marker of the tapped row and hides the other, so exactly one stays visible.
		boolean selectedWX = v.getId() == R.id.order__orderdetail_view__weixinpay;
		
		mPayByAliView.setVisibility(selectedWX ? View.INVISIBLE : View.VISIBLE);
		mPayByWeiXinView.setVisibility(selectedWX ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public View getEmptyView() {
		return null;
	}
	
	@Override
	public void onDoPayFinished(boolean successed) {
		// Reloads whether or not the payment succeeded, so the status shown is the server's.
		refresh(true);
	}
	
	/**
	 * Gets the account, then asks the top activity (cast to LeZhurActivity) to pay by the order's
	 * pay id, with this view as the finish listener. An account error ends silently.
	 */
	private void doPay(final Order order, final String payWay) {
		if(TextUtils.isEmpty(payWay)) {
			return;
		}
		
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			
			@Override
			public void onQueryAccountOk(Account account) {
				LeZhurActivity activity = (LeZhurActivity) LeZhurApp.get().getTopActivity();
				activity.doPay(account, order.getPayId(), payWay, OrderDetailView.this);
			}
			
			@Override
			public void onQueryAccountError(Account account, String reason) {
				
			}
		}, "");
	}

	@Override
	protected void onListItemClick(Order t) {
		
	}

	@Override
	protected void fetchMoreData(int suggestCount) {
		// The list's load hook reuses the account path with Refresh, so a reload ends in
		// LzStore.RefreshOrder.
		mDoWhat = DoWhat.Refresh;
		AccountManager.get().queryAccount(this, "");
	}

	/**
	 * No rows are drawn; the order is shown in the hat body view set in the constructor.
	 */
	@Override
	protected View getItemView(View contentView, ViewGroup parent, Order t) {
		return null;
	}

	@Override
	public void onQueryAccountError(Account account, String reason) {
		// A callback with no pending request is ignored; otherwise the request is cleared, the
		// fetch is ended and the order redrawn, which enables an action button disabled on tap.
		if(mDoWhat!=DoWhat.UnKnow) {
			mDoWhat = DoWhat.UnKnow;
			onFetchMoreDataDone(null, false);
			refreshView(mOrder);
		}
	}

	@Override
	public void onQueryAccountOk(Account account) {
		// Dispatches on mDoWhat to the matching LzStore call. Every success handler stores the
		// returned order and redraws. The action error handlers also redraw the old order, which
		// enables the button that was disabled on tap.
		if(mDoWhat!=DoWhat.UnKnow) {
			if(mDoWhat == DoWhat.Refresh)
			{
				LzStore.get().RefreshOrder(account, mOrder.getPayId(), new LzStore.RefreshOrderHandler() {
					
					@Override
					public void onRefreshOrderOk(Order order) {
						mOrder = order;
						refreshView(order);
						onFetchMoreDataDone(null, false);
					}
					
					@Override
					public void onRefreshOrderError(String reason) {
						// No redraw is needed here: a plain refresh disables no button.
						onFetchMoreDataDone(null, false);
					}
				});
			} else if(mDoWhat == DoWhat.CustomDone) {
				LzStore.get().setOrderCustomDone(account, mOrder.getPayId(), new LzStore.RefreshOrderHandler() {
					
					@Override
					public void onRefreshOrderOk(Order order) {
						mOrder = order;
						refreshView(order);
						onFetchMoreDataDone(null, false);
					}
					
					@Override
					public void onRefreshOrderError(String reason) {
						onFetchMoreDataDone(null, false);
						refreshView(mOrder);
					}
				});
			} else if(mDoWhat == DoWhat.SellerFirm) {
				LzStore.get().setOrderSellerfirm(account, mOrder.getPayId(), new LzStore.RefreshOrderHandler() {
					@Override
					public void onRefreshOrderOk(Order order) {
						mOrder = order;
						refreshView(order);
						onFetchMoreDataDone(null, false);
					}
					
					@Override
					public void onRefreshOrderError(String reason) {
						onFetchMoreDataDone(null, false);
						refreshView(mOrder);
					}
				});
			} else if(mDoWhat == DoWhat.SellerRefundApproved) {
				LzStore.get().setOrderRefundApproved(account, mOrder.getPayId(), new LzStore.RefreshOrderHandler() {
					@Override
					public void onRefreshOrderOk(Order order) {
						mOrder = order;
						refreshView(order);
						onFetchMoreDataDone(null, false);
					}
					
					@Override
					public void onRefreshOrderError(String reason) {
						onFetchMoreDataDone(null, false);
						refreshView(mOrder);
					}
				});
			}
			
			// Cleared as soon as the request is sent. A second account callback then finds no
			// pending kind and does nothing, and the store handlers do not read this field.
			mDoWhat = DoWhat.UnKnow;
		}
	}
	
	/**
	 * Asks for confirmation before marking the order done. Only "yes" sets CustomDone and sends
	 * the request.
	 */
	private void customSetOrderDone(final Order order) {
		YesNoDialog dailog = new YesNoDialog(getContext()) {

			@Override
			protected void onYes() {
				super.onYes();
				
				mDoWhat = DoWhat.CustomDone;
				AccountManager.get().queryAccount(OrderDetailView.this, "");
			}

			@Override
			protected void onNo() {
				// The button was disabled on tap: without a request, it is enabled again.
				refreshView(mOrder);
			}

			@Override
			protected void onCancel() {
				refreshView(mOrder);
			}
		};
		dailog.setTitle("化妆确认");
		dailog.setPrompt("您确认后费用会支付给化妆师");
		dailog.setOkLabel(R.string.general__shared__ok);
		dailog.setCancelLabel(R.string.general__shared__cancel);
		dailog.show();
	}
	
	/**
	 * The action button was already disabled by its click listener; the store reply redraws the
	 * order and decides its state.
	 */
	private void sellerRefundApproved() {
		mDoWhat = DoWhat.SellerRefundApproved;
		AccountManager.get().queryAccount(OrderDetailView.this, "");
	}
	
	private void sellerSetOrderfirm(Order order) {
		mDoWhat = DoWhat.SellerFirm;
		AccountManager.get().queryAccount(OrderDetailView.this, "");
	}
	
	/**
	 * Redraws every field from the given order. It runs after each store reply, and also with
	 * mOrder alone to undo a button's disabled state after a cancelled or failed action.
	 */
	private void refreshView(final Order order) {
		TextView orderIdView = (TextView) findViewById(R.id.order__orderdetail_view__id);
		orderIdView.setText(order.getOrderId());
		
		TextView orderPriceView = (TextView) findViewById(R.id.order__orderdetail_view__price);
		orderPriceView.setText("¥ " + order.getRealPrice());
		
		TextView statusView = (TextView) findViewById(R.id.order__orderdetail_view__status);
		statusView.setText(order.getDisplayStatus());
		
		TextView timeView = (TextView) findViewById(R.id.order__orderdetail_view__time);
		timeView.setText("下单时间：" + DateUtils.fromToday(new Date(order.getOrderTime())));
		
		PicView servicePicView = (PicView) findViewById(R.id.order__orderdetail_view__service_pic);
		servicePicView.setPicStretch(PicStretch.SCALE_FILL);
		servicePicView.setPicUri(order.getMzService().getCustomPic().getUriS());
		
		TextView serviceNameView = (TextView) findViewById(R.id.order__orderdetail_view__service_name);
		serviceNameView.setText(order.getMzService().getName());
		
		TextView serviceAttrView = (TextView) findViewById(R.id.order__orderdetail_view__service_attr);
		serviceAttrView.setText(order.getMzService().getDetail());
		
		MiddleFaceView dresserFaceView = (MiddleFaceView) findViewById(R.id.order__orderdetail_view__dresserface);
		TextView dresserNameView = (TextView) findViewById(R.id.order__orderdetail_view__dressername);
		// When the seller's actions apply, the viewer is the seller, so the face and name shown
		// are the customer's; otherwise they are the seller's.
		if(order.showSellerAction()) {
			dresserFaceView.setUser(order.getCustomer().getCustomPic().getUriS(), false);
			dresserNameView.setText(order.getCustomer().getNiceName());
		}
		else {
			dresserFaceView.setUser(order.getSeller().getCustomPic().getUriS(), false);
			dresserNameView.setText(order.getSeller().getNiceName());
		}
		
		TextView serviceTimeView = (TextView) findViewById(R.id.order__orderdetail_view__servicetime);
		serviceTimeView.setText(DateFormat.format("yyyy-MM-dd HH:mm", order.getServiceTime()));
		
		TextView serviceAddrView = (TextView) findViewById(R.id.order__orderdetail_view__serviceaddr);
		serviceAddrView.setText(order.getServiceAddr());
		
		TextView memoView = (TextView) findViewById(R.id.order__orderdetail_view__servicemsg);
		memoView.setText((order.showSellerAction()?"顾客说： ":"我说： ") + order.getMemo());
		
		// INVISIBLE rather than GONE keeps the header's layout steady when refund is not allowed.
		mRefundView.setVisibility(order.canRefund() ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.order__orderdetail_view__pay).setVisibility(
				order.canPay() ? View.VISIBLE : View.GONE);
		
		TextView actionView = (TextView) findViewById(R.id.order__orderdetail_view__action);
		// Refund approval takes priority over the seller's action, and the seller's action over
		// the customer's.
		if (order.canRefundApproved()) {
			actionView.setText("同意退款");
			actionView.setEnabled(true);
			actionView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Disabling on tap blocks a second request until refreshView runs again.
					v.setEnabled(false);
					sellerRefundApproved();
				}
			});
			actionView.setVisibility(View.VISIBLE);
			}
		else if(order.showSellerAction()) {
			// 0 hides the button and 1 makes it "accept order". Any other value shows the view
			// with the text and listener it last had.
			int action = order.getSellerAction();
			if (action == 1) {
				actionView.setText("确认接单");
				actionView.setEnabled(true);
				actionView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						v.setEnabled(false);
						sellerSetOrderfirm(mOrder);
					}
				});
			}
			actionView.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
		}
		else {
			// 0 hides the button, 1 makes it an enabled "confirm done", and -1 shows the same text
			// disabled.
			int action = order.getCustomAction();
			actionView.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
			if (action == 1) {
				actionView.setText("确认完成");
				actionView.setEnabled(true);
				actionView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						v.setEnabled(false);
						customSetOrderDone(mOrder);
					}
				});
			}
			else if (action == -1) {
				actionView.setText("确认完成");
				actionView.setEnabled(false);
			}
		}
	}
}
