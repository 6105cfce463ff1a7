// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient): the location
// service is a device that cannot be had here. This device stands at a fixed position chosen by the
// system property lezhur.location = "lat,lng[,city[,address]]" (by default a place in Hangzhou).
// After start() the fix is posted to the main looper, then again every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String LOCATION_PROPERTY = "lezhur.location";
	private static final String DEFAULT_LOCATION = "30.2741,120.1551,杭州市,浙江省杭州市上城区";
	private static final float RADIUS = 20f;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted = false;

	private final Runnable mFix = new Runnable() {
		@Override
		public void run() {
			BDLocation location = getLastKnownLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
				listener.onReceiveLocation(location);
			}
			if (mStarted && mOption.mScanSpan > 0) {
				mHandler.postDelayed(this, mOption.mScanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		mListeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		if (!mStarted) {
			mStarted = true;
			mHandler.post(mFix);
		}
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mFix);
	}

	/**
	 * The device's position as the setting gives it now: "lat,lng[,city[,address]]"; without a city
	 * the city is empty, without an address the address is the city.
	 */
	public BDLocation getLastKnownLocation() {
		String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", 4);
		String city = parts.length > 2 ? parts[2].trim() : "";
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				RADIUS, city, parts.length > 3 ? parts[3].trim() : city);
	}
}
