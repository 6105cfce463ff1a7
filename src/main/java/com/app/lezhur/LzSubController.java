package com.app.lezhur;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.ui.core.PagesController;
import com.app.lezhur.ui.surfing.SurfingFeature;

/**
 * A page pushed into a tab. The tab bar is hidden while the tab shows pages, so it covers none of
 * a page's content.
 */
public class LzSubController extends Controller {

	public LzSubController(ManagedContextBase context) {
		super(context);
	}

	/**
	 * Closes this page.
	 */
	public void requestBack() {
		requestDetach();
	}

	@Override
	protected void onActive(boolean isFirstActive) {
		super.onActive(isFirstActive);
		SurfingFeature surfing = getContext().queryFeature(SurfingFeature.class);
		if (isFirstActive && surfing != null) {
			surfing.hideSurfingBar();
		}
	}

	@Override
	protected void onDetachFromStub() {
		super.onDetachFromStub();
		SurfingFeature surfing = getContext().queryFeature(SurfingFeature.class);
		LzFrameFeature frame = getContext().queryFeature(LzFrameFeature.class);
		// The frame still holds this page while it detaches: the bar returns with the last page.
		if (surfing != null && frame instanceof PagesController
				&& ((PagesController) frame).getPageCount() <= 1) {
			surfing.showSurfingBar();
		}
	}
}
