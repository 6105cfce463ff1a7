/*
 * A sub-controller page whose content is a MyFollowersView created with this controller's context.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class MyFollowersController extends LzSubController {
    public MyFollowersController(ManagedContextBase mumContext) {
	super(mumContext);
	setContentView(new MyFollowersView(getContext()));
    }
}
