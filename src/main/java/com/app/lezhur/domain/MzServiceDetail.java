package com.app.lezhur.domain;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A service with all its pictures, as its owner edits it.
 */
public class MzServiceDetail {
	private MzService mService;
	private List<String> mPicUries = new ArrayList<String>();
	private boolean mLiked;

	public MzServiceDetail(JSONObject jsonData) throws Exception {
		mService = new MzService(jsonData.optJSONObject("fuwu"));
		for (CustomPic pic : CustomPic.listOf(jsonData.optJSONArray("images"))) {
			mPicUries.add(pic.getUriL());
		}
		mLiked = jsonData.optInt("liked", 0) == 1;
	}

	public String getId() {
		return mService.getId();
	}

	public String getName() {
		return mService.getName();
	}

	public float getPrice() {
		return mService.getPrice();
	}

	public String getMzTypeId() {
		return mService.getMzTypeId();
	}

	public int getCostTime() {
		return mService.getCostTime();
	}

	public String getDesDetail() {
		return mService.getDetail();
	}

	public String getBrands() {
		return mService.getBrands();
	}

	/**
	 * The pictures' URLs on the server.
	 */
	public List<String> getPicUries() {
		return mPicUries;
	}

	/**
	 * Whether the user who asked likes the service.
	 */
	public boolean isLiked() {
		return mLiked;
	}

	public boolean isSelling() {
		return mService.isSelling();
	}

	/**
	 * Takes the fields of the service as the server changed it.
	 */
	public void restMzService(MzService service) {
		mService = service;
	}
}
