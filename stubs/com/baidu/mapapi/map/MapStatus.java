// Stand-in for the Baidu map SDK's map state (com.baidu.mapapi.map.MapStatus): the map is a
// renderer that cannot be had here. One instance per map: the centre's position, the screen point
// that the map keeps at its centre (updated when the view is sized), and the zoom level.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
	public LatLng target;
	public final Point targetScreen = new Point();
	float zoom = 12f;

	MapStatus(LatLng target) {
		this.target = target;
	}

	/** Degrees of latitude or longitude per screen pixel: the whole world is 256 * 2^zoom pixels. */
	double degreesPerPixel() {
		return 360.0 / (256.0 * Math.pow(2, zoom));
	}
}
