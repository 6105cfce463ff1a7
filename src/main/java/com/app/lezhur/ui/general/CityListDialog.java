/*
 * Shows a full-screen two-level picker: a list of provinces read from DBManager, and on tapping
 * one either its cities or an immediate result. Both lists sit stacked in one FrameLayout inside
 * the CommonDialog extra-content slot. Selection swaps which list is visible rather than replacing
 * the frame. A final pick dismisses the dialog and then passes an MzCity to the listener set
 * through setMzCitySelectListener, so that listener has to be set before the user taps a final
 * entry.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.constitem.MzCity;
import com.app.lezhur.database.DBManager;
import com.app.lezhur.domain.Province;
import com.app.ui.view.LinearScrollView;

import java.util.List;

public class CityListDialog extends CommonDialog {

	/**
	 * Receives the chosen city; both selection paths call it right after dismiss().
	 */
	private MzCitySelectListener mzCitySelectListener;

	private final LinearScrollView mProvinceView;
	private final LinearScrollView mCityView;

	public CityListDialog(Context context) {
		super(context);
		setTitle("选择城市");

		// Both lists are built the same way: vertical, no scroll thumb, opaque white so the upper
		// one fully hides the one beneath.
		mProvinceView = new LinearScrollView(context);
		mProvinceView.setOrientation(LinearLayout.VERTICAL);
		mProvinceView.setThumbEnabled(false);
		mProvinceView.setBackgroundColor(0xffffffff);
		
		mCityView = new LinearScrollView(context);
		mCityView.setOrientation(LinearLayout.VERTICAL);
		mCityView.setThumbEnabled(false);
		mCityView.setBackgroundColor(0xffffffff);

		// mCityView is added first and mProvinceView second, so the province list draws on top
		// until visibility is swapped.
		FrameLayout layout = new FrameLayout(context);
		layout.addView(mCityView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		layout.addView(mProvinceView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		setExtraContentView(layout);
		showAllProvince();
		// CommonDialog's constructor already sized the window to full width and content height;
		// this later call replaces that with full height so the lists fill the screen.
		getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
	}
	
	public void setMzCitySelectListener(MzCitySelectListener listener) {
		mzCitySelectListener = listener;
	}
	
	private void showAllProvince() {
		List<Province> provices = DBManager.get().queryProvince();
		for (final Province each : provices) {
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// mHasCity decides both whether the row shows its icon and, on tap, whether a city
			// list opens.
			View itemView = genItemView(each.mName, each.mHasCity);
			// The Province is stored as the tag so the click handler reads it back from the
			// clicked view instead of capturing it.
			itemView.setTag(each);
			itemView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					onProvinceSelected((Province) v.getTag());
				}
			});
			// Visibility is reset for each row, leaving the province list shown and the city list
			// hidden.
			mCityView.setVisibility(View.INVISIBLE);
			mProvinceView.setVisibility(View.VISIBLE);
			mProvinceView.addView(itemView, mProvinceView.getChildCount(), lParams);
		}
	}
	
	private void onProvinceSelected(Province province) {
		if (province.mHasCity) {
			// Cities are looked up by the province id.
			List<MzCity> cities = DBManager.get().queryMzCity(province.mId);
			// With no city rows, the province itself becomes the single entry, built from its name
			// and id, so the user still has one row to pick.
			if (cities.size() == 0) {
				cities.add(new MzCity(province.mName, province.mId));
			}
			for (final MzCity each : cities) {
				FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				// City rows pass false, so their icon is hidden.
				View itemView = genItemView(each.getName(), false);
				itemView.setTag(each);
				itemView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						dismiss();
						mzCitySelectListener.onMzCitySelected((MzCity) v.getTag());
					}
				});
				// Showing the city list and hiding the province list makes the cities the visible
				// layer of the shared frame.
				mCityView.setVisibility(View.VISIBLE);
				mProvinceView.setVisibility(View.INVISIBLE);
				mCityView.addView(itemView, mCityView.getChildCount(), lParams);
			}
		} else {
			// A province without cities is a final choice: it is wrapped as an MzCity with its own
			// name and id and returned at once.
			dismiss();
			mzCitySelectListener.onMzCitySelected(new MzCity(province.mName, province.mId));
		}
	}
	
	private View genItemView(String text, boolean showMore) {
		// INVISIBLE rather than GONE keeps the icon's space, so row text lines up whether or not
		// the icon shows.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.general__city_list_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.general__city_list_item_view__icon);
		TextView  textView = (TextView)  view.findViewById(R.id.general__city_list_item_view__text);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		imageView.setVisibility(showMore ? View.VISIBLE : View.INVISIBLE);
		return view;
	}


	/**
	 * Callback for the final choice; the MzCity is either a row from queryMzCity or one built from
	 * a province's name and id.
	 */
	public interface MzCitySelectListener {

		public void onMzCitySelected(MzCity city);
	}
}
