package com.app.core.network;

import org.apache.http.HttpResponse;

/**
 * Checks and repairs URIs that servers send back.
 */
public class HttpHelper {

	/**
	 * True when the text holds a character that a URI may not hold as it is.
	 */
	public static boolean hasInvalidUriChar(String uri) {
		for (int i = 0; i < uri.length(); ++i) {
			if (isInvalidUriChar(uri.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Percent-encodes the characters of a raw Location header that a URI may not hold.
	 */
	public static String validateResponseUri(HttpResponse response, String location) throws Exception {
		StringBuilder out = new StringBuilder();
		for (byte b : location.trim().getBytes("UTF-8")) {
			int c = b & 0xff;
			if (isInvalidUriChar(c)) {
				out.append('%').append(String.format("%02X", c));
			} else {
				out.append((char) c);
			}
		}
		return out.toString();
	}

	private static boolean isInvalidUriChar(int c) {
		return c <= ' ' || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0;
	}
}
