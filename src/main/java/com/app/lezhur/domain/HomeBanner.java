package com.app.lezhur.domain;

/**
 * What the home page shows above the services: the banner pictures and the featured artists.
 * Either may be null when the server sent none.
 */
public class HomeBanner {
	public PicBanner[] mBanners = null;
	public Dresser[] mDressers = null;
}
