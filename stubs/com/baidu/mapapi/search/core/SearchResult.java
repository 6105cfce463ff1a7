// Stand-in for the Baidu map SDK's search result base (com.baidu.mapapi.search.core.SearchResult):
// map search is a service that cannot be had here. Whether the search found anything.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
