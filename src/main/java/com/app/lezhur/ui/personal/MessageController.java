/*
 * A sub-controller page whose content is a MessageView created with this controller's context.
 */
package com.app.lezhur.ui.personal;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class MessageController extends LzSubController {
    public MessageController(ManagedContextBase mumContext) {
	super(mumContext);
	setContentView(new MessageView(getContext()));
    }
}
