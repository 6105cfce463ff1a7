/*
 * Tracks device connectivity through a CONNECTIVITY_ACTION receiver registered in the constructor,
 * caches whether a connection is up and passes each broadcast to a list of status-change
 * listeners. NetworkListener callers are wrapped in an adapter that keeps its own last-seen state
 * and calls onNetworkConnected or onNetworkDisconnected only when that state flips. The public
 * getters query ConnectivityManager afresh instead of reading the cached flag, and getHttpProxy
 * reads the preferred APN from the telephony content provider. startup must run once on the main
 * thread before get.
 */
package com.app.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import java.util.LinkedList;

import org.apache.http.HttpHost;

public class NetworkMonitor extends BroadcastReceiver {

	/**
	 * Updated only at construction and in onReceive; the adapters compare against this cached
	 * value, not against a fresh query.
	 */
	private boolean mIsNetworkConnected = false;
	private final Context mContext;
	private final ConnectivityManager mConnectivityManager;
	private final LinkedList<NetworkStatusChangeListener> mListenerList = new LinkedList<NetworkStatusChangeListener>();

	private static NetworkMonitor mSingleton = null;

	protected NetworkMonitor(Context context) {
		mContext = context;
		mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		assert mConnectivityManager != null;

		mIsNetworkConnected = isNetworkConnected();

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The cached flag is refreshed before notifying, so every listener sees the state as of
		// this broadcast.
		mIsNetworkConnected = isNetworkConnected();
		notifyNetworkStatusChanged();
	}

	public boolean getIsWifiConnected() {
		return isWifiConnected();
	}

	public boolean getIsNetworkConnected() {
		return isNetworkConnected();
	}

	public boolean getIsConnectedAtDataPlan() {
		return isDataPlanConnected();
	}

	/**
	 * Each row overwrites host and port, so the last row wins; a proxy is returned only when both
	 * are non-empty, otherwise null.
	 */
	public HttpHost getHttpProxy() {
		HttpHost httpProxy = null;
		String host = null, port = null;
		Uri uri = Uri.parse("content://telephony/carriers/preferapn");
		Cursor cursor = mContext.getContentResolver().query(uri, null, null,
				null, null);
		while (cursor != null && cursor.moveToNext()) {
			int index = cursor.getColumnIndex("proxy");
			if (index >= 0) {
				host = cursor.getString(index);
			}
			index = cursor.getColumnIndex("port");
			if (index >= 0) {
				port = cursor.getString(index);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port)) {
			httpProxy = new HttpHost(host, Integer.valueOf(port));
		}
		return httpProxy;
	}

	public static void startup(Context context) {
		assert Thread.currentThread() == Looper.getMainLooper().getThread();
		assert mSingleton == null;

		mSingleton = new NetworkMonitor(context);
	}

	public static NetworkMonitor get() {
		assert mSingleton != null;
		return mSingleton;
	}

	public void addNetworkListener(NetworkListener networkListener) {
		addNetworkListener(new NetworkListenerAdapter(networkListener, this));
	}

	/**
	 * Matches the adapter by identity of the wrapped listener and removes only the first match, so
	 * a listener added twice needs two calls.
	 */
	public void removeNetworkListener(NetworkListener networkListener) {
		NetworkListenerAdapter listenerAdapter = null;

		for (NetworkStatusChangeListener listener : mListenerList) {
			if (listener instanceof NetworkListenerAdapter) {
				if (((NetworkListenerAdapter) listener).getNetworkListener() == networkListener) {
					listenerAdapter = (NetworkListenerAdapter) listener;
					break;
				}
			}
		}
		removeNetworkListener(listenerAdapter);
	}

	public void addNetworkListener(
			NetworkStatusChangeListener networkStatusChangeListener) {
		// Duplicates are allowed; adding the same listener twice notifies it twice per broadcast.
		mListenerList.add(networkStatusChangeListener);
	}

	public void removeNetworkListener(
			NetworkStatusChangeListener networkStatusChangeListener) {
		mListenerList.remove(networkStatusChangeListener);
	}

	private boolean isDataPlanConnected() {
		boolean isDataplanConnected = false;

		NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			// Only the mobile network types count; Wi-Fi or any other active type gives false even
			// while connected.
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_MOBILE_DUN:
			case ConnectivityManager.TYPE_MOBILE_HIPRI:
			case ConnectivityManager.TYPE_MOBILE_MMS:
			case ConnectivityManager.TYPE_MOBILE_SUPL:
				isDataplanConnected = true;
				break;
			default:
				break;
			}
		}
		return isDataplanConnected;
	}

	/**
	 * A connection through a type other than Wi-Fi or mobile, such as Ethernet, makes
	 * isNetworkConnected true while both this and isDataPlanConnected are false.
	 */
	private boolean isWifiConnected() {
		boolean isWifiConnected = false;

		NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			isWifiConnected = true;
		}
		return isWifiConnected;
	}

	private boolean isNetworkConnected() {
		boolean isNetworkConnected = false;

		final NetworkInfo networkInfo = mConnectivityManager
				.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			isNetworkConnected = true;
		}
		return isNetworkConnected;
	}

	private void notifyNetworkStatusChanged() {
		// Listeners run in registration order on the main thread, where the broadcast is
		// delivered. A copy is walked, so a listener may add or remove listeners from its callback.
		for (NetworkStatusChangeListener listener : new LinkedList<NetworkStatusChangeListener>(mListenerList)) {
			assert listener != null;
			listener.onNetworkStatusChanged(this);
		}
	}

	private static class NetworkListenerAdapter implements
			NetworkStatusChangeListener {
		private NetworkListener mNetworkListener;
		private boolean mIsNetworkConnected;

		public NetworkListenerAdapter(NetworkListener networkListener,
				NetworkMonitor networkMonitor) {
			mNetworkListener = networkListener;
			// Captures the state at registration, so a listener added while connected gets no
			// onNetworkConnected for that connection.
			mIsNetworkConnected = networkMonitor.mIsNetworkConnected;
		}

		public void onNetworkStatusChanged(NetworkMonitor networkMonitor) {
			final boolean newIsConnected = networkMonitor.mIsNetworkConnected;
			// Example: registered while connected, a broadcast that still reports connected calls
			// nothing; the next one reporting no connection calls onNetworkDisconnected once.
			if (mIsNetworkConnected != newIsConnected) {
				mIsNetworkConnected = newIsConnected;

				if (mIsNetworkConnected) {
					mNetworkListener.onNetworkConnected(networkMonitor);
				} else {
					mNetworkListener.onNetworkDisconnected(networkMonitor);
				}
			}
		}

		public NetworkListener getNetworkListener() {
			return mNetworkListener;
		}
	}

	public interface NetworkStatusChangeListener {
		/**
		 * Callback used to indicate the network status changed.
		 * 
		 * @param networkMonitor
		 *            the {@link NetworkMonitor} of the network status changed.
		 */
		void onNetworkStatusChanged(NetworkMonitor networkMonitor);
	}
}
