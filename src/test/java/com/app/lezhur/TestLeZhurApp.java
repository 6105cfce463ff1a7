package com.app.lezhur;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.web.LzServerUriConfig;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The app as every Robolectric test starts it. Robolectric takes a class named Test + the
 * manifest's application class, in the same package, in its place. Before the app starts, this one
 * starts the server stand-in (server.StubServer) on a free port, once per sandbox, and points the
 * app at it through the lezhur.server system property, so tests talk to the stand-in with nothing
 * to set up.
 * <ul>
 * <li>{@link #server()}: the running stand-in: getStore() to read or add data, handle(path, h) to
 * add a path, getBaseUri().</li>
 * <li>{@link #waitUntil(Callable)}: answers of the server arrive on the main looper; this runs it,
 * its clock going on as time passes, until the condition holds (10 s at most).</li>
 * <li>{@link #answerInto(List)}: a QueryAccountListener that adds its answer to a list.</li>
 * </ul>
 */
public class TestLeZhurApp extends LeZhurApp {
	private static StubServer sServer = null;

	public static synchronized StubServer server() {
		if (sServer == null) {
			try {
				sServer = StubServer.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return sServer;
	}

	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer in time");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/** Adds the account given, or the reason of the error, to the list. */
	public static AccountManager.QueryAccountListener answerInto(final List<Object> answers) {
		return new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				answers.add(account);
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				answers.add(reason);
			}
		};
	}

	@Override
	public void onCreate() {
		// Each Robolectric sandbox has its own stand-in, and the property is the JVM's: set it for
		// this one at each start.
		System.setProperty(LzServerUriConfig.SERVER_PROPERTY, server().getBaseUri());
		super.onCreate();
	}
}
