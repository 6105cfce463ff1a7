/*
 * Tab bar with a pink indicator 2dp thick whose tabs are TextViews inflated from a shared item
 * layout, each labeled with the given title and appended through addPagesTabView.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;

public class CustomPagesTabBar extends PagesTabBar {

	public CustomPagesTabBar(Context context) {
		this(context, null);
	}
	
	public CustomPagesTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndicatorAttr(Color.parseColor("#e23f6e"),
				UiUtils.dip2px(context, 2));
	}
	
	public void addPagesTab(String title){
		// With attachToRoot false, inflate returns the TextView itself rather than this bar, so
		// the cast holds and addPagesTabView does the adding.
		TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(
				R.layout.general__linear_tab_item_view, this, false);
		textView.setText(title);
		addPagesTabView(textView);
	}

}
