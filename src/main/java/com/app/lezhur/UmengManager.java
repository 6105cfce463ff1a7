package com.app.lezhur;

import android.content.Context;
import android.widget.Toast;

/**
 * Update checks. Stand-in: the update service is not part of this build, so there is never a
 * newer version; the manual check says so.
 */
public class UmengManager {
	private static UmengManager sManager = null;

	public static synchronized UmengManager get() {
		if (sManager == null) {
			sManager = new UmengManager();
		}
		return sManager;
	}

	public void checkUpdateAuto(Context context) {
	}

	public void checkUpdateManual(Context context) {
		Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
	}
}
