// Stand-in for the Mob SMS SDK (cn.smssdk.SMSSDK), a sign-in service that sends verification codes
// by SMS; it cannot be had here and is not rebuilt. A plain stand-in: it sends no SMS and, a short
// while after a code is asked for, tells every registered handler on the main thread that the code
// was sent (afterEvent(2, -1, ...)). Only the members the app calls.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
	private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();

	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static void registerEventHandler(EventHandler handler) {
		sHandlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		sHandlers.clear();
	}

	/** Answers after half a second: event 2 (code sent), result -1 (done). */
	public static void getVerificationCode(String country, String phone) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : new ArrayList<EventHandler>(sHandlers)) {
					handler.afterEvent(2, -1, Boolean.TRUE);
				}
			}
		}, 500);
	}
}
