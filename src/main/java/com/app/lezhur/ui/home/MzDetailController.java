package com.app.lezhur.ui.home;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.MzService;

/**
 * Page showing one makeup service to a buyer.
 */
public class MzDetailController extends LzSubController {

	public MzDetailController(ManagedContextBase mumContext, MzService service) {
		super(mumContext);

		setContentView(new MzDetailView(getContext(), service));
	}
}
