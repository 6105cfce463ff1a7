package com.app.lezhur.domain;

import org.json.JSONObject;

import java.util.List;

/**
 * A post of the Discover tab: text, pictures, its author, and the likes and comments it has.
 */
public class Blog {
	private String mId;
	private String mDescription;
	private List<CustomPic> mPics;
	private long mTime;
	private int mLikeNum;
	private int mCommentNum;
	private boolean mLiked;
	private Dresser mDresser;

	public Blog(JSONObject jsonData) throws Exception {
		mId = jsonData.optString("id", "");
		mDescription = jsonData.optString("text", "");
		mPics = CustomPic.listOf(jsonData.optJSONArray("images"));
		mTime = jsonData.optLong("z_t", 0l);
		mLikeNum = jsonData.optInt("count_like", 0);
		mCommentNum = jsonData.optInt("count_comment", 0);
		mLiked = jsonData.optInt("liked", 0) == 1;
		mDresser = new Dresser(jsonData.optJSONObject("user"));
	}

	public String getId() {
		return mId;
	}

	public String getDescription() {
		return mDescription;
	}

	public List<CustomPic> getCustomPic() {
		return mPics;
	}

	/**
	 * Null past the last picture.
	 */
	public CustomPic getCustomPic(int index) {
		return index >= 0 && index < mPics.size() ? mPics.get(index) : null;
	}

	public long getTime() {
		return mTime;
	}

	public int getLikeNum() {
		return mLikeNum;
	}

	public int getCommentNum() {
		return mCommentNum;
	}

	public boolean isLiked() {
		return mLiked;
	}

	/**
	 * Follows a like or unlike the server took: the flag and the count move together.
	 */
	public void changeLikeStatus(boolean liked) {
		if (liked != mLiked) {
			mLiked = liked;
			mLikeNum += liked ? 1 : -1;
		}
	}

	public Dresser getDresser() {
		return mDresser;
	}
}
