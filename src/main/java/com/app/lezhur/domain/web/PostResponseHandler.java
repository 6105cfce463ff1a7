/*
 * Adapts a text HTTP response to a typed result: subclasses parse the body in parseResponse, and
 * the callback receives that result, or an empty WebQueryResult when the request fails or parsing
 * throws.
 */
package com.app.lezhur.domain.web;

import com.app.core.webservices.WebQueryResult;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class PostResponseHandler<T> extends TextHttpResponseHandler {

	public interface PostRequestCallBack<T> {
		public void onPostRequestFinished(WebQueryResult<T> result);
	}

	private PostRequestCallBack<T> mCallBack;

	/**
	 * The callback may be null; then no parsing happens and both outcomes are dropped.
	 */
	public PostResponseHandler(PostRequestCallBack<T> callBack) {
		mCallBack = callBack;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (mCallBack != null)
			mCallBack.onPostRequestFinished(new WebQueryResult<T>());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String data) {
		if (mCallBack != null) {
			WebQueryResult<T> result;
			try {
				result = parseResponse(data);
			}catch (Exception e) {
				result = new WebQueryResult<T>();
			}
			mCallBack.onPostRequestFinished(result);
		}
	}

	public abstract WebQueryResult<T> parseResponse(String data) throws Exception;
}
