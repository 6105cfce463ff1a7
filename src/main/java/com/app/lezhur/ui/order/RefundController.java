/*
 * Sub-controller whose page is a RefundPageView for the given order id, built once in the
 * constructor.
 */
package com.app.lezhur.ui.order;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class RefundController extends LzSubController {

	public RefundController(ManagedContextBase mumContext, String orderId) {
		super(mumContext);
		setContentView(new RefundPageView(getContext(), orderId));
	}
}
