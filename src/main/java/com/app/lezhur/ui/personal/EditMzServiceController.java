/*
 * Sub-controller whose content is an EditMzServiceView built for the given service detail.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.MzServiceDetail;

public class EditMzServiceController extends LzSubController {

	public EditMzServiceController(ManagedContextBase mumContext, MzServiceDetail detail) {
		super(mumContext);
		EditMzServiceView view = new EditMzServiceView(getContext(),detail);
		setContentView(view);
	}
}
