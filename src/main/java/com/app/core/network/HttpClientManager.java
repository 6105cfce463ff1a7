/*
 * Owns the shared Apache HTTP clients: one default client built at construction plus named clients
 * kept in a map by key. startup must run once on the main thread before get, and it registers the
 * manager as a network listener with the given NetworkMonitor. Every client comes from
 * doNewHttpClient with the same timeouts, pool limits and redirect handler, differing only in user
 * agent. The nested redirect handler resolves Location headers against the original host and
 * records the result in the request context.
 */
package com.app.core.network;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.net.URI;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolException;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class HttpClientManager implements NetworkListener {

	private final DefaultHttpClient mDefaultHttpClient;
	/**
	 * Keyed clients made by newHttpClient; an entry is only added when its key is absent, so the
	 * first client for a key stays.
	 */
	private final HashMap<String, DefaultHttpClient> mHttpClientMap = new HashMap<String, DefaultHttpClient>();

	private final Context mContext;
	private final NetworkMonitor mNetworkMonitor;

	private static HttpClientManager mSingleton = null;

	protected HttpClientManager(Context context, NetworkMonitor networkMonitor) {
		assert networkMonitor != null;

		mContext = context;
		mNetworkMonitor = networkMonitor;
		// The listener is wrapped in an adapter that records the current connected state, so
		// callbacks come only on later flips.
		mNetworkMonitor.addNetworkListener(this);

		mDefaultHttpClient = doNewHttpClient(HttpClientSettings.DEFAULT_USER_AGENT);
	}

	public synchronized void onNetworkConnected(NetworkMonitor networkMonitor) {

	}

	public synchronized void onNetworkDisconnected(NetworkMonitor networkMonitor) {
		
	}

	public synchronized DefaultHttpClient getDefaultHttpClient() {
		assert mDefaultHttpClient != null;
		return mDefaultHttpClient;
	}

	public synchronized DefaultHttpClient newHttpClient(String Key) {
		return newHttpClient(Key,HttpClientSettings.DEFAULT_USER_AGENT);
	}
	
	/**
	 * Returns null, not the stored client, when the key is empty or already present; existing
	 * clients are looked up through getHttpClient.
	 */
	public synchronized DefaultHttpClient newHttpClient(String Key,String userAgnet) {
		DefaultHttpClient httpclient = null;
		if (!mHttpClientMap.containsKey(Key) && !TextUtils.isEmpty(Key)) {
			httpclient = doNewHttpClient(userAgnet);
			mHttpClientMap.put(Key, httpclient);
		}
		return httpclient;
	}

	/**
	 * An empty or null key gives the default client; a key never passed to newHttpClient gives
	 * null from the map.
	 */
	public synchronized DefaultHttpClient getHttpClient(String key) {
		return TextUtils.isEmpty(key) ? getDefaultHttpClient() : mHttpClientMap
				.get(key);
	}
	
	public synchronized DefaultHttpClient getThirdHttpClient(){
		return ThirdSSLSocketFactory.getHttpClient(mContext);
	}

	public static synchronized void startup(Context context,
			NetworkMonitor networkMonitor) {
		assert Thread.currentThread() == Looper.getMainLooper().getThread();
		assert mSingleton == null;

		mSingleton = new HttpClientManager(context, networkMonitor);
	}

	public static synchronized HttpClientManager get() {
		assert mSingleton != null;
		return mSingleton;
	}

	/**
	 * Builds a client whose ThreadSafeClientConnManager lets threads share it, pooling at most ten
	 * connections in total and ten per route, and waiting up to 60 seconds for a free pooled
	 * connection.
	 */
	private DefaultHttpClient doNewHttpClient(String userAgent) {
		final BasicHttpParams params = new BasicHttpParams();

		// User-Agent
		if (userAgent != null) {
			HttpProtocolParams.setUserAgent(params, userAgent);
		}

		// disable stale check by default
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params,
				HttpClientSettings.CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params,
				HttpClientSettings.SOCKET_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		// Set redirecting as true
		HttpClientParams.setRedirecting(params, true);

		// Connection manager parameters
		ConnManagerParams.setTimeout(params, 60 * 1000);
		ConnManagerParams.setMaxTotalConnections(params,
				HttpClientSettings.MAX_TOTAL_CONNECTION_COUNT);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(
						HttpClientSettings.MAX_ROUTE_CONNECTION_COUNT));

		// Only http on port 80 and https on port 443 are registered; a request with any other
		// scheme fails in the connection manager.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		DefaultHttpClient httpclient = new DefaultHttpClient(cm, params);
		httpclient.setRedirectHandler(new HttpRedirectHandler());

		assert httpclient != null;
		return httpclient;
	}

	/**
	 * Turns a redirect response into an absolute target: first the standard parse of Location
	 * resolved against the original host, then, when that throws or HttpHelper.hasInvalidUriChar
	 * rejects it, the raw header passed through HttpHelper.validateResponseUri and resolved the
	 * same way. For a Location of /next and an original host on port 8080, the result is /next on
	 * that host and port.
	 */
	private static class HttpRedirectHandler extends DefaultRedirectHandler {

		@Override
		public URI getLocationURI(HttpResponse response, HttpContext context)
				throws org.apache.http.ProtocolException {

			// get the location to find out where to redirect to
			URI uri = null;
			HttpHost originHost = (HttpHost) context
					.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
			assert originHost != null;

			try {
				URI originUri = super.getLocationURI(response, context);
				URI parentUri = new URI(originHost.toURI());
				uri = URIUtils.resolve(parentUri, originUri);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (uri == null || HttpHelper.hasInvalidUriChar(uri.toString())) {
				try {
					Header locationHeader = response
							.getFirstHeader("Location");
					// A missing Location header makes getValue throw; the catch below then leaves
					// uri null and null is returned.
					String location = locationHeader.getValue();

					if (location == null) {
						return null;
					}

					location = HttpHelper
							.validateResponseUri(response, location);
					URI originUri = new URI(location);
					URI parentUri = new URI(originHost.toURI());
					uri = URIUtils.resolve(parentUri, originUri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The resolved target is stored under _http.redirect_location in the context, and for
			// a 301 status also under _http.permanent_redirect_location.
			if (uri != null) {
				context.setAttribute("_http.redirect_location",
						uri.toString());
				assert response.getStatusLine() != null;
				final int status = response.getStatusLine().getStatusCode();
				if (status == HttpStatus.SC_MOVED_PERMANENTLY) {
					context.setAttribute(
							"_http.permanent_redirect_location",
							uri.toString());
				}
			}

			return uri;
		}

		@Override
		public boolean isRedirectRequested(HttpResponse response,
				HttpContext context) {
			return super.isRedirectRequested(response, context);
		}
	}

	/**
	 * Times are in milliseconds: 20 seconds to connect and 20 seconds of socket inactivity before
	 * a read fails.
	 */
	private static class HttpClientSettings {
		public static final int CONNECTION_TIMEOUT = 20 * 1000;
		public static final int SOCKET_TIMEOUT = 20 * 1000;
		public static final int MAX_TOTAL_CONNECTION_COUNT = 10;
		public static final int MAX_ROUTE_CONNECTION_COUNT = 10;
		public static final String DEFAULT_USER_AGENT = "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/5.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; .NET4.0E; InfoPath.3; Creative AutoUpdate v1.40.02)";
	}
}
