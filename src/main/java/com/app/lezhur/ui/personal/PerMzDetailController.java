/*
 * Page controller that shows a PerMzDetailView for the given service id, passed through unchanged.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class PerMzDetailController extends LzSubController {

	public PerMzDetailController(ManagedContextBase mumContext, String serviceid) {
		super(mumContext);
		setContentView(new PerMzDetailView(getContext(), serviceid));
	}

}
