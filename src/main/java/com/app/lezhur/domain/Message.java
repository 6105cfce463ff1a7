/*
 * Reads a message's title, text, picture and time, and builds a target only for order messages.
 * Any other target type leaves the target null, so callers must check the type before casting.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * A message to the user. When it is about an order, its target is that Order.
 */
public class Message {
	private String mTitle;
	private String mText;
	private CustomPic mPic;
	private long mTime;
	private String mTargetType;
	private Object mTarget;

	public Message(JSONObject jsonData) throws Exception {
		mTitle = jsonData.optString("title", "");
		mText = jsonData.optString("text", "");
		mPic = new CustomPic(jsonData.optJSONObject("pic"));
		mTime = jsonData.optLong("z_t", 0l);
		mTargetType = jsonData.optString("target_type", "");
		JSONObject target = jsonData.optJSONObject("target");
		// The type compares without case, so "Order" also builds an Order; a missing target object
		// leaves mTarget null.
		if (mTargetType.equalsIgnoreCase("order") && target != null) {
			mTarget = new Order(target);
		}
	}

	public String getTitle() {
		return mTitle;
	}

	public String getText() {
		return mText;
	}

	public CustomPic getPic() {
		return mPic;
	}

	public long getTime() {
		return mTime;
	}

	public String getTargetType() {
		return mTargetType;
	}

	public Object getTarget() {
		return mTarget;
	}
}
