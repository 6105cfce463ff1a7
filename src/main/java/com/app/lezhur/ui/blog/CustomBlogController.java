/*
 * Controller whose content is a CustomBlogView built for the given uid.
 */
package com.app.lezhur.ui.blog;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;

public class CustomBlogController extends Controller {

	public CustomBlogController(ManagedContextBase mumContext, String uid) {
		super(mumContext);
		setContentView(new CustomBlogView(getContext(), uid));
	}

}
