/*
 * Handles relogin requests from Account by showing one ReloginDialog on the top activity and
 * passing its outcome to every listener that asked meanwhile. startup, on the main thread, makes
 * the single instance and registers it as the account callback. Listeners queue in
 * mLoginListenerList until the dialog reports success, error or cancel; the list is then emptied,
 * so the next request opens a new dialog.
 */
package com.app.lezhur.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountCallback;
import com.app.lezhur.account.AccountManager;

import java.util.LinkedList;

public class AccountAssistant implements AccountCallback {

	private static AccountAssistant mSingleton = null;

	private final Context mContext;
	private final AccountManager mAccountManager;

	private AccountAssistant(Context context, AccountManager manager) {
		mContext = context;
		mAccountManager = manager;
		Account.setAccountCallback(this);
	}

	public static void startup(Context context, AccountManager accountManager) {
		assert (Thread.currentThread() == Looper.getMainLooper().getThread());
		assert (mSingleton == null);
		mSingleton = new AccountAssistant(context, accountManager);
	}

	/**
	 * Pending listeners; non-empty while a relogin dialog waits for its outcome, which is how a
	 * new request knows to join it.
	 */
	private final LinkedList<Account.LoginListener> mLoginListenerList = new LinkedList<Account.LoginListener>();

	@Override
	public void relogin(final Account account, final Account.LoginListener listener) {
		Activity curActivity = LeZhurApp.get().getTopActivity();
		// A finishing activity cannot host the dialog, so it counts as having no activity.
		if (curActivity != null && !curActivity.isFinishing()) {
			mLoginListenerList.add(listener);
			// only the first pending listener opens the dialog; later ones wait for its result
			if (mLoginListenerList.size() <= 1) {
				ReloginDialog dkReloginDialog = new ReloginDialog(curActivity, account, new LoginActionListener() {

					@Override
					public void onLoginOk(Account account) {
						notifyLoginOk(account);
					}

					@Override
					public void onLoginError(Account account, String reason) {
						// A null reason becomes an empty string before reaching the listeners.
						if (TextUtils.isEmpty(reason))
						    notifyLoginError(account, "");
						else {
	                        notifyLoginError(account, reason);
						}
					}

					@Override
					public void onCancel() {
						notifyLoginError(account, "");
					}
				});

				dkReloginDialog.show();
			}
		} else {
			// No activity can show the dialog: the caller hears at once that no login came.
			listener.onLoginError(account, "");
		}
	}

	@Override
	public void register(Account account, Account.LoginListener listener) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The list is cleared only after the loop, so each listener queued before the outcome hears it
	 * exactly once.
	 */
	private final void notifyLoginOk(Account account) {
		for (Account.LoginListener listener : mLoginListenerList) {
			listener.onLoginOk(account);
		}
		mLoginListenerList.clear();
	}

	private final void notifyLoginError(Account account, String reason) {
		for (Account.LoginListener listener : mLoginListenerList) {
			listener.onLoginError(account, reason);
		}
		mLoginListenerList.clear();
	}

}
