/*
 * A sub-controller page whose content is a LikeMzServiceView built on the controller's context.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class LikeMzServiceController extends LzSubController {
    public LikeMzServiceController(ManagedContextBase parentContext) {
	super(parentContext);
	setContentView(new LikeMzServiceView(getContext()));
    }
}
