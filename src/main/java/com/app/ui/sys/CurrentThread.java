package com.app.ui.sys;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.app.ui.gesture.IdleRunnable;

/**
 * Runs work on the calling thread's looper.
 */
public final class CurrentThread {

	private CurrentThread() {
	}

	/**
	 * Runs the runnable once the delay has passed and the queue is idle, again each time it returns
	 * true.
	 */
	public static void runOnIdle(final IdleRunnable runnable, final long delayMillis) {
		final MessageQueue queue = Looper.myQueue();
		new Handler(Looper.myLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				queue.addIdleHandler(new MessageQueue.IdleHandler() {
					@Override
					public boolean queueIdle() {
						if (runnable.idleRun()) {
							runOnIdle(runnable, delayMillis);
						}
						return false;
					}
				});
			}
		}, delayMillis);
	}
}
