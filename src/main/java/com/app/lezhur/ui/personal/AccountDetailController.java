/*
 * Shows a Dresser's account details by making a new AccountDetailView its whole content. It passes
 * itself as the callback the view calls to go back.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.Dresser;

public class AccountDetailController extends LzSubController implements AccountDetailView.AccountDetailViewCallBack {

	public AccountDetailController(ManagedContextBase context,Dresser dresser) {
		super(context);
		setContentView(new AccountDetailView(getContext(),dresser, this));
		
	}


}
