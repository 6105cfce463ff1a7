// Stand-in for the Baidu map SDK's place search result (com.baidu.mapapi.search.poi.PoiResult): map
// search is a service that cannot be had here. The places found (never null).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	private final List<PoiInfo> mPois = new ArrayList<PoiInfo>();

	public List<PoiInfo> getAllPoi() {
		return mPois;
	}
}
