// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView): the map is a renderer
// that cannot be had here. A plain surface: a ground colour, a light grid that moves with the map,
// the my-location dot and a marker at the centre. It starts at the device's position (see
// com.baidu.location.LocationClient); dragging pans the centre by the Projection's linear scale, and
// every touch also goes to the BaiduMap's OnMapTouchListener (after the pan it makes).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private static final int GRID_COLOR = Color.rgb(0xdd, 0xd8, 0xcc);
	private static final int LOCATION_COLOR = Color.rgb(0x1e, 0x88, 0xe5);
	private static final int MARKER_COLOR = Color.rgb(0xe5, 0x39, 0x35);

	private final BaiduMap mMap;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mDensity;
	private float mLastX, mLastY;

	public MapView(Context context) {
		super(context);
		BDLocation here = new LocationClient(context).getLastKnownLocation();
		mMap = new BaiduMap(this, new LatLng(here.getLatitude(), here.getLongitude()));
		mDensity = context.getResources().getDisplayMetrics().density;
		setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
		setWillNotDraw(false);
	}

	/** The plain map holds nothing to free. */
	public void onDestroy() {
	}

	/** The plain map has no zoom controls to show. */
	public void showZoomControls(boolean show) {
	}

	public BaiduMap getMap() {
		return mMap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mMap.getMapStatus().targetScreen.set(w / 2, h / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
			MapStatus status = mMap.getMapStatus();
			double scale = status.degreesPerPixel();
			status.target = new LatLng(status.target.latitude + (event.getY() - mLastY) * scale,
					status.target.longitude - (event.getX() - mLastX) * scale);
			invalidate();
		}
		mLastX = event.getX();
		mLastY = event.getY();
		mMap.onTouch(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		MapStatus status = mMap.getMapStatus();
		double scale = status.degreesPerPixel();
		float step = 48 * mDensity;
		mPaint.setColor(GRID_COLOR);
		mPaint.setStrokeWidth(mDensity);
		float x0 = (float) (status.targetScreen.x - (status.target.longitude / scale) % step);
		float y0 = (float) (status.targetScreen.y + (status.target.latitude / scale) % step);
		for (float x = x0 % step; x < getWidth(); x += step) {
			canvas.drawLine(x, 0, x, getHeight(), mPaint);
		}
		for (float y = y0 % step; y < getHeight(); y += step) {
			canvas.drawLine(0, y, getWidth(), y, mPaint);
		}
		MyLocationData location = mMap.getShownLocation();
		if (location != null) {
			Point dot = mMap.getProjection().toScreenLocation(new LatLng(location.latitude, location.longitude));
			mPaint.setColor(LOCATION_COLOR);
			canvas.drawCircle(dot.x, dot.y, 12 * mDensity, mPaint);
		}
		mPaint.setColor(MARKER_COLOR);
		canvas.drawCircle(status.targetScreen.x, status.targetScreen.y, 7 * mDensity, mPaint);
	}
}
