/*
 * Shows a paged list of the signed-in user's orders, loaded on demand, and opens an order's detail
 * page when a row is tapped. The base WebListView asks the inner adapter for rows through
 * onLoadMoreItems. The adapter then resolves the account, fetches the next page from LzStore with
 * the current filter, appends it to mOrers and reports back through notifyLoadingDone. Clearing
 * the items empties mOrers, so the next request computes page index 0 again.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Order;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.WebListEmptyView;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.HatGridView;
import com.app.ui.view.WebListView;

import java.util.LinkedList;
import java.util.List;

public class OrderListView extends WebListView {
	private String mFilter;
	/**
	 * Page size last reported by the server. It starts at 1 so that the first page index, size
	 * divided by count, is 0 and never a division by zero.
	 */
	private int mCountPerPage = 1;
	/**
	 * Every order loaded so far, in the order it arrived. The adapter reads rows straight from it,
	 * and its size decides which page is requested next.
	 */
	private List<Order> mOrers = new LinkedList<Order>();
	private OrderListAdatper mAdapter = new OrderListAdatper();

	public OrderListView(Context context) {
		this(context, null);
	}

	public OrderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(mAdapter);
		setBackgroundColor(Color.parseColor("#eeeeee"));
		setListPadding(0, 0, 0, 0);
		setRowSpacing(UiUtils.dip2px(context, 30.0F));
		setOnItemClickListener(new HatGridView.OnItemClickListener() {
			@Override
			public void onItemClick(HatGridView listView, View itemView, int position) {
				// The detail page opens with an empty third argument, whereas the submit flow
				// passes a payment kind there.
				ManagedContextBase ctx = ManagedContext.of(OrderListView.this.getContext());
				LzFrameFeature feature = ctx.queryFeature(LzFrameFeature.class);
				OrderDetailController controller = new OrderDetailController(ctx, mAdapter.getItem(position), "");
				feature.pushPageSmoothly(controller, null);
			}
		});
		refresh(true);
	}

	public void setOrderFilter(String filter) {
		mFilter = filter;
	}

	private void loadOrderList() {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				// The page index is the number of loaded orders divided by the page size. For
				// example, with 20 orders loaded and 10 per page, page 2 is requested.
				LzStore.get().FetchUserOrders(account, mFilter, mOrers.size() / mCountPerPage, new LzStore.FetchUserOrdersHandler() {
					@Override
					public void onFetchUserOrdersOk(List<Order> orders, int countPerPage, boolean bMoreItems) {
						// Stores the server's page size for the next request, then appends at the
						// end so that existing rows keep their positions.
						mCountPerPage = countPerPage;
						mOrers.addAll(mOrers.size(), orders);
						// bMoreItems tells the adapter whether another load may be requested.
						mAdapter.notifyLoadingDone(bMoreItems);
					}

					@Override
					public void onFetchUserOrdersError(String reason) {
						// A fetch failure ends loading and reports that there are no more items.
						mAdapter.notifyLoadingDone(false);
					}
				});
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				// An account lookup failure ends loading the same way as a fetch failure, with no
				// more items reported.
				mAdapter.notifyLoadingDone(false);
			}
		}, "");
	}

	/**
	 * Adapter backed directly by mOrers. Loading and clearing go through the enclosing view's list
	 * and loader.
	 */
	private class OrderListAdatper extends WebListView.ListAdapter {
		@Override
		public View getItemView(int position, View recycleItemView, ViewGroup gridView) {
			// A recycled row is reused as is, and a new OrderListItemView is built only when none
			// is handed in. Each field is then overwritten for the current order.
			if (recycleItemView == null) {
				recycleItemView = new OrderListItemView(OrderListView.this.getContext());
			}
			Order order = getItem(position);
			((OrderListItemView) recycleItemView).setPrice(order.getRealPrice());
			((OrderListItemView) recycleItemView).setOrderId(order.getOrderId());
			((OrderListItemView) recycleItemView).setStatus(order.getDisplayStatus());
			((OrderListItemView) recycleItemView).setOrderAttr(order.getMzService().getName());
			((OrderListItemView) recycleItemView).setDresserName(order.getSeller().getNiceName());
			((OrderListItemView) recycleItemView).setOrderPic(order.getMzService().getCustomPic().getUriS());
			return recycleItemView;
		}

		@Override
		public int getItemCount() {
			return mOrers.size();
		}

		@Override
		public Order getItem(int position) {
			return mOrers.get(position);
		}

		@Override
		protected void onLoadMoreItems(int suggestedCount) {
			loadOrderList();
		}

		@Override
		protected void onClearAllItems() {
			mOrers.clear();
		}

		@Override
		public View getEmptyView(View recycleItemView, ViewGroup gridView) {
			// A fresh empty-state view is built on every call instead of reusing recycleItemView.
			return new WebListEmptyView(OrderListView.this.getContext());
		}
	}
}
