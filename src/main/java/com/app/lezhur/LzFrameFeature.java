package com.app.lezhur;

import com.app.core.app.Controller;
import com.app.core.app.Feature;

/**
 * The page stack of a tab: pages pushed here slide in over the tab.
 */
public interface LzFrameFeature extends Feature {
	boolean pushPage(Controller page);

	boolean pushPageSmoothly(Controller page, Runnable onFinish);
}
