// Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map.BaiduMap): the map is a
// renderer that cannot be had here. It keeps the map's status and the my-location data, and tells
// its MapView to redraw when either changes; MapView hands it the touches.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	private final MapView mView;
	private final MapStatus mStatus;
	private OnMapTouchListener mTouchListener = null;
	private boolean mMyLocationEnabled = false;
	MyLocationData mMyLocationData = null;

	BaiduMap(MapView view, LatLng target) {
		mView = view;
		mStatus = new MapStatus(target);
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
		mView.invalidate();
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		mTouchListener = listener;
	}

	public MapStatus getMapStatus() {
		return mStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.mTarget != null) {
			mStatus.target = update.mTarget;
		}
		if (!Float.isNaN(update.mZoom)) {
			mStatus.zoom = update.mZoom;
		}
		mView.invalidate();
	}

	/** The plain map moves at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/** Removes the overlays; the plain map draws none. */
	public void clear() {
	}

	public void setMyLocationData(MyLocationData data) {
		mMyLocationData = data;
		mView.invalidate();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public Projection getProjection() {
		return new Projection(mStatus);
	}

	MyLocationData getShownLocation() {
		return mMyLocationEnabled ? mMyLocationData : null;
	}

	void onTouch(MotionEvent event) {
		if (mTouchListener != null) {
			mTouchListener.onTouch(event);
		}
	}
}
