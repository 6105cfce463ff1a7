package com.app.lezhur;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.ui.core.ModalPagesController;
import com.app.lezhur.ui.welcome.SplashController;

/**
 * The one activity: hosts the controller tree under a modal root frame, with the splash shown over
 * it at start. Back and keys go into the tree; back that nothing takes finishes the activity.
 */
public class LeZhurActivity extends Activity {
	private RootFrame mRootFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootFrame = new RootFrame(new ManagedContextBase(this));
		setContentView(mRootFrame.getContentView());

		final SplashController splash = new SplashController(mRootFrame.getContext());
		mRootFrame.showPopup(splash);
		splash.show(new Runnable() {
			@Override
			public void run() {
				splash.hide();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRootFrame.setActive(true);
	}

	@Override
	protected void onPause() {
		mRootFrame.setActive(false);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if (!mRootFrame.back()) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mRootFrame.keyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mRootFrame.keyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	/**
	 * The root of the tree, driven by the activity.
	 */
	private static class RootFrame extends ModalPagesController {

		public RootFrame(ManagedContextBase context) {
			super(context);
		}

		void setActive(boolean active) {
			activateAsRoot(active);
		}

		boolean back() {
			return onBack();
		}

		boolean keyDown(int keyCode, KeyEvent event) {
			return onKeyDown(keyCode, event);
		}

		boolean keyUp(int keyCode, KeyEvent event) {
			return onKeyUp(keyCode, event);
		}
	}
}
