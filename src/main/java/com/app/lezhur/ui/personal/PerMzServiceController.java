/*
 * Page controller that shows a PerMzServiceView for the given account, which the view uses for all
 * its list loads.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.account.Account;

public class PerMzServiceController extends LzSubController {

	public PerMzServiceController(ManagedContextBase mumContext,Account account ) {
		super(mumContext);
		setContentView(new PerMzServiceView(getContext(), account));
	}

}
