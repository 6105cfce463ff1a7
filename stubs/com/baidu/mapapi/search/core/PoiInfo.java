// Stand-in for the Baidu map SDK's place (com.baidu.mapapi.search.core.PoiInfo): map search is a
// service that cannot be had here. A name, an address text and a position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
