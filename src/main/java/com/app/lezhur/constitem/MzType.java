/*
 * A service type with a name and an id, from JSON or given directly.
 */
package com.app.lezhur.constitem;

import org.json.JSONObject;

/**
 * A type of make-up service.
 */
public class MzType extends ConstItem {

	public MzType(JSONObject jsonData) throws Exception {
		super(jsonData);
	}

	public MzType(String name, String id) {
		super(name, id);
	}
}
