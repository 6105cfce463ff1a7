/*
 * A sub-controller page whose content is a MyAttentionView created with this controller's context.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class MyAttentionController extends LzSubController {
    public MyAttentionController(ManagedContextBase mumContext) {
	super(mumContext);
	setContentView(new MyAttentionView(getContext()));
    }
}
