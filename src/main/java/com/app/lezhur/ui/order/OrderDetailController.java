/*
 * Page controller whose content is one order's detail view, handing on the order and the payment
 * channel to start with.
 */
package com.app.lezhur.ui.order;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.Order;

public class OrderDetailController extends LzSubController {

	public OrderDetailController(ManagedContextBase managedContext, Order order, String payWay) {
		super(managedContext);
		OrderDetailView view = new OrderDetailView(getContext(), order, payWay);
		setContentView(view);
	}
}
