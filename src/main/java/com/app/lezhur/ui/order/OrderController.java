/*
 * Page controller that hosts the order list view and loads it only on the page's first activation,
 * not when the page becomes active again.
 */
package com.app.lezhur.ui.order;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class OrderController extends LzSubController {
	private OrderPageView mOrderPageView;
		
	public OrderController(ManagedContextBase managedContext) {
		super(managedContext);
		
		mOrderPageView = new OrderPageView(getContext());
		setContentView(mOrderPageView);
	}
	
	@Override
	protected void onActive(boolean isFirstTime) {
		super.onActive(isFirstTime);
		if(isFirstTime) {
			mOrderPageView.refresh();
		}
	}
}
