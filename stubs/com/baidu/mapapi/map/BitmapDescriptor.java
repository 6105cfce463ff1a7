// Stand-in for the Baidu map SDK's marker picture (com.baidu.mapapi.map.BitmapDescriptor): the map
// is a renderer that cannot be had here. The app only passes null, for the default marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	private BitmapDescriptor() {
	}
}
