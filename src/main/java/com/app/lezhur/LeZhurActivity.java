package com.app.lezhur;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.account.Account;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.core.ModalPagesController;
import com.app.lezhur.ui.surfing.SurfingController;
import com.app.lezhur.ui.welcome.SplashController;

import pay.PayService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The one activity: hosts the controller tree under a modal root frame, with the splash shown over
 * it at start. Back and keys go into the tree; back that nothing takes finishes the activity.
 */
public class LeZhurActivity extends Activity {
	private static final int REQUEST_FIND_IMAGE = 1;
	private RootFrame mRootFrame;
	private ImageFindListener mImageFindListener = null;

	/**
	 * Given the file path of the image that doFindImage picked.
	 */
	public interface ImageFindListener {
		void onImageFind(String pathString);
	}

	public interface DoPayListener {
		void onDoPayFinished(boolean successed);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootFrame = new RootFrame(new ManagedContextBase(this));
		mRootFrame.setHome(new SurfingController(mRootFrame.getContext()));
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
	 * Asks the gallery for an image; the listener gets its file path once one is picked.
	 */
	public void doFindImage(ImageFindListener listener) {
		mImageFindListener = listener;
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_FIND_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ImageFindListener listener = mImageFindListener;
		if (requestCode != REQUEST_FIND_IMAGE || listener == null) {
			return;
		}
		mImageFindListener = null;
		Uri uri = (resultCode == RESULT_OK && data != null ? data.getData() : null);
		String path = (uri == null ? null : ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath()
				: copyToCacheFile(uri));
		if (path != null) {
			listener.onImageFind(path);
		}
	}

	/**
	 * Copies picked content (a content:// URI) to a new file in the cache folder; null on failure.
	 */
	private String copyToCacheFile(Uri uri) {
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			File file = File.createTempFile("pick", ".img", getCacheDir());
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			}
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Pays an order through the payment service ("wx" or "alipay") with the charge the server
	 * prepares for it.
	 */
	public void doPay(Account account, String payId, String channel, final DoPayListener listener) {
		LzStore.get().PrePayPingpp(account, payId, channel, new LzStore.PrePayPingppHandler() {
			@Override
			public void onPrePayPingppOk(String payment) {
				PayService.get().pay(LeZhurActivity.this, payment, new PayService.PayListener() {
					@Override
					public void onPayFinished(boolean paid) {
						listener.onDoPayFinished(paid);
					}
				});
			}

			@Override
			public void onPrePayPingppError(String message) {
				listener.onDoPayFinished(false);
			}
		});
	}

	/**
	 * The root of the tree, driven by the activity.
	 */
	private static class RootFrame extends ModalPagesController {

		public RootFrame(ManagedContextBase context) {
			super(context);
		}

		/**
		 * The main screen lies under every page of the frame.
		 */
		void setHome(Controller home) {
			addSubController(home);
			setHomeView(home.getContentView());
			activate(home);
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
