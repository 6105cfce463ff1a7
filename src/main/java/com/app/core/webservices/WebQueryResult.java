package com.app.core.webservices;

/**
 * What one call to the server gave: the server's status and message, the decoded value, and for
 * lists the paging fields. A result that nothing has filled counts as a failure.
 */
public class WebQueryResult<T> {
	public int mStatusCode = -1;
	public String mStatusMessage = "";
	public T mValue = null;
	public int mPageItemCount = 0;
	public boolean mHasMoreData = false;
}
