package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * One picture of the home page's banner.
 */
public class PicBanner {
	private CustomPic mPic;

	public PicBanner(JSONObject jsonData) throws Exception {
		mPic = new CustomPic(jsonData.optJSONObject("img"));
	}

	public String getImageUri() {
		return mPic.getUriL();
	}
}
