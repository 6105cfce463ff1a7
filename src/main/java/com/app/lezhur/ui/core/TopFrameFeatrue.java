/*
 * Extends the frame feature with pushing half pages, immediately or smoothly with a finish
 * callback.
 */
package com.app.lezhur.ui.core;

import com.app.core.app.Controller;

public interface TopFrameFeatrue extends FrameFeature {

	boolean pushHalfPage(Controller page);

	/**
	 * push a half page smoothly
	 */
	boolean pushHalfPageSmoothly(Controller halfPage,
			Runnable onPushFinished);

}
