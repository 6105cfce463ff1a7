package com.app.lezhur.account;

import com.app.lezhur.domain.Dresser;

import org.json.JSONObject;

/**
 * The logged-in user, from the server's user object, which it keeps so the account can save it.
 */
public class AccountDetail extends Dresser {
	private final JSONObject mJsonData;

	public AccountDetail(JSONObject jsonData) throws Exception {
		super(jsonData);
		mJsonData = jsonData;
	}

	/**
	 * The id of the user's authentication request; "" or "0" when there was none.
	 */
	public String getAuthenticId() {
		return mJsonData.optString("renzheng_id", "");
	}

	public JSONObject getJsonData() {
		return mJsonData;
	}
}
