/*
 * Page controller whose content is a single order-entry form for the given service, built in the
 * constructor from this controller's context.
 */
package com.app.lezhur.ui.order;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.MzService;

public class GenMzOrdersController extends LzSubController {

	public GenMzOrdersController(ManagedContextBase managedContext, MzService mzService) {
		super(managedContext);
		
		GenMzOrdersView view = new GenMzOrdersView(getContext(), mzService);
		setContentView(view);
	}
}
