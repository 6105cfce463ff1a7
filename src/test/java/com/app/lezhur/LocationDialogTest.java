/*
 * Opens the location dialog three times in one test and checks what OK reports through the
 * listener: first the device fix with the first list row as its address, then the map centre after
 * a drag, then a place picked from a keyword search. A second test moves the fix to 0,0 through a
 * system property and expects the list to hold just the address.
 */
package com.app.lezhur;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.tap;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.general.CustomListView;
import com.app.lezhur.ui.general.LocationDialog;
import com.app.lezhur.ui.general.LocationMapView;
import com.app.lezhur.ui.general.LocationSearchView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking a place as the order and authentication pages open the dialog: the device's fix, the
 * reverse-geocoded address, a drag of the map, a keyword search and OK.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDialogTest {
	/**
	 * What the last OK reported; open() clears both so each check sees only the dialog just
	 * opened.
	 */
	private String mAddress;
	private LatLng mLatLng;

	@Test
	public void theFixDragAndSearchGiveTheAddressThatOkReports() {
		Screens.startMain();
		LocationDialog dialog = open();
		View root = dialog.getWindow().getDecorView();
		LocationMapView mapView = find(root, LocationMapView.class);
		View progress = mapView.findViewById(R.id.general__location_map_view__progress);
		// Gives the fix and the address lookup time to arrive on the main looper before the rows
		// are read.
		idle(500);
		// rows() lists every text view of the list depth first, so index 0 is the address row that
		// the later checks compare with.
		List<TextView> places = rows(find(mapView, CustomListView.class));
		assertTrue("the address, then the places near it", places.size() > 1);
		assertEquals(View.GONE, progress.getVisibility());
		mapView.findViewById(R.id.general__location_map_view__ok).performClick();
		LatLng fix = LeZhurApp.get().getLatLng();
		assertEquals(places.get(0).getText().toString(), mAddress);
		assertEquals(fix.latitude, mLatLng.latitude, 1e-9);
		assertEquals(fix.longitude, mLatLng.longitude, 1e-9);
		assertFalse(dialog.isShowing());

		dialog = open();
		mapView = find(dialog.getWindow().getDecorView(), LocationMapView.class);
		idle(500);
		String before = rows(find(mapView, CustomListView.class)).get(0).getText().toString();
		MapView map = find(mapView, MapView.class);
		long t = SystemClock.uptimeMillis();
		// Down at (100, 100), then two moves of 50 pixels right and down, ending at (200, 200).
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 150, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, 200, 0));
		idle(500);
		String dragged = rows(find(mapView, CustomListView.class)).get(0).getText().toString();
		assertNotEquals(before, dragged);
		mapView.findViewById(R.id.general__location_map_view__ok).performClick();
		assertEquals(dragged, mAddress);
		assertTrue("dragged right and down: the centre moved west and north",
				mLatLng.longitude < fix.longitude && mLatLng.latitude > fix.latitude);

		dialog = open();
		root = dialog.getWindow().getDecorView();
		mapView = find(root, LocationMapView.class);
		LocationSearchView searchView = find(root, LocationSearchView.class);
		idle(500);
		mapView.findViewById(R.id.general__location_map_view__edit).performClick();
		assertEquals(View.VISIBLE, searchView.getVisibility());
		((EditText) searchView.findViewById(R.id.general__location_search_view__edit)).setText("咖啡");
		idle(500);
		CustomListView<?> found = find(searchView, CustomListView.class);
		places = rows(found);
		assertFalse(places.isEmpty());
		for (TextView place : places) {
			assertTrue(place.getText().toString().contains("咖啡"));
		}
		// Taps the second text row through the list, at its middle, as a finger would; the search
		// view then hides and the map moves to that place.
		tap(found, places.get(1));
		idle(500);
		assertEquals(View.INVISIBLE, searchView.getVisibility());
		// Read before OK, as the centre that the reported coordinates must match.
		MapStatus status = find(mapView, MapView.class).getMap().getMapStatus();
		mapView.findViewById(R.id.general__location_map_view__ok).performClick();
		assertEquals(rows(find(mapView, CustomListView.class)).get(0).getText().toString(), mAddress);
		assertEquals("the map is centred on the picked place", status.target.latitude, mLatLng.latitude, 1e-9);
		assertEquals(status.target.longitude, mLatLng.longitude, 1e-9);
		// With a delta, this passes only when the two latitudes differ by more than 1e-6, so the
		// pick moved away from the fix.
		assertNotEquals(fix.latitude, mLatLng.latitude, 1e-6);
	}

	@Test
	public void aSpotWithNoPlacesNearListsItsAddressAlone() {
		Screens.startMain();
		// Set before the dialog opens and cleared in finally, since system properties last for the
		// whole JVM and would reach later tests.
		System.setProperty(LocationClient.LOCATION_PROPERTY, "0,0");
		try {
			LocationMapView mapView = find(open().getWindow().getDecorView(), LocationMapView.class);
			idle(500);
			// Only the address row: no places near 0,0.
			assertEquals(1, rows(find(mapView, CustomListView.class)).size());
			assertEquals(View.GONE, mapView.findViewById(R.id.general__location_map_view__progress).getVisibility());
		} finally {
			System.clearProperty(LocationClient.LOCATION_PROPERTY);
		}
	}

	private LocationDialog open() {
		mAddress = null;
		mLatLng = null;
		// The listener stores each OK report for the assertions.
		LocationDialog dialog = new LocationDialog(LeZhurApp.get().getTopActivity());
		dialog.setLocationListener(new LocationMapView.LocationMapListener() {
			@Override
			public void onLocated(String address, LatLng latLng) {
				mAddress = address;
				mLatLng = latLng;
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Collects v and every text view under it, parents before children, in child order.
	 */
	private static List<TextView> rows(View v) {
		List<TextView> rows = new ArrayList<TextView>();
		if (v instanceof TextView) {
			rows.add((TextView) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); ++i) {
			rows.addAll(rows(((ViewGroup) v).getChildAt(i)));
		}
		return rows;
	}
}
