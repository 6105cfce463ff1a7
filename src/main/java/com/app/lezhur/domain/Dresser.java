package com.app.lezhur.domain;

import com.app.lezhur.ui.utils.ConstellationUtils;

import org.json.JSONObject;

/**
 * A user of the market, customer or make-up artist, as the server's user object describes them.
 */
public class Dresser {
	private String mUid;
	private String mNiceName;
	private String mPhrase;
	private String mStar;
	private String mDescription;
	private String mGender;
	private CustomPic mCustomPic;
	private int mServiceLevel;
	private int mOrderNum;
	private int mCommentNum;
	private int mBlogNum;
	private boolean mIsWorker;
	private String mAuthenticStatus;
	private double mDistance;
	private float mAvgPrice;
	private boolean mIsVip;

	public Dresser(JSONObject jsonData) throws Exception {
		jsonData = jsonData == null ? new JSONObject() : jsonData;
		mUid = jsonData.optString("id", "");
		mNiceName = jsonData.optString("nick_name", "");
		mPhrase = jsonData.optString("phrase", "");
		ConstellationUtils.Constellation star = ConstellationUtils.getConstellation(jsonData.optString("xingzuo", ""));
		mStar = star == ConstellationUtils.Constellation.Unknow ? "" : star.toString();
		mDescription = jsonData.optString("detail", "");
		mGender = jsonData.optString("gender", "");
		mCustomPic = new CustomPic(jsonData.optJSONObject("portrait"));
		mServiceLevel = jsonData.optInt("level", 0);
		mOrderNum = jsonData.optInt("count_order", 0);
		mCommentNum = jsonData.optInt("count_comment", 0);
		mBlogNum = jsonData.optInt("count_blog", 0);
		mIsWorker = jsonData.optInt("is_worker", 0) == 1;
		mAuthenticStatus = jsonData.optString("renzheng_status", "");
		mDistance = jsonData.optDouble("distance", 0d);
		mAvgPrice = (float) jsonData.optDouble("avg_price", 0d) / 100;
		mIsVip = jsonData.optInt("vip", 0) == 1;
	}

	public String getUid() {
		return mUid;
	}

	public String getNiceName() {
		return mNiceName;
	}

	public CustomPic getCustomPic() {
		return mCustomPic;
	}

	public String getPhrase() {
		return mPhrase;
	}

	/**
	 * The star sign's name, or "" when the user set none.
	 */
	public String getStar() {
		return mStar;
	}

	public int getServiceLevel() {
		return mServiceLevel;
	}

	public int getOrderNum() {
		return mOrderNum;
	}

	public int getCommentNum() {
		return mCommentNum;
	}

	public int getBlogNum() {
		return mBlogNum;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * "M" or "F"; "" when unknown.
	 */
	public String getGender() {
		return mGender;
	}

	public boolean isWorker() {
		return mIsWorker;
	}

	/**
	 * True while an authentication request waits for review.
	 */
	public boolean isAuthenticating() {
		return mAuthenticStatus.equals("pending");
	}

	/**
	 * Metres from the position the list was asked for.
	 */
	public double getDistance() {
		return mDistance;
	}

	/**
	 * Average price of the artist's services, in yuan.
	 */
	public float getAvgPrice() {
		return mAvgPrice;
	}

	public boolean isVip() {
		return mIsVip;
	}
}
