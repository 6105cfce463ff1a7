/*
 * A city with a name and an id, built from JSON or given directly.
 */
package com.app.lezhur.constitem;

import org.json.JSONObject;

/**
 * A city the market serves.
 */
public class MzCity extends ConstItem {

	public MzCity(JSONObject jsonData) throws Exception {
		super(jsonData);
	}

	public MzCity(String name, String id) {
		super(name, id);
	}
}
