// Stand-in for the Baidu map SDK's place search listener
// (com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener): map search is a service that cannot be
// had here. Both methods run on the main thread.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
