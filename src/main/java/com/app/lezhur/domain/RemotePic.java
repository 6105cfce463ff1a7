/*
 * Holds the keys of one remote picture in several variants, read from a JSON object under
 * single-letter keys; each absent key gives an empty string, as does the no-argument constructor.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

public class RemotePic {
	private String mKey, mPic_O, mPic_L, mPic_S, mPic_M;

	public RemotePic() {
		mKey = mPic_O = mPic_L = mPic_S = mPic_M = "";
	}

	public RemotePic(JSONObject jsonData) throws Exception {
		mKey = jsonData.optString("k", "");
		mPic_O = jsonData.optString("o", "");
		mPic_L = jsonData.optString("l", "");
		mPic_S = jsonData.optString("s", "");
		mPic_M = jsonData.optString("m", "");
	}

	public String getKey() {
		return mKey;
	}

	public String getOPic() {
		return mPic_O;
	}

	public String getLPic() {
		return mPic_L;
	}

	public String getSPic() {
		return mPic_S;
	}

	public String getMPic() {
		return mPic_M;
	}

}
