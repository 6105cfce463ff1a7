// Stand-in for the Baidu map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): map search
// is a service that cannot be had here. Reverse geocoding names a position by its coordinates
// ("北纬30.27410° 东经120.15510°") and lists a few points around it, each named the same way; the map
// knows places only in China (roughly 18°-54° N, 73°-135° E), and away from them the list is null, as
// the SDK gives it for a spot with nothing around. The answer is posted to the main thread, never
// given during the call; after destroy() none arrives.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {
	/** The nearby points: offsets in degrees (latitude, longitude) from the asked position. */
	private static final double[][] NEARBY = { { 0.001, 0 }, { 0, 0.001 }, { -0.001, 0 }, { 0, -0.001 } };

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener mListener = null;
	private boolean mDestroyed = false;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		mListener = listener;
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		LatLng location = option.mLocation;
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(location,
				location == null ? null : address(location));
		if (location == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else if (location.latitude >= 18 && location.latitude <= 54 && location.longitude >= 73
				&& location.longitude <= 135) {
			result.mPoiList = new ArrayList<PoiInfo>();
			for (int i = 0; i < NEARBY.length; ++i) {
				PoiInfo poi = new PoiInfo();
				poi.location = new LatLng(location.latitude + NEARBY[i][0], location.longitude + NEARBY[i][1]);
				poi.address = address(poi.location);
				poi.name = poi.address;
				result.mPoiList.add(poi);
			}
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mDestroyed && mListener != null) {
					mListener.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
	}

	private static String address(LatLng location) {
		return String.format(Locale.US, "%s%.5f° %s%.5f°", location.latitude < 0 ? "南纬" : "北纬",
				Math.abs(location.latitude), location.longitude < 0 ? "西经" : "东经", Math.abs(location.longitude));
	}
}
