// Stand-in for the Baidu map SDK's screen/world conversion (com.baidu.mapapi.map.Projection): the
// map is a renderer that cannot be had here. A linear mapping: the status's target sits at its
// targetScreen point, and each pixel is degreesPerPixel() of longitude (right) or latitude (up).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
	private final MapStatus mStatus;

	Projection(MapStatus status) {
		mStatus = status;
	}

	public LatLng fromScreenLocation(Point point) {
		double scale = mStatus.degreesPerPixel();
		return new LatLng(mStatus.target.latitude - (point.y - mStatus.targetScreen.y) * scale,
				mStatus.target.longitude + (point.x - mStatus.targetScreen.x) * scale);
	}

	Point toScreenLocation(LatLng position) {
		double scale = mStatus.degreesPerPixel();
		return new Point(
				mStatus.targetScreen.x + (int) Math.round((position.longitude - mStatus.target.longitude) / scale),
				mStatus.targetScreen.y - (int) Math.round((position.latitude - mStatus.target.latitude) / scale));
	}
}
