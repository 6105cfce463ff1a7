/*
 * Sub-controller page whose content is a SettingPageView built from the given personal details.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.Dresser;

public class SettingController extends LzSubController {
	public SettingController(ManagedContextBase mumContext, Dresser personal) {
		super(mumContext);
		setContentView(new SettingPageView(this.getContext(),personal));
	}
}
