/*
 * Starts the app-wide services in dependency order when the process starts, asks the location SDK
 * for the device position and keeps the latest fix, and follows the activity lifecycle to remember
 * the foreground activity. The getters then read that shared state for the rest of the app. get()
 * casts the instance that ManagedApp stores in its onCreate, so it returns this application only
 * after that has run.
 */
package com.app.lezhur;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.app.core.app.ManagedApp;
import com.app.core.network.HttpClientManager;
import com.app.core.network.NetworkMonitor;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.constitem.ConstItemsManager;
import com.app.lezhur.domain.web.LzServerUriConfig;
import com.app.lezhur.domain.web.LzStore;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.app.lezhur.ui.account.AccountAssistant;

/**
 * The application: starts the shared services and knows the activity on top.
 */
public class LeZhurApp extends ManagedApp {
	private Activity mTopActivity = null;
	private LocationClient mLocationClient = null;
	/** The last fix of the device; before the first, the position it last knew. */
	private BDLocation mLocation = null;

	public static LeZhurApp get() {
		return (LeZhurApp) ManagedApp.get();
	}

	@Override
	public void onCreate() {
		// super.onCreate runs first so that LeZhurApp.get() already returns this instance for the
		// services started below.
		super.onCreate();
		NetworkMonitor.startup(this);
		// HttpClientManager is given the network monitor, so NetworkMonitor must start first. In
		// the same way, AccountAssistant needs AccountManager, and the fetch needs LzStore to be
		// started.
		HttpClientManager.startup(this, NetworkMonitor.get());
		LzServerUriConfig.startup(this);
		LzStore.startup(this);
		AccountManager.startup(this);
		AccountAssistant.startup(this, AccountManager.get());
		LzStore.get().FetchConstItems(ConstItemsManager.get());

		// One fix (no scan span): the device stands still.
		mLocationClient = new LocationClient(this);
		mLocation = mLocationClient.getLastKnownLocation();
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				mLocation = location;
			}
		});
		// The listener is registered before start, so it is already in place when the first fix
		// arrives.
		mLocationClient.start();

		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				mTopActivity = activity;
			}
			@Override
			public void onActivityStarted(Activity activity) {}
			@Override
			public void onActivityResumed(Activity activity) {
				// Set again on resume, so going back to an older activity makes it the top one
				// again.
				mTopActivity = activity;
			}
			@Override
			public void onActivityPaused(Activity activity) {}
			@Override
			public void onActivityStopped(Activity activity) {}
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			@Override
			public void onActivityDestroyed(Activity activity) {
				// Cleared only when the destroyed activity is still the recorded one, so a newer
				// activity that took over stays recorded.
				if (mTopActivity == activity) {
					mTopActivity = null;
				}
			}
		});
	}

	public Activity getTopActivity() {
		return mTopActivity;
	}

	public LatLng getLatLng() {
		return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
	}

	/** The address text of the device's position. */
	public String getLocation() {
		return mLocation.getAddrStr();
	}

	public String getLocationCity() {
		return mLocation.getCity();
	}

	/**
	 * True on a tablet-sized screen.
	 */
	public boolean forHd() {
		// 600dp of smallest width is the common Android tablet cutoff; a 360dp phone, for example,
		// gives false.
		return getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public String getAppVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
}
