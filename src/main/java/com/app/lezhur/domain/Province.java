package com.app.lezhur.domain;

/**
 * A province of the city list; one without cities is picked as a city itself.
 */
public class Province {
	public String mId;
	public String mName;
	public boolean mHasCity;
}
