package com.app.lezhur.ui.home;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.ui.core.LinearPagesController;

/**
 * Home tab controller. Its home view is the HomePageView.
 */
public class HomeController extends LinearPagesController implements LzFrameFeature {

    private final HomePageView mHomePageView;

    public HomeController(ManagedContextBase mumContext) {
        super(mumContext);
        mHomePageView = new HomePageView(getContext());
        setHomeView(mHomePageView);
    }

    /**
     * The home page loads on the first activation.
     */
    @Override
    protected void onActive(boolean isFirstActive) {
        super.onActive(isFirstActive);
        if (isFirstActive) {
            mHomePageView.refresh(true);
        }
    }
}
