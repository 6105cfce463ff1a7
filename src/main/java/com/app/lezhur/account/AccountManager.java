package com.app.lezhur.account;

import android.content.Context;
import android.text.TextUtils;

import com.app.lezhur.domain.web.LzStore;

/**
 * Holds the one account of the app, restored from the last save at start.
 */
public class AccountManager {

	public interface QueryAccountListener {
		void onQueryAccountOk(Account account);

		void onQueryAccountError(Account account, String reason);
	}

	private static AccountManager mSingleton = null;

	private final Account mAccount;

	private AccountManager(Context context) {
		mAccount = new Account(context);
	}

	public static void startup(Context context) {
		mSingleton = new AccountManager(context);
	}

	public static AccountManager get() {
		return mSingleton;
	}

	/**
	 * True when logged in.
	 */
	public boolean hasAccount() {
		return !TextUtils.isEmpty(mAccount.getLoginName()) && !TextUtils.isEmpty(mAccount.getLoginToken());
	}

	/**
	 * Answers with the account at once when logged in. Otherwise the user is asked to log in (the
	 * AccountCallback), and the answer follows that: the account is saved on success.
	 */
	public void queryAccount(final QueryAccountListener listener, String reason) {
		if (hasAccount()) {
			listener.onQueryAccountOk(mAccount);
			return;
		}
		AccountCallback callback = Account.getAccountCallback();
		if (callback == null) {
			listener.onQueryAccountError(mAccount, "");
			return;
		}
		callback.relogin(mAccount, new Account.LoginListener() {
			@Override
			public void onLoginOk(Account account) {
				mAccount.save();
				listener.onQueryAccountOk(mAccount);
			}

			@Override
			public void onLoginError(Account account, String reason) {
				listener.onQueryAccountError(mAccount, reason);
			}
		});
	}

	/**
	 * Logs in again with the saved name and password, which renews the cookie and the user's
	 * detail, and saves them.
	 */
	public void autoLogin() {
		if (TextUtils.isEmpty(mAccount.getLoginName()) || TextUtils.isEmpty(mAccount.getLoginPwd())) {
			return;
		}
		LzStore.get().accountLogin(mAccount, new Account.LoginListener() {
			@Override
			public void onLoginOk(Account account) {
				mAccount.save();
			}

			@Override
			public void onLoginError(Account account, String reason) {
			}
		});
	}
}
