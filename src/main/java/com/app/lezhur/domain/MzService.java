/*
 * Reads one service from the server object. A null object is accepted and gives an empty service
 * with an empty artist. Prices arrive in hundredths of a yuan and are divided by 100, and a
 * service counts as on sale unless the server says otherwise.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * A make-up service ("fuwu") an artist sells.
 */
public class MzService {
	private String mId;
	private String mName;
	private String mMzTypeId;
	private String mDetail;
	private float mPrice;
	private int mCostTime;
	private String mBrands;
	private boolean mSelling;
	private int mOrderCount;
	private int mCommentNum;
	private CustomPic mCustomPic;
	private Dresser mDresser;

	public MzService(JSONObject jsonData) throws Exception {
		jsonData = jsonData == null ? new JSONObject() : jsonData;
		mId = jsonData.optString("id", "");
		// The title is read from the "mztype_name" key.
		mName = jsonData.optString("mztype_name", "");
		mMzTypeId = jsonData.optString("mztype_id", "");
		mDetail = jsonData.optString("detail", "");
		// For example, a "price" of 12800 gives 128.0 yuan.
		mPrice = (float) jsonData.optDouble("price", 0d) / 100;
		mCostTime = jsonData.optInt("time", 0);
		mBrands = jsonData.optString("brands", "");
		// A missing "selling" key counts as on sale; only a value other than 1 marks the service
		// off sale.
		mSelling = jsonData.optInt("selling", 1) == 1;
		mOrderCount = jsonData.optInt("count_order", 0);
		mCommentNum = jsonData.optInt("count_comment", 0);
		mCustomPic = new CustomPic(jsonData.optJSONObject("image"));
		// A missing "user" object gives a Dresser with empty fields, never null.
		mDresser = new Dresser(jsonData.optJSONObject("user"));
	}

	public String getId() {
		return mId;
	}

	/**
	 * The service's title.
	 */
	public String getName() {
		return mName;
	}

	public String getMzTypeId() {
		return mMzTypeId;
	}

	public String getDetail() {
		return mDetail;
	}

	/**
	 * In yuan.
	 */
	public float getPrice() {
		return mPrice;
	}

	/**
	 * In hours.
	 */
	public int getCostTime() {
		return mCostTime;
	}

	public String getBrands() {
		return mBrands;
	}

	public boolean isSelling() {
		return mSelling;
	}

	public int getOrderCount() {
		return mOrderCount;
	}

	public int getCommentNum() {
		return mCommentNum;
	}

	public CustomPic getCustomPic() {
		return mCustomPic;
	}

	public Dresser getDresser() {
		return mDresser;
	}

	/**
	 * Replaces the artist that was read from "user".
	 */
	public void setDresser(Dresser dresser) {
		mDresser = dresser;
	}
}
