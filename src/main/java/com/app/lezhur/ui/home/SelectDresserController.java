/*
 * Hosts SelectDresserView as the home view of a page controller. It refreshes every list in that
 * view each time the page becomes active, including the first time.
 */
package com.app.lezhur.ui.home;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.ui.core.LinearPagesController;

public class SelectDresserController extends LinearPagesController implements LzFrameFeature {

    public SelectDresserController(ManagedContextBase mumContext) {
        super(mumContext);
        setHomeView(new SelectDresserView(getContext()));    
    }
    
    @Override
    protected void onActive(boolean isFirstActive) {
        super.onActive(isFirstActive);
        ((SelectDresserView)getHomeView()).refreshView();
    }
}
