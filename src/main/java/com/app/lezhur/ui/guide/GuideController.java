/*
 * Wraps a GuideView in a Controller as its content, passing through the listener that the guide's
 * exit button calls.
 */
package com.app.lezhur.ui.guide;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.ui.general.HeaderView;

public class GuideController extends Controller{

	public GuideController(ManagedContextBase mumContext,HeaderView.OnBackListener listener) {
		super(mumContext);
		
		setContentView(new GuideView(getContext(), listener));
	}
}
