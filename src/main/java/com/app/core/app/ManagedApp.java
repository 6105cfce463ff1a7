package com.app.core.app;

import android.app.Application;

/**
 * The application, reachable from anywhere once it is created.
 */
public class ManagedApp extends Application {
	private static ManagedApp sApp = null;

	public static ManagedApp get() {
		return sApp;
	}

	@Override
	public void onCreate() {
		sApp = this;
		super.onCreate();
	}
}
