/*
 * Full-width dialog anchored to the bottom, with a map view for picking a place and a search
 * overlay above it that starts hidden. The map view asks for the overlay through its overridden
 * showSearchView. A searched place is handed back to the map. When the map reports a location, the
 * dialog passes it to the outside listener and dismisses itself.
 */
package com.app.lezhur.ui.general;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Dialog for picking a location on a map, with a search view on top.
 */
public class LocationDialog extends Dialog 
		implements LocationMapView.LocationMapListener, LocationSearchView.LocationSearchListener {

	public LocationDialog(Context context) {
		super(context, R.style.general__shared__full_screen_dialog);
		
		FrameLayout contentView = new FrameLayout(context);
		
		// Both views are built from the app's top activity, not from the dialog's own context.
		mMapView = new LocationMapView(LeZhurApp.get().getTopActivity()) {
			@Override
			protected void showSearchView() {
				mSearchView.setShowSearch(true);
			}
		};
		mSearchView = new LocationSearchView(LeZhurApp.get().getTopActivity());
		
		mMapView.setLocationListener(this);
		mSearchView.setLocationSearchListener(this);
		contentView.addView(mMapView, 0, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		// Index 1 puts the search view above the map. It stays invisible until the map asks for
		// it.
		contentView.addView(mSearchView, 1, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		mSearchView.setVisibility(View.INVISIBLE);
		
		setContentView(contentView);
		
		Window window = getWindow();
		window.setWindowAnimations(R.style.general__shared__spirt_dialog_animation);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
		getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void setLocationListener(LocationMapView.LocationMapListener l) {
		mListener = l;
	}

	@Override
	public void onLocationSearched(PoiInfo poi) {
		// The overlay is hidden even when nothing was picked. A null result leaves the map as it
		// was.
		mSearchView.setShowSearch(false);
		
		if (poi != null) {
			mMapView.showLoacationMap(poi);
		}
	}
	
	@Override
	public void onLocated(String address, LatLng latLng) {
		// Forwards only when both the address and the coordinates are present, but the dialog
		// closes in every case.
		if (mListener != null
				&& address != null
				&& latLng != null) {
			mListener.onLocated(address, latLng);
		}
		
		dismiss();
	}

	private LocationMapView mMapView;
	private LocationSearchView mSearchView;
	private LocationMapView.LocationMapListener mListener;
}
