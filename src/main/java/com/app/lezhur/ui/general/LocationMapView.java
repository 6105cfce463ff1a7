/*
 * Lets the user pick a place on a Baidu map and hands back its address and coordinates. The
 * constructor builds the map and wires a geocoder. It also starts a location client that reports a
 * fix every second. Three things start a reverse lookup of a point: the first fix, a finger lift
 * on the map, and showLoacationMap. onGetReverseGeoCodeResult then replaces the current choice and
 * fills the list with that address followed by nearby points of interest. Tapping a row moves the
 * map to it, ok reports the current choice, back reports nulls, and edit asks the subclass to show
 * its search view.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.app.ilezhur.R;
import com.app.ui.view.HatGridView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.LinkedList;
import java.util.List;

public abstract class LocationMapView extends FrameLayout implements BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, BDLocationListener {

    private CustomListView<PoiInfo> mListView;
    private LocationMapListener mListener;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Starts as the map's initial target and is replaced by each location fix; only the first fix
     * uses it to centre the map.
     */
    private LatLng mLoactionLatLng;
    /**
     * Cleared by the first fix, so the later fixes arriving every second only move the marker and
     * never pull the map away from where the user has panned it.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private GeoCoder mGeoCoder = null;
    /**
     * Screen point of the map centre, read once here; each finger lift reverse-geocodes whatever
     * coordinate then lies under it.
     */
    private Point mCenterPoint = null;
    /**
     * The place the ok button reports; it is replaced by a row tap, by showLoacationMap and by
     * every successful reverse lookup.
     */
    private PoiInfo mCurentInfo = new PoiInfo();
    private LocationClient mLocationClient = null;

    protected abstract void showSearchView();

    private View mLoadingView;

    /**
     * Index 0 is the reverse-geocoded centre and the rest are its nearby POIs, so row indices from
     * a tap index straight into this list.
     */
    private List<PoiInfo> mPoiInfoList = new LinkedList<PoiInfo>();

    public LocationMapView(Context context) {
        super(context);
        inflate(getContext(), R.layout.general__location_map_view, this);
        mMapView = new MapView(context);
        final RelativeLayout mapGroup = (RelativeLayout) findViewById(R.id.general__location_map_view__map);
        mapGroup.addView(mMapView, mapGroup.getChildCount(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapTouchListener(this);
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        // The zoom of 17 is set once; later moves use newLatLng and keep whatever zoom the user
        // has chosen.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, and onReceiveLocation handles each one.
        option.setScanSpan(1000);
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(this);
        mLocationClient.setLocOption(option);
        // From here fixes go to onReceiveLocation until onDetachedFromWindow stops the client.
        mLocationClient.start();

        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        //隐藏logo
        View child = mMapView.getChildAt(1);
        // Only the map's second child is checked, and it is hidden only when it is an image or a
        // zoom control.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        mLoadingView = findViewById(R.id.general__location_map_view__progress);

        mListView = new CustomListView<PoiInfo>(context) {

            @Override
            protected View getItemView(View oldView,
                                       ViewGroup parentView, PoiInfo poiInfo) {
                TextView itemView = null;
                if (oldView == null) {
                    itemView = (TextView) LayoutInflater
                            .from(getContext()).inflate(
                                    R.layout.general__text_list_item_view,
                                    parentView, false);

                } else {
                    itemView = (TextView) oldView;
                }
                // Rows show only the address, and a recycled row is reused as the same TextView.
                itemView.setText(poiInfo.address);
                return itemView;
            }
        };

        mListView
                .setOnItemClickListener(new HatGridView.OnItemClickListener() {

                    @Override
                    public void onItemClick(HatGridView gridView,
                                            View itemView, int index) {
                        mBaiduMap.clear();
                        PoiInfo info = mPoiInfoList.get(index);
                        mCurentInfo = info;
                        // A tap only sets the choice and moves the map; no reverse lookup runs, so
                        // the list keeps its entries.
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(info.location));
                    }
                });
        final RelativeLayout listGroup = (RelativeLayout) findViewById(R.id.general__location_map_view__list);
        listGroup.addView(mListView, listGroup.getChildCount(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.general__location_map_view__back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLocated(null, null);
                }
            }
        });

        findViewById(R.id.general__location_map_view__ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLocated(mCurentInfo.address, mCurentInfo.location);
                }
            }
        });
        findViewById(R.id.general__location_map_view__edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchView();
            }
        });
    }

    public void showLoacationMap(PoiInfo info) {
        mCurentInfo = info;
        // The choice is set at once, and the reverse lookup started next will replace it with the
        // address found at that point and refill the list.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(info.location));
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(info.location));
        // Only a successful reverse lookup hides the spinner again.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fixes, the geocoder and the map are set up only in the constructor, so a view that is
        // attached again gets none of them back.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        mGeoCoder.destroy();
        mMapView.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        //map view 销毁后不在处理新接收的位置
        if (location == null || mMapView == null)
            return;
        // Each fix updates the marker, using the reported radius as its accuracy.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        //以默认图标显示定位点，默认图标是百度提供的
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        mBaiduMap.setMyLocationConfigeration(config);
        double lantitude = location.getLatitude();
        double longtitude = location.getLongitude();
        mLoactionLatLng = new LatLng(lantitude, longtitude);
        // For example, with fixes every second, only the first centres the map and starts an
        // address lookup; every later one just moves the marker.
        if (isFirstLoc) {
            isFirstLoc = false;
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mLoactionLatLng));
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result leaves the previous list, choice and spinner unchanged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A fresh PoiInfo is built rather than editing the old one, which may be a list entry
            // or the object passed to showLoacationMap.
            mCurentInfo = new PoiInfo();
            mCurentInfo.address = result.getAddress();
            mCurentInfo.location = result.getLocation();
            mCurentInfo.name = "[位置]";
            mPoiInfoList.clear();
            mPoiInfoList.add(mCurentInfo);
            // Nearby POIs go after the centre entry at index 0; a spot with none has a null list.
            if (result.getPoiList() != null) {
                // Adding at size() is the same as appending after the centre entry.
                mPoiInfoList.addAll(mPoiInfoList.size(), result.getPoiList());
            }
            mListView.setDataList(mPoiInfoList);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Only a finger lift starts a lookup, so a whole drag sends one request, for the point
        // under the centre at the moment of lifting.
        if (event.getAction() == MotionEvent.ACTION_UP && mCenterPoint != null) {
            // The projection turns the fixed centre screen point into the coordinate now shown
            // there.
            LatLng currentLatLng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void setLocationListener(LocationMapListener l) {
        mListener = l;
    }

    /**
     * Gets the chosen address and coordinate, or two nulls from the back button.
     */
    public interface LocationMapListener {
        void onLocated(String address, LatLng latLng);
    }
}
