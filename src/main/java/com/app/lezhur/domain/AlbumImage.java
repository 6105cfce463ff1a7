package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * A picture added to a service's album. One built without data stands for a picture the album
 * already holds.
 */
public class AlbumImage {
	private String mId;

	public AlbumImage() {
		mId = "";
	}

	public AlbumImage(JSONObject jsonData) throws Exception {
		mId = jsonData.optString("id", "");
	}

	public String getId() {
		return mId;
	}
}
