// Stand-in for the Baidu map SDK's geocode result (com.baidu.mapapi.search.geocode.GeoCodeResult):
// map search is a service that cannot be had here. The app asks for reverse geocoding only, so this
// result is never delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
