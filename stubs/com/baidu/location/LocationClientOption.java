// Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption): the
// location service is a device that cannot be had here. GPS and the coordinate type change nothing
// for a fixed position; the scan span sets how often LocationClient repeats its fix.
package com.baidu.location;

public class LocationClientOption {
	/** Milliseconds between fixes; 0 gives one fix. */
	int mScanSpan = 0;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}
}
