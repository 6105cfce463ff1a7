package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * A voucher: its value off an order, the least the order must cost, and when it ends.
 */
public class Coupon {
	private String mId;
	private float mPrice;
	private float mBeginPrice;
	private long mEndTime;
	private boolean mUsed;

	public Coupon(JSONObject jsonData) throws Exception {
		mId = jsonData.optString("id", "");
		mPrice = (float) jsonData.optDouble("price", 0d) / 100;
		mBeginPrice = (float) jsonData.optDouble("begin_price", 0d) / 100;
		mEndTime = jsonData.optLong("end_time", 0l);
		mUsed = jsonData.optInt("used", 0) == 1;
	}

	public String getId() {
		return mId;
	}

	public float getPrice() {
		return mPrice;
	}

	public float getBeginPrice() {
		return mBeginPrice;
	}

	public long getEndTime() {
		return mEndTime;
	}

	/**
	 * Not used yet and not expired.
	 */
	public boolean canUse() {
		return !mUsed && mEndTime > System.currentTimeMillis();
	}
}
