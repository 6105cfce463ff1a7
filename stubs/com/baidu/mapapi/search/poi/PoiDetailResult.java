// Stand-in for the Baidu map SDK's place detail result
// (com.baidu.mapapi.search.poi.PoiDetailResult): map search is a service that cannot be had here.
// The app asks for no details, so this result is never delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
