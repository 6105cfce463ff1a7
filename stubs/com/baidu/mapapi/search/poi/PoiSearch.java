// Stand-in for the Baidu map SDK's place search (com.baidu.mapapi.search.poi.PoiSearch): map search
// is a service that cannot be had here. A keyword finds a few places named after it, spread just
// north-east of the device's position (see com.baidu.location.LocationClient), in the asked city or
// else the device's city. They all fit on the first page (page 0); a later page, like a blank
// keyword, finds nothing. The answer is posted to the main thread, never given during the call; after
// destroy() none arrives.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
	private static final int PLACES = 5;
	private static final double SPACING = 0.002;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener mListener = null;
	private boolean mDestroyed = false;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		mListener = listener;
	}

	public void searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult();
		String keyword = option.mKeyword == null ? "" : option.mKeyword.trim();
		if (keyword.isEmpty() || option.mPageNum > 0) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			BDLocation here = new LocationClient(null).getLastKnownLocation();
			String city = TextUtils.isEmpty(option.mCity) ? here.getCity() : option.mCity;
			for (int i = 1; i <= PLACES; ++i) {
				PoiInfo poi = new PoiInfo();
				poi.name = keyword + (i == 1 ? "" : "(" + i + "号)");
				poi.address = city + poi.name;
				poi.location = new LatLng(here.getLatitude() + i * SPACING, here.getLongitude() + i * SPACING);
				result.getAllPoi().add(poi);
			}
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mDestroyed && mListener != null) {
					mListener.onGetPoiResult(result);
				}
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
	}
}
