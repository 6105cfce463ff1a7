package com.app.core.webservices;

import com.app.core.network.HttpClientManager;
import com.app.ui.sys.MainThread;

import org.apache.http.client.HttpClient;

import java.util.concurrent.ScheduledExecutorService;

/**
 * One exchange with the server: open() runs onSessionTry on the executor, then onSessionSucceeded
 * or, when the try threw, onSessionFailed on the main thread. It is tried once.
 */
public abstract class WebSession {
	private final ScheduledExecutorService mExecutor;
	private final HttpClient mHttpClient;

	/**
	 * A null client stands for the default one.
	 */
	public WebSession(ScheduledExecutorService executor, HttpClient client) {
		mExecutor = executor;
		mHttpClient = client != null ? client : HttpClientManager.get().getDefaultHttpClient();
	}

	public HttpClient getHttpClient() {
		return mHttpClient;
	}

	public void open() {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				boolean succeeded;
				try {
					onSessionTry();
					succeeded = true;
				} catch (Exception e) {
					succeeded = false;
				}
				final boolean done = succeeded;
				MainThread.runLater(new Runnable() {
					@Override
					public void run() {
						if (done) {
							onSessionSucceeded();
						} else {
							onSessionFailed();
						}
					}
				});
			}
		});
	}

	protected abstract void onSessionTry() throws Exception;

	protected void onSessionSucceeded() {
	}

	protected void onSessionFailed() {
	}
}
