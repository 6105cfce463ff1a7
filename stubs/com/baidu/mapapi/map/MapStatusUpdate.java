// Stand-in for the Baidu map SDK's map state change (com.baidu.mapapi.map.MapStatusUpdate): the map
// is a renderer that cannot be had here. A new centre, a new zoom, or either left as it is (null/NaN).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	final LatLng mTarget;
	final float mZoom;

	MapStatusUpdate(LatLng target, float zoom) {
		mTarget = target;
		mZoom = zoom;
	}
}
