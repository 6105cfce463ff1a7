package com.app.lezhur.constitem;

import org.json.JSONObject;

/**
 * A fixed item the server lists once for all: a service type or a city.
 */
public abstract class ConstItem {
	private final String mId;
	private final String mName;

	protected ConstItem(JSONObject jsonData) throws Exception {
		this(jsonData.optString("name", ""), jsonData.optString("id", ""));
	}

	protected ConstItem(String name, String id) {
		mName = name;
		mId = id;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}
}
