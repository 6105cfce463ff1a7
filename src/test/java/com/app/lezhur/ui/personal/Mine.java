package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.click;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.login;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.Screens.startMain;
import static com.app.lezhur.Screens.tab;
import static com.app.lezhur.TestLeZhurApp.answerInto;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.ui.general.SpirtListDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the Mine tab's tests share: a user of their own on the server stand-in (which all tests of a
 * run share), the tab opened for them as a user opens it, and the pages it pushes.
 */
final class Mine {
	static final String PASSWORD = "123456";
	private static int sUsers = 0;

	private Mine() {
	}

	/** A rule that takes what a test adds to the shared server out again. */
	static RestoreTables restore() {
		return new RestoreTables("users", "renzheng", "likes", "guanzhu", "coupons", "messages", "orders", "fuwu",
				"albumimages", "trades");
	}

	/**
	 * Adds a user; an artist is authenticated and has the request that made them one.
	 */
	static JSONObject newUser(boolean artist) throws Exception {
		JSONObject user = server().getStore().add("users", new JSONObject()
				.put("phone", "1366600" + String.format("%04d", ++sUsers)).put("password", PASSWORD)
				.put("nick_name", "用户" + sUsers).put("phrase", "").put("gender", "").put("xingzuo", "")
				.put("detail", "").put("portrait", "").put("level", 0).put("is_worker", artist ? 1 : 0)
				.put("renzheng_status", artist ? "approved" : "").put("renzheng_id", ""));
		if (artist) {
			JSONObject request = server().getStore().add("renzheng", new JSONObject()
					.put("user_id", user.getString("id")).put("real_name", "王" + sUsers)
					.put("alipay_account", "pay" + sUsers + "@mail.example").put("apply", 1).put("status", "approved"));
			user.put("renzheng_id", request.getString("id"));
		}
		return user;
	}

	/** Starts the app, logs the user in and opens the Mine tab, its counts loaded. */
	static LeZhurActivity open(JSONObject user) throws Exception {
		LeZhurActivity activity = startMain();
		login(user.getString("phone"), PASSWORD);
		tab(activity, 4);
		loaded(activity);
		return activity;
	}

	/** Waits until no list of the screen shows that it is loading. */
	static void loaded(LeZhurActivity activity) throws Exception {
		idle(100);
		waitUntil(() -> !loading(activity.getWindow().getDecorView()));
	}

	private static boolean loading(View view) {
		if (view instanceof ProgressBar) {
			return view.isShown();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (loading(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** Clicks the view and waits for the page it opens (a view of this class) to be in. */
	static <T> T open(LeZhurActivity activity, View view, Class<T> page) throws Exception {
		view.performClick();
		idle(500);
		loaded(activity);
		return find(activity.getWindow().getDecorView(), page);
	}

	/** The text of the text view with this id on the screen. */
	static String text(LeZhurActivity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The text of the text view with this id under the view. */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Types the text into the edit box with this id. */
	static void type(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/** Chooses the item of the list dialog that the view with this id opens. */
	static void choose(View page, int id, String item) {
		page.findViewById(id).performClick();
		click(shown(SpirtListDialog.class).getWindow().getDecorView(), item);
	}

	/** The account that is logged in. */
	static Account account() {
		List<Object> answers = new ArrayList<Object>();
		AccountManager.get().queryAccount(answerInto(answers), "");
		return (Account) answers.get(0);
	}
}
