// Stand-in for the Baidu map SDK's reverse geocode result
// (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult): map search is a service that cannot be had
// here. The asked position, its address text and the places near it (null when there are none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	private final LatLng mLocation;
	private final String mAddress;
	List<PoiInfo> mPoiList = null;

	ReverseGeoCodeResult(LatLng location, String address) {
		mLocation = location;
		mAddress = address;
	}

	public String getAddress() {
		return mAddress;
	}

	public LatLng getLocation() {
		return mLocation;
	}

	public List<PoiInfo> getPoiList() {
		return mPoiList;
	}
}
