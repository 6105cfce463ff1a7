/*
 * Receives connect and disconnect events, which NetworkMonitor delivers only when connectivity
 * flips.
 */
package com.app.core.network;

public interface NetworkListener {
	public void onNetworkConnected(NetworkMonitor networkMonitor);
	public void onNetworkDisconnected(NetworkMonitor networkMonitor);
}
