/*
 * Reads a comment's text, pictures, sender and time from the server object; missing fields give
 * "", an empty list, an empty sender and 0.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

import java.util.List;

/**
 * A comment on a post, a service, an artist or an order.
 */
public class Comment {
	private String mText;
	private List<CustomPic> mPics;
	private Dresser mSender;
	private long mTime;

	public Comment(JSONObject jsonData) throws Exception {
		mText = jsonData.optString("text", "");
		// An absent "images" array yields an empty list, not null.
		mPics = CustomPic.listOf(jsonData.optJSONArray("images"));
		mSender = new Dresser(jsonData.optJSONObject("user"));
		mTime = jsonData.optLong("z_t", 0l);
	}

	public String getText() {
		return mText;
	}

	public List<CustomPic> getPic() {
		return mPics;
	}

	public Dresser getSender() {
		return mSender;
	}

	public long getTime() {
		return mTime;
	}
}
