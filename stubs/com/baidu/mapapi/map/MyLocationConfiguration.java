// Stand-in for the Baidu map SDK's my-location display settings
// (com.baidu.mapapi.map.MyLocationConfiguration): the map is a renderer that cannot be had here. The
// plain map draws its location dot the same way whatever the settings say.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
	}
}
