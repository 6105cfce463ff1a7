// Stand-in for the Baidu map SDK's geocoder listener
// (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener): map search is a service that cannot
// be had here. Both methods run on the main thread.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
