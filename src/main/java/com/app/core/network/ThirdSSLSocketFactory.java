/*
 * Builds an Apache HttpClient whose https scheme takes its sockets from its own TLS context rather
 * than the superclass's. The constructor sets up that context and the host name verifier, the two
 * createSocket overrides pass every socket request to it, and getHttpClient puts the factory into
 * a thread-safe connection manager next to plain http.
 */
package com.app.core.network;

import android.content.Context;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;

import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * An https socket factory for third-party hosts whose certificates the system does not know: it
 * trusts any certificate and any host name.
 */
public class ThirdSSLSocketFactory extends SSLSocketFactory {
	/**
	 * Made when the field is initialized, so construction fails early if TLS is not available; the
	 * constructor initializes it before any socket is asked for.
	 */
	private final SSLContext mSslContext = SSLContext.getInstance("TLS");

	public ThirdSSLSocketFactory(KeyStore trustStore) throws Exception {
		super(trustStore);
		TrustManager trustAll = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		mSslContext.init(null, new TrustManager[] { trustAll }, null);
		setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws java.io.IOException {
		// Layers TLS from mSslContext over an already connected socket; when autoClose is true,
		// closing the layered socket also closes the one under it.
		return mSslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws java.io.IOException {
		// An unconnected socket from the same context; the connection manager connects it later.
		return mSslContext.getSocketFactory().createSocket();
	}

	public static DefaultHttpClient getHttpClient(Context context) {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null gives an empty keystore, which is enough for the superclass
			// constructor.
			trustStore.load(null, null);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new ThirdSSLSocketFactory(trustStore), 443));
			BasicHttpParams params = new BasicHttpParams();
			// Both schemes share one params object, and the thread-safe manager lets several
			// threads use this client at once.
			return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		} catch (Exception e) {
			// Any failure while building the keystore or the factory falls back to a default
			// client with the standard schemes.
			return new DefaultHttpClient();
		}
	}
}
