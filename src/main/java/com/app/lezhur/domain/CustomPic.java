package com.app.lezhur.domain;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture on the server, read from the same {k,o,l,s,m} object as RemotePic, under the names the
 * views use. A missing object gives empty URLs.
 */
public class CustomPic extends RemotePic {

	public CustomPic(JSONObject jsonData) throws Exception {
		super(jsonData == null ? new JSONObject() : jsonData);
	}

	public String getUriS() {
		return getSPic();
	}

	public String getUriM() {
		return getMPic();
	}

	public String getUriL() {
		return getLPic();
	}

	static List<CustomPic> listOf(JSONArray jsonItems) throws Exception {
		List<CustomPic> pics = new ArrayList<CustomPic>();
		for (int i = 0; jsonItems != null && i < jsonItems.length(); ++i) {
			pics.add(new CustomPic(jsonItems.optJSONObject(i)));
		}
		return pics;
	}
}
