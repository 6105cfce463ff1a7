/*
 * Makes an AuthenticPageView, built for the given account, this controller's whole content.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.account.Account;

public class AuthenticController extends LzSubController {

	public AuthenticController(ManagedContextBase context,Account account) {
		super(context);
		AuthenticPageView v = new AuthenticPageView(getContext(),account);
		setContentView(v);
		
	}

}
