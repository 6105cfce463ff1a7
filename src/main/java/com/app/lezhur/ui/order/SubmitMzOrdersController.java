/*
 * Sub-controller that shows a SubmitMzOrdersView for the given MzOrders, built once in the
 * constructor.
 */
package com.app.lezhur.ui.order;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.MzOrders;

public class SubmitMzOrdersController extends LzSubController {

	public SubmitMzOrdersController(ManagedContextBase mumContext, MzOrders orders) {
		super(mumContext);
		setContentView(new SubmitMzOrdersView(getContext(), orders));
	}

}
