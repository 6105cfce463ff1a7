/*
 * Process-wide switch for trace logging: printLog writes to the log only while the flag is on, and
 * either setEnable or a broadcast carrying the action string with a boolean debug_on extra can
 * change it.
 */
package com.app.core.diagnostic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class Debugger {

	private final String DEBUG_PREV = "Dev.Trace......";

	private final String DEBUG_ACTION = "com.app.core";

	private boolean mDebugOn = false;

	private static Debugger mSingleton = null;

	private BroadcastReceiver mSwitcherReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(DEBUG_ACTION, DEBUG_PREV + "receive... intent");
			if (intent.getAction().equalsIgnoreCase(DEBUG_ACTION)) {
				// A matching broadcast without the debug_on extra turns logging off.
				mDebugOn = intent.getBooleanExtra("debug_on", false);
			}
		}
	};

	public static synchronized Debugger get() {
		if (mSingleton == null) {
			mSingleton = new Debugger();
		}
		return mSingleton;
	}

	public void printLog(String msg) {
		if (mDebugOn) {
			Log.i(DEBUG_ACTION, DEBUG_PREV + msg);
		}
	}

	public void setEnable(boolean enable) {
		mDebugOn = enable;
	}

	public void registerSwitcherReceiver(Context context) {
		IntentFilter switcherIntentFilter = new IntentFilter();
		switcherIntentFilter.addAction(DEBUG_ACTION);
		context.registerReceiver(mSwitcherReceiver, switcherIntentFilter);
	}

	/**
	 * Must follow registerSwitcherReceiver with the same context; the platform throws
	 * IllegalArgumentException for a receiver that is not registered.
	 */
	public void unSwitcherReceiver(Context context) {
		context.unregisterReceiver(mSwitcherReceiver);
	}

}
