/*
 * Builds the order screen from its layout: a header, a tab bar and a pager holding two
 * OrderListView instances, one filtered by "all" and one by "available". Tabs are added in the
 * same order as the pages, so tab 0 maps to the all-orders list. The bar is bound to the pager
 * before the first tab is selected.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.ilezhur.R;
import com.app.lezhur.ui.general.CustomPagesTabBar;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.PagesView;

public class OrderPageView extends FrameLayout {
	private OrderListView mAllOrdersView;
	private OrderListView mWaitOrdersView;

	public OrderPageView(Context context) {
		super(context);
		inflate(context, R.layout.order__order_page_view, this);
		PagesView pages = (PagesView) findViewById(R.id.order__order_page_view__pages);
		HeaderView header = (HeaderView) findViewById(R.id.order__order_page_view__header);
		CustomPagesTabBar tabs = (CustomPagesTabBar) findViewById(R.id.order__order_page_view__tab);
		header.setCenterTitle("我的订单");
		mAllOrdersView = new OrderListView(context);
		mAllOrdersView.setOrderFilter("all");
		mWaitOrdersView = new OrderListView(context);
		mWaitOrdersView.setOrderFilter("available");
		pages.addPageView(mAllOrdersView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		pages.addPageView(mWaitOrdersView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		tabs.addPagesTab("全部");
		tabs.addPagesTab("待处理");
		// Both tabs and both pages must already be added before binding, because tab positions
		// match page positions.
		tabs.setPagesTabContext(pages);
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setSelectedTab(0);
	}

	/**
	 * Only the all-orders list is refreshed; the "available" list keeps the rows it has already
	 * loaded.
	 */
	public void refresh() {
		mAllOrdersView.refresh();
	}
}
