package com.app.lezhur.domain;

import org.json.JSONObject;

/**
 * A make-up artist's page, from the user object of the artist's detail.
 */
public class DresserDetail extends Dresser {

	public DresserDetail(JSONObject jsonData) throws Exception {
		super(jsonData);
	}
}
