/*
 * Holds the login name, password, cookie and user detail in memory, loaded from the private
 * "account" preferences when built. The setters change only the in-memory values; save() writes
 * all four back, and reset() empties both memory and preferences. The detail is stored as its
 * server JSON text and rebuilt from that text on the next start. The listener interfaces carry the
 * results of login, logoff and registration. The static AccountCallback is the hook AccountManager
 * asks when the user must log in.
 */
package com.app.lezhur.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The user's account on this device: login name (the phone number), password, the login cookie
 * and the user's detail. save() keeps them across starts; reset() forgets them.
 */
public class Account {

	public interface LoginListener {
		void onLoginOk(Account account);

		void onLoginError(Account account, String reason);
	}

	public interface LogoffListener {
		void onLogoffOk(Account account);

		void onLogoffError(Account account, String reason);
	}

	public interface AccountRegisterListener {
		void onAccountRegisterOk(String id, String pwd, String token, AccountDetail detail);

		void onAccountRegisterError(String reason);
	}

	/**
	 * Static, so a single callback serves every Account; AccountManager.queryAccount reads it
	 * through getAccountCallback().
	 */
	private static AccountCallback mAccountCallback = null;

	private final SharedPreferences mPrefs;
	private String mLoginName;
	private String mLoginPwd;
	private String mLoginToken;
	private AccountDetail mDetail = null;

	Account(Context context) {
		mPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		mLoginName = mPrefs.getString("name", "");
		mLoginPwd = mPrefs.getString("pwd", "");
		mLoginToken = mPrefs.getString("token", "");
		String detail = mPrefs.getString("detail", "");
		if (!TextUtils.isEmpty(detail)) {
			// A saved detail that no longer parses is dropped, which leaves the account without
			// detail instead of failing at start.
			try {
				mDetail = new AccountDetail(new JSONObject(detail));
			} catch (Exception e) {
				mDetail = null;
			}
		}
	}

	public static void setAccountCallback(AccountCallback callback) {
		mAccountCallback = callback;
	}

	static AccountCallback getAccountCallback() {
		return mAccountCallback;
	}

	public String getLoginName() {
		return mLoginName;
	}

	public void setLoginName(String name) {
		mLoginName = name;
	}

	public String getLoginPwd() {
		return mLoginPwd;
	}

	public void setLoginPwd(String pwd) {
		mLoginPwd = pwd;
	}

	public String getLoginToken() {
		return mLoginToken;
	}

	public void setLoginToken(String token) {
		mLoginToken = token;
	}

	public AccountDetail getAccountDetail() {
		return mDetail;
	}

	public void setDetail(AccountDetail detail) {
		mDetail = detail;
	}

	public void save() {
		// commit() writes at once; a null detail is stored as "", which the constructor reads back
		// as no detail.
		mPrefs.edit().putString("name", mLoginName).putString("pwd", mLoginPwd)
				.putString("token", mLoginToken)
				.putString("detail", mDetail == null ? "" : mDetail.getJsonData().toString()).commit();
	}

	public void reset() {
		mLoginName = mLoginPwd = mLoginToken = "";
		mDetail = null;
		mPrefs.edit().clear().commit();
	}
}
