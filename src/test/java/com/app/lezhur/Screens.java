package com.app.lezhur;

import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.ui.account.ReloginDialog;
import com.app.lezhur.ui.general.PicView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * What tests do to the screens as a user would: start to the main screen, tap a tab, log in
 * through the login dialog, find views and dialogs, pick a picture, see the colour of a shown picture.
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

	/** Taps a row of a list (any view inside it) through the list, in the row's middle. */
	public static void tap(View list, View row) {
		int[] at = new int[2], rowAt = new int[2];
		list.getLocationInWindow(at);
		row.getLocationInWindow(rowAt);
		tap(list, rowAt[0] - at[0] + row.getWidth() / 2, rowAt[1] - at[1] + row.getHeight() / 2);
	}

	/** Taps the row in its middle through the view that holds it, as a user taps it on screen. */
	public static void tapRow(View row) {
		tap((View) row.getParent(), row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
		idle(500);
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

	/** The first text view in the tree, depth first, that shows this text, or null. */
	public static TextView withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The nearest view of this class that holds the view, or the view itself. */
	public static <T extends View> T ancestor(View view, Class<T> cls) {
		while (!cls.isInstance(view)) {
			view = (View) view.getParent();
		}
		return cls.cast(view);
	}

	/** Clicks the text, or the nearest view holding it that takes clicks. */
	public static void click(View root, String text) {
		View view = withText(root, text);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Answers the picture request that the activity has just sent with this image. */
	public static void pick(Activity activity, byte[] image) {
		Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** A small PNG of one colour. */
	public static byte[] png(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The colour in the middle of the picture that the view's PicView holds (0 without one). */
	public static int picture(View view) {
		Drawable drawable = find(view, PicView.class).getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
