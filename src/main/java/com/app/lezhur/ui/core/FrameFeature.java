/*
 * Adds to Feature and Navigating the frame's page operations: show a popup, push a page or push a
 * floating page, each either at once or animated with a completion callback.
 */
package com.app.lezhur.ui.core;

import com.app.core.app.Controller;
import com.app.core.app.Feature;
import com.app.core.app.Navigating;

public interface FrameFeature extends Feature, Navigating {
    public boolean showPopup(Controller page);
    public boolean showPopupSmoothly(Controller page, Runnable onFinish);
    public boolean pushPage(Controller page);
    public boolean pushPageSmoothly(Controller page, Runnable onFinish);
    public boolean pushFloatingPage(Controller page);
    public boolean pushFloatingPageSmoothly(Controller page, Runnable onFinish);
}
