/*
 * Sub-page that shows SelectMzView and passes the given name on as the type to select at first.
 */
package com.app.lezhur.ui.home;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;

public class SelectMzController extends LzSubController {

    public SelectMzController(ManagedContextBase mumContext, String name) {
        super(mumContext);
        setContentView(new SelectMzView(getContext(), name));
    }

}
