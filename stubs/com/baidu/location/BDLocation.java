// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation): the location service
// is a device that cannot be had here. Only what the app reads: position, accuracy, city, address.
package com.baidu.location;

public class BDLocation {
	private final double mLatitude;
	private final double mLongitude;
	private final float mRadius;
	private final String mCity;
	private final String mAddrStr;

	BDLocation(double latitude, double longitude, float radius, String city, String addrStr) {
		mLatitude = latitude;
		mLongitude = longitude;
		mRadius = radius;
		mCity = city;
		mAddrStr = addrStr;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	/** The accuracy in metres. */
	public float getRadius() {
		return mRadius;
	}

	public String getCity() {
		return mCity;
	}

	public String getAddrStr() {
		return mAddrStr;
	}
}
