// Stand-in for the Baidu map SDK's reverse geocode request
// (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption): map search is a service that cannot be had
// here. The position to name.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
	LatLng mLocation = null;

	public ReverseGeoCodeOption location(LatLng location) {
		mLocation = location;
		return this;
	}
}
