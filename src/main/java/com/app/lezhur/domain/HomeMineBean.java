/*
 * Reads the Mine page's figures once from the server object: the user as a Dresser and eight
 * counts, each 0 when its key is absent. The values are fixed after construction, since the class
 * has only getters.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * The Mine page: the user and the counts beside each entry.
 */
public class HomeMineBean {
	private Dresser mPersonal;
	private int mLikeNum;
	private int mFenSiNum;
	private int mGuanZhuNum;
	private int mMzServiceNum;
	private int mBlogNum;
	private int mOrderNum;
	private int mUnReadMsgNum;
	private int mCouponNum;

	public HomeMineBean(JSONObject jsonData) throws Exception {
		// A missing "user" object still gives a Dresser with empty fields, so getPersonal() never
		// returns null.
		mPersonal = new Dresser(jsonData.optJSONObject("user"));
		mLikeNum = jsonData.optInt("count_like", 0);
		mFenSiNum = jsonData.optInt("count_fensi", 0);
		mGuanZhuNum = jsonData.optInt("count_guanzhu", 0);
		mMzServiceNum = jsonData.optInt("count_fuwu", 0);
		mBlogNum = jsonData.optInt("count_blog", 0);
		mOrderNum = jsonData.optInt("count_order", 0);
		mUnReadMsgNum = jsonData.optInt("count_msg_unread", 0);
		mCouponNum = jsonData.optInt("count_coupon", 0);
	}

	public Dresser getPersonal() {
		return mPersonal;
	}

	public int getLikeNum() {
		return mLikeNum;
	}

	public int getFenSiNum() {
		return mFenSiNum;
	}

	public int getGuanZhuNum() {
		return mGuanZhuNum;
	}

	public int getMzServiceNum() {
		return mMzServiceNum;
	}

	public int getBlogNum() {
		return mBlogNum;
	}

	public int getOrderNum() {
		return mOrderNum;
	}

	public int getUnReadMsgNum() {
		return mUnReadMsgNum;
	}

	public int getCouponNum() {
		return mCouponNum;
	}
}
