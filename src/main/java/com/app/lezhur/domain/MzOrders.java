/*
 * Collects what the customer enters for one booking of a service: contact, place and time, memo
 * and coupon. Every field starts as "" or the (0, 0) position, so getters return a value even
 * before a step is filled in. The service is fixed when the object is built.
 */
package com.app.lezhur.domain;

import com.baidu.mapapi.model.LatLng;

/**
 * An order as the customer fills it in, before it is sent.
 */
public class MzOrders {
	private final MzService mMzService;
	private String mCustomName = "";
	private String mCustomPhone = "";
	private String mServiceAdress = "";
	private String mServiceTime = "";
	/**
	 * Stays (0, 0) until setCustomServiceInfo is called.
	 */
	private LatLng mServiceLatlng = new LatLng(0, 0);
	private String mOrderMemo = "";
	private String mOrderCoupon = "";

	public MzOrders(MzService service) {
		mMzService = service;
	}

	public void setCustomInfo(String name, String phone) {
		mCustomName = name;
		mCustomPhone = phone;
	}

	/**
	 * The time is in milliseconds, as text.
	 */
	public void setCustomServiceInfo(String address, String time, LatLng latLng) {
		mServiceAdress = address;
		mServiceTime = time;
		// The given LatLng replaces the default as is; if null is passed, getServiceLatlng()
		// returns null.
		mServiceLatlng = latLng;
	}

	/**
	 * An empty coupon id means none.
	 */
	public void setOrderExternal(String memo, String couponId) {
		mOrderMemo = memo;
		mOrderCoupon = couponId;
	}

	public MzService getMzService() {
		return mMzService;
	}

	public String getCustomName() {
		return mCustomName;
	}

	public String getCustomPhone() {
		return mCustomPhone;
	}

	public String getServiceAdress() {
		return mServiceAdress;
	}

	public String getServiceTime() {
		return mServiceTime;
	}

	public LatLng getServiceLatlng() {
		return mServiceLatlng;
	}

	public String getOrderMemo() {
		return mOrderMemo;
	}

	public String getOrderCoupon() {
		return mOrderCoupon;
	}
}
