/*
 * Base for the app's web sessions: every instance shares one scheduled pool of five threads but
 * gets its own HTTP client, named by the class name plus the creation time in milliseconds.
 */
package com.app.lezhur.domain.web;

import com.app.core.network.HttpClientManager;
import com.app.core.webservices.WebSession;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class LzWebSession extends WebSession {

	private static final ScheduledExecutorService mSessionExecutor = Executors.newScheduledThreadPool(5);

	public LzWebSession() {
		super(mSessionExecutor, HttpClientManager.get().newHttpClient(LzWebSession.class.getName() + System.currentTimeMillis()));
	}
}
