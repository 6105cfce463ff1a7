/*
 * Supplies page transitions in which an incoming page slides in from its right edge and an
 * outgoing page slides back out to the right; any other animation type is left to the base class.
 */
package com.app.lezhur.ui.core;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;

public class StackedPagesController extends PagesController {

	public StackedPagesController(ManagedContextBase context) {
		super(context);
	}

	@Override
	protected Animation newPageAnimation(AnimationType type, Controller page) {
		Animation animation = null;
		switch (type) {
		case IN:
			// The X delta runs from one full own width to zero, so the page starts just past its
			// right edge; Y never moves.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			break;
		case OUT:
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			break;
		default:
			animation = super.newPageAnimation(type, page);
			break;
		}
		return animation;
	}

}
