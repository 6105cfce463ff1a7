/*
 * Reads an artist's authentication request from the server's object into public fields that
 * callers may overwrite. Strings fall back to "", numbers to 0 and each of the four pictures to an
 * empty RemotePic, so no field is null after construction.
 */
package com.app.lezhur.domain;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONObject;

/**
 * An artist's authentication request: who they are, where they work, their papers and where their
 * money goes. Every field has a value even when the server sent none.
 */
public class AuthenticatedInfo {
	public String mId;
	public String mGender;
	public String mCityId;
	public String mAddress;
	public String mRealName;
	public String mCardNumber;
	public long mBirthday;
	public LatLng mLatLng;
	public RemotePic mZsOne;
	public RemotePic mZsTwo;
	public RemotePic mCardOne;
	public RemotePic mCardTwo;
	public String mAliAccount;
	public String mBankAccount;
	public boolean mApply;
	/**
	 * The constructor never sets this field or mCanApply, so both start false.
	 */
	public boolean mCanSave;
	public boolean mCanApply;

	public AuthenticatedInfo(JSONObject jsonData) throws Exception {
		mId = jsonData.optString("id", "");
		mGender = jsonData.optString("gender", "");
		mCityId = jsonData.optString("city_id", "");
		mAddress = jsonData.optString("address", "");
		mRealName = jsonData.optString("real_name", "");
		mCardNumber = jsonData.optString("sfz_number", "");
		mBirthday = jsonData.optLong("birthday", 0l);
		// Absent coordinates become (0, 0), so a position is present even when none was set.
		mLatLng = new LatLng(jsonData.optDouble("lat", 0d), jsonData.optDouble("lng", 0d));
		mZsOne = pic(jsonData, "zs_img0");
		mZsTwo = pic(jsonData, "zs_img1");
		mCardOne = pic(jsonData, "sfz_img0");
		mCardTwo = pic(jsonData, "sfz_img1");
		mAliAccount = jsonData.optString("alipay_account", "");
		mBankAccount = jsonData.optString("bank_account", "");
		mApply = jsonData.optInt("apply", 0) == 1;
	}

	/**
	 * A key that is missing or not an object gives an empty RemotePic.
	 */
	private static RemotePic pic(JSONObject jsonData, String key) throws Exception {
		JSONObject pic = jsonData.optJSONObject(key);
		return pic == null ? new RemotePic() : new RemotePic(pic);
	}
}
