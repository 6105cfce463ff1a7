/*
 * Shows a splash view that, once hide() is called, either pushes a one-time guide page or fades
 * itself out and detaches. A shared-preferences flag records whether the guide has already been
 * shown. The guide's back action and this controller's own back handling both lead to doHide,
 * which the mHidding and mHidden flags let start only once. Callbacks queued through runWhenHidden
 * run after the fade ends, or at once if hiding has already finished.
 */
package com.app.lezhur.ui.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.ui.core.LinearPagesController;
import com.app.lezhur.ui.core.PagesController;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.guide.GuideController;
import com.app.ui.gesture.IdleRunnable;
import com.app.ui.sys.CurrentThread;
import com.app.ui.sys.MainThread;
import com.app.ui.utils.UiUtils;

import java.util.LinkedList;

public class SplashController extends LinearPagesController {

    /**
     * mCanHide stays false until hide() runs, so back presses before then are consumed without
     * hiding; mHidding and mHidden keep doHide from starting a second time.
     */
    private boolean mHidding = false, mHidden = false, mCanHide = false;
    private String Gudie_File = "guide";

    public SplashController(ManagedContextBase context) {
        super(context);

        setHomeView(LayoutInflater.from(getContext()).inflate(
                R.layout.splash__splash_view, null));
    }


    /*
    display
     */
    public void show(Runnable onFinish){
        if(!mHidding && !mHidden){
            // onFinish runs 300 ms later on the main thread, but only if hiding has neither
            // started nor finished; otherwise it is dropped.
            MainThread.runLater(onFinish, 300);
        }
    }

    /*
    Hide
     */
    public void hide() {
        mCanHide = true;
        final SharedPreferences guide = getContext().getSharedPreferences(
                Gudie_File, Context.MODE_PRIVATE);

        // A missing key defaults to true, so the guide is shown on the first launch.
        boolean show_guide = guide.getBoolean("guide", true);

        /*
        guide required
         */
        if(show_guide){
            GuideController guideController = new GuideController(getContext(), new HeaderView.OnBackListener(){
                        @Override
                        public boolean onBack() {
                            // Leaving the guide with back starts the splash fade with a 50 ms
                            // duration instead of the usual 500.
                            doHide(50);
                            return true;
                        }
                    });
            pushPageSmoothly(guideController, null);
            // The flag is saved right after the guide is pushed, so later launches go straight to
            // doHide(500) even if this guide is never finished.
            saveGuide();
        }else{
            doHide(500);
        }
    }


    private void saveGuide(){
        SharedPreferences guide = getContext().getSharedPreferences(
                Gudie_File, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = guide.edit();
        // clear removes every key in this preferences file before the flag is written, and commit
        // writes synchronously.
        editor.clear();
        editor.putBoolean("guide",false);
        editor.commit();
    }

    private void doHide(final int duration) {
        if (!mHidding && !mHidden) {
            mHidding = true;

            // duration serves both as the delay passed to runOnIdle and as the length of the fade.
            IdleRunnable doHide = new IdleRunnable() {
                @Override
                public boolean idleRun() {
                    getContentView().setVisibility(View.INVISIBLE);

                    UiUtils.fadeView(getContentView(), 1, 0, duration, false,
                            new AccelerateInterpolator(), new Runnable() {
                                @Override
                                public void run() {
                                    // Once detached, the flags flip so later doHide calls return
                                    // early and runWhenHidden runs its argument directly; clearing
                                    // the list ensures queued callbacks run only once.
                                    requestDetach();
                                    mHidding = false;
                                    mHidden = true;

                                    for (Runnable each : mOnHiddenRunList) {
                                        each.run();
                                    }

                                    mOnHiddenRunList.clear();
                                }
                            });

                    return false;
                }
            };

            CurrentThread.runOnIdle(doHide, duration);
        }
    }

    private final LinkedList<Runnable> mOnHiddenRunList = new LinkedList<Runnable>();

    /**
     * Null runnables are ignored in both branches.
     */
    public void runWhenHidden(Runnable runnable) {
        if (mHidden) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            if (runnable != null) {
                mOnHiddenRunList.add(runnable);
            }
        }
    }

    @Override
    protected boolean onBack() {
        if (mCanHide) {
            doHide(500);
        }

        // Always returns true, so back is consumed even when mCanHide is false.
        return true;
    }

    @Override
    protected Animation newPageAnimation(PagesController.AnimationType type, Controller page) {
        Animation anim = null;

        switch (type) {
            case IN: {
                // Pushed pages such as the guide fade in from transparent; every other type uses
                // the parent's animation.
                anim = new AlphaAnimation(0.0f, 1.0f);
                break;
            }

            default: {
                anim = super.newPageAnimation(type, page);
                break;
            }
        }

        return anim;
    }

    @Override
    protected Animation newHomeAnimation(PagesController.AnimationType type) {
        Animation anim = null;

        switch (type) {
            case DOWN: {
                // For DOWN, the home view fades from opaque to transparent.
                anim = new AlphaAnimation(1.0f, 0.0f);
                break;
            }

            default: {
                anim = super.newHomeAnimation(type);
                break;
            }
        }

        return anim;
    }
}
