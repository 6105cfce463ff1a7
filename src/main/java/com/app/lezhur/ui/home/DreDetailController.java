/*
 * Builds a DreDetailView for the given Dresser and installs it as this sub-controller's content
 * view.
 */
package com.app.lezhur.ui.home;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.Dresser;

public class DreDetailController extends LzSubController{

	public DreDetailController(ManagedContextBase mumContext,Dresser dresser) {
		super(mumContext);
		
		setContentView(new DreDetailView(getContext(),dresser));
	}
}
