package com.app.lezhur.account;

/**
 * What the UI does when an account is needed: ask the user to log in, or to register.
 */
public interface AccountCallback {

	interface LoginActionListener extends Account.LoginListener {
		void onCancel();
	}

	void relogin(Account account, Account.LoginListener listener);

	void register(Account account, Account.LoginListener listener);
}
