/*
 * Wraps one wallet trade record parsed from JSON, scaling every money field down by 100 and
 * keeping ids, type and timestamps as given.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

public class TradeDetail {
	private float mFee;
	private String mId;
	private long mTime;
	private float mButie;
	private String mType;
	private String mUserId;
	private String mOrderId;
	private float mMoney;
	private long mLockTime;
	private float mFullMoney;

	public TradeDetail(JSONObject jsonData) throws Exception {
		// Each amount is cast to float and then divided by 100, so a raw 1250 becomes 12.5; a
		// missing key gives 0.
		mFee = (float) jsonData.optDouble("fee", 0d) / 100;
		mId = jsonData.optString("id", "");
		mTime = jsonData.optLong("z_t", 0l);
		mButie = (float) jsonData.optDouble("butie", 0d) / 100;
		mType = jsonData.optString("type", "");
		mUserId = jsonData.optString("user_id", "");
		mOrderId = jsonData.optString("order_id", "");
		mMoney = (float) jsonData.optDouble("money", 0d) / 100;
		mLockTime = jsonData.optLong("lock_timestamp", 0l);
		mFullMoney = (float) jsonData.optDouble("full_money", 0d) / 100;
	}

	public float getFee() {
		return mFee;
	}

	public float getButie() {
		return mButie;
	}

	public String getId() {
		return mId;
	}

	public long getTime() {
		return mTime;
	}

	public float getMoney() {
		return mMoney;
	}

	public long getLockTime() {
		return mLockTime;
	}

	public float getFullMoney() {
		return mFullMoney;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getOrderId() {
		return mOrderId;
	}

	/**
	 * Any type other than "in", in any letter case and including an empty one, is shown as the
	 * expense label.
	 */
	public String getType() {
		if (mType.equalsIgnoreCase("in")) {
			return "收入";
		} else {
			return "支出";
		}
	}

}
