// Stand-in for the Baidu location SDK's listener (com.baidu.location.BDLocationListener): the
// location service is a device that cannot be had here. One method: a fix arrives.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
