// Stand-in for the Baidu map SDK's in-city place search request
// (com.baidu.mapapi.search.poi.PoiCitySearchOption): map search is a service that cannot be had here.
// The keyword, the city and the page number (from 0).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
	String mKeyword = "";
	String mCity = "";
	int mPageNum = 0;

	public PoiCitySearchOption keyword(String keyword) {
		mKeyword = keyword;
		return this;
	}

	public PoiCitySearchOption city(String city) {
		mCity = city;
		return this;
	}

	public PoiCitySearchOption pageNum(int pageNum) {
		mPageNum = pageNum;
		return this;
	}
}
