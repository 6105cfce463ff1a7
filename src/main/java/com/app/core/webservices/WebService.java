package com.app.core.webservices;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Sends requests on the HttpClient of its session and reads JSON replies. A service built without
 * a session only reads replies.
 */
public class WebService {
	private final WebSession mSession;

	public WebService(WebSession session) {
		mSession = session;
	}

	public HttpResponse execute(HttpUriRequest request) throws Exception {
		return mSession.getHttpClient().execute(request);
	}

	public JSONObject getJsonContent(HttpResponse response, String charset) throws Exception {
		return new JSONObject(EntityUtils.toString(response.getEntity(), charset));
	}
}
