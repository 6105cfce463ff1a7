/*
 * Sub-controller page whose content is a TiXianPageView built from the given WalletSum.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.WalletSum;

public class TiXianController extends LzSubController {
	public TiXianController(ManagedContextBase mumContext,WalletSum sum) {
		super(mumContext);
		setContentView(new TiXianPageView(this.getContext(),sum));
	}
}
