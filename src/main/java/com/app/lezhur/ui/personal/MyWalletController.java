/*
 * Page controller whose only content is a MyWalletPageView built on the controller's context.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class MyWalletController extends LzSubController {

	public MyWalletController(ManagedContextBase mumContext) {
		super(mumContext);
		setContentView(new MyWalletPageView(getContext()));
	}

}
