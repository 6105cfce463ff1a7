/*
 * Keeps a stack of popup controllers whose views sit in one frame, above the page content. The
 * constructor installs that frame as the real content view. A later setContentView puts the new
 * view at the bottom of the frame and adds the popups again after it, so they stay on top.
 * addPopup registers a popup as a sub controller, adds its view and activates it; onRequestDetach
 * undoes those steps, and back presses reach the top popup first.
 */
package com.app.lezhur.ui.core;

import android.view.View;
import android.widget.FrameLayout;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.ui.utils.UiUtils;

import java.util.ArrayList;

/**
 * Shows popups over everything else of the frame. The content view is wrapped in a frame whose
 * upper layer holds the popups, so popups stay above pages pushed later.
 */
public class PopupsController extends Controller {
	/**
	 * Popups in the order they were shown; the last one is the top popup that back presses reach.
	 */
	private final ArrayList<Controller> mPopupList = new ArrayList<Controller>();
	private final FrameLayout mFrameView;

	public PopupsController(ManagedContextBase context) {
		super(context);
		mFrameView = new FrameLayout(getContext());
		// Calls super directly, because the override below would clear the frame and then add the
		// frame to itself.
		super.setContentView(mFrameView);
	}

	@Override
	protected void setContentView(View view) {
		// This also removes the popup views; the loop below adds them back after the content, so
		// they are drawn above it.
		mFrameView.removeAllViews();
		if (view != null) {
			mFrameView.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		for (Controller popup : mPopupList) {
			addPopupView(popup);
		}
	}

	public final Controller getTopPopup() {
		return (mPopupList.size() < 1 ? null : mPopupList.get(mPopupList.size() - 1));
	}

	public boolean showPopup(Controller popup) {
		return addPopup(popup);
	}

	public boolean showPopupSmoothly(Controller popup, Runnable onFinish) {
		if (!addPopup(popup)) {
			return false;
		}
		// Fades the popup's view from transparent to opaque over 300 ms, handing onFinish to the
		// fade.
		UiUtils.fadeView(popup.getContentView(), 0.0f, 1.0f, 300, false, onFinish);
		return true;
	}

	private boolean addPopup(Controller popup) {
		// A popup already in the list is not added again or faded, and the caller gets false.
		if (mPopupList.contains(popup)) {
			return false;
		}
		mPopupList.add(popup);
		addSubController(popup);
		addPopupView(popup);
		activate(popup);
		return true;
	}

	@Override
	protected boolean onBack() {
		Controller popup = getTopPopup();
		if (popup != null) {
			// A popup that does not take back is closed by it.
			if (!offerBack(popup)) {
				onRequestDetach(popup);
			}
			// Back is consumed in both cases, so super.onBack is not called while any popup is
			// shown.
			return true;
		}
		return super.onBack();
	}

	@Override
	protected boolean onRequestDetach(Controller sub) {
		// Only popups are handled here; other sub controllers go to the base class. The popup is
		// deactivated before its view leaves the frame.
		if (mPopupList.remove(sub)) {
			deactivate(sub);
			mFrameView.removeView(sub.getContentView());
			removeSubController(sub);
			return true;
		}
		return super.onRequestDetach(sub);
	}

	private void addPopupView(Controller popup) {
		View view = popup.getContentView();
		// A view that already has a parent is left where it is. After removeAllViews its parent is
		// null again, so it is added back in list order.
		if (view.getParent() == null) {
			mFrameView.addView(view, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}
}
