// Stand-in for the Baidu map SDK's LatLng value class (com.baidu.mapapi.model.LatLng): the map SDK
// is a renderer and a device that cannot be had here. Only what the app uses: the two coordinates.
package com.baidu.mapapi.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
