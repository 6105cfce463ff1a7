package com.app.ui.sys;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work later on the main thread.
 */
public final class MainThread {
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	private MainThread() {
	}

	/**
	 * A null runnable is ignored.
	 */
	public static void runLater(Runnable runnable) {
		runLater(runnable, 0);
	}

	public static void runLater(Runnable runnable, long delayMillis) {
		if (runnable != null) {
			sHandler.postDelayed(runnable, delayMillis);
		}
	}

	public static void cancel(Runnable runnable) {
		if (runnable != null) {
			sHandler.removeCallbacks(runnable);
		}
	}
}
