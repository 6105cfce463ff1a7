package com.app.lezhur;

import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.ilezhur.R;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.ui.account.ReloginDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * What tests do to the screens as a user would: start to the main screen, tap a tab, log in
 * through the login dialog, find views and dialogs.
 */
public final class Screens {

	private Screens() {
	}

	/** The first-run guide counts as seen, so the start goes straight to the main screen. */
	public static void guideSeen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("guide", Context.MODE_PRIVATE)
				.edit().putBoolean("guide", false).commit();
	}

	/** Starts the app and waits until the splash is gone. */
	public static LeZhurActivity startMain() {
		guideSeen();
		LeZhurActivity activity = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		idle(2000);
		return activity;
	}

	/** Taps a cell of the bottom bar: 0 home, 1 discover, 2 publish, 3 artists, 4 mine. */
	public static void tab(LeZhurActivity activity, int index) {
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.surfing__frame_view__indicator);
		bar.getChildAt(index).performClick();
		idle(500);
	}

	/** Logs in through the login dialog that a guarded action opens. */
	public static void login(String phone, String password) throws Exception {
		final Account[] account = { null };
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account a) {
				account[0] = a;
			}

			@Override
			public void onQueryAccountError(Account a, String reason) {
			}
		}, "");
		idle(500);
		ReloginDialog dialog = shown(ReloginDialog.class);
		((EditText) dialog.findViewById(R.id.account__relogin_view__phone)).setText(phone);
		((EditText) dialog.findViewById(R.id.account__relogin_view__password)).setText(password);
		dialog.findViewById(R.id.account__relogin_view__login).performClick();
		waitUntil(() -> account[0] != null);
		idle(500);
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch down and up at a point of the view. */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A slow vertical drag of the view from one y to another; then the content settles. */
	public static void drag(View view, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; ++i) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
		idle(1000);
	}

	/** The first view of this class in the tree, depth first, or null. */
	public static <T> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The last shown dialog of this class that still shows, or null. */
	public static <T extends Dialog> T shown(Class<T> cls) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; --i) {
			if (cls.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
				return cls.cast(dialogs.get(i));
			}
		}
		return null;
	}
}
