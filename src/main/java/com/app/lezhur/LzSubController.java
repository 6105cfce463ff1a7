package com.app.lezhur;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;

/**
 * A page pushed into a tab.
 */
public class LzSubController extends Controller {

	public LzSubController(ManagedContextBase context) {
		super(context);
	}

	/**
	 * Closes this page.
	 */
	public void requestBack() {
		requestDetach();
	}
}
