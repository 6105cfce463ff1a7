package com.app.lezhur.ui.surfing;

import com.app.core.app.Feature;

/**
 * Lets other controllers show, hide or query the bottom surfing bar.
 */
public interface SurfingFeature extends Feature {
    /**
     * Show the surfing bar.
     */
    void showSurfingBar();

    /**
     * Hide the surfing bar.
     */
    void hideSurfingBar();

    /**
     * Return the surfing bar is showing or not.
     * 
     * @return true if the surfing bar is visible
     */
    boolean isSurfingBarShowing();
    
}
