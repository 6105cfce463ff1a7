/*
 * Assembles the main tabbed screen: five sub-controllers are created and registered, and the
 * content views of four of them, plus an empty placeholder for the centre slot, become pages of a
 * SurfingPageView. The view reports tab changes through its Listener, which deactivates the
 * previous sub-controller and activates the new one, so the view's page indices and the mapping in
 * getSubScene must stay in step. Surfing bar calls from SurfingFeature go straight to the view.
 */
package com.app.lezhur.ui.surfing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.UmengManager;
import com.app.lezhur.ui.blog.BlogController;
import com.app.lezhur.ui.home.HomeController;
import com.app.lezhur.ui.home.SelectDresserController;
import com.app.lezhur.ui.personal.PersonalController;

public class SurfingController extends Controller implements SurfingFeature {
    private final SurfingPageView mSurfingView;
    private final HomeController mHomeCotroller;
    private final BlogController mDiscoverController;
    private final PersonalController mPersonalController;
    private final Controller mCenterTempController;
    private final SelectDresserController mDresserController;

    public SurfingController(ManagedContextBase mumContext) {
        super(mumContext);
        // Sub-controllers are created in the same order as their page indices 0 to 4, which
        // getSubScene maps back to them.
        mHomeCotroller = new HomeController(getContext());
        addSubController(mHomeCotroller);
        mDiscoverController = new BlogController(getContext());
        addSubController(mDiscoverController);
        mCenterTempController = new Controller(getContext());
        addSubController(mCenterTempController);
        mDresserController = new SelectDresserController(getContext());
        addSubController(mDresserController);
        mPersonalController = new PersonalController(getContext());
        addSubController(mPersonalController);

        mSurfingView = new SurfingPageView(getContext(), null);
        mSurfingView.addPage(mHomeCotroller.getContentView(),
                "\u9996\u9875", R.drawable.general__share__home, 0);
        mSurfingView.addPage(mDiscoverController.getContentView(),
                "\u53d1\u73b0", R.drawable.general__share__discover, 1);
        // Slot 2 gets a bare FrameLayout and an empty title, so the view draws an image-only
        // indicator; selecting it opens the publish dialog instead of switching pages.
        mSurfingView.addPage(new FrameLayout(getContext()),
                "", R.drawable.general__share__publish, 2);
        mSurfingView.addPage(mDresserController.getContentView(),
                "\u5316\u5986\u5e08", R.drawable.general__share__dresser, 3);
        mSurfingView.addPage(mPersonalController.getContentView(),
                "\u6211\u7684", R.drawable.general__share__persoanl, 4);

        mSurfingView.setListener(new SurfingPageView.Listener() {

            @Override
            public void onBackToHome(int sceneIndex) {
            }

            @Override
            public void onActiveSceneChanged(int sceneIndex, int preSceneIndex) {
                // The first setActivedPage(0) call reaches here with preSceneIndex -1, so the
                // guard skips it and the constructor activates home itself below.
                if (preSceneIndex >= 0 && sceneIndex >= 0) {
                    deactivate(getSubScene(preSceneIndex));
                    Controller activedCotroller = getSubScene(sceneIndex);
                    // mCurrentIndex already equals sceneIndex at this point, so this call changes
                    // nothing in the view.
                    mSurfingView.setActivedPage(sceneIndex);
                    activate(activedCotroller);
                }
            }
        });

        mSurfingView.setActivedPage(0);
        activate(mHomeCotroller);
        setContentView(mSurfingView);
    }

    public Drawable getHeaderBackground() {
        return new ColorDrawable(Color.BLUE);
    }

    /**
     * Any index outside 0 to 4 falls back to the home controller.
     */
    private Controller getSubScene(int sceneId) {
        Controller subScene = mHomeCotroller;
        switch (sceneId) {
            case 0:
                subScene = mHomeCotroller;
                break;
            case 1:
                subScene = mDiscoverController;
                break;
            case 2:
                subScene = mCenterTempController;
                break;
            case 3:
                subScene = mDresserController;
                break;
            case 4:
                subScene = mPersonalController;
                break;
        }
        return subScene;
    }

    public void showSurfingBar() {
        mSurfingView.showSurfingBar();
    }

    public void hideSurfingBar() {
        mSurfingView.hideSurfingBar();
    }

    public boolean isSurfingBarShowing() {
        return mSurfingView.isSurfingBarVisible();
    }


    @Override
    protected void onActive(boolean firstTime) {
        super.onActive(firstTime);
        // Only the first activation runs the automatic update check, so it happens once per
        // controller instance.
        if (firstTime) {
            UmengManager.get().checkUpdateAuto(getContext());
        }
    }
}
