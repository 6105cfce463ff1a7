/*
 * Two-column list with 10dp row, column and edge spacing that registers itself as its own scroll
 * listener. On each scroll it fades the title view's background from transparent to white as the
 * content moves past the title. Only onScroll acts, and setHeaderViewMultColor(false) turns the
 * fade off.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.app.ui.gesture.Scrollable;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.WebListView;

public class CustomWebListView extends WebListView implements Scrollable.OnScrollListener  {

	private boolean mHeaderViewMultColor = true;
	
	public CustomWebListView(Context context) {
		this(context, null);
	}
	
	public CustomWebListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int normalSpacing = UiUtils.dip2px(context, 10);
		setNumColumns(2);
		setRowSpacing(normalSpacing);
		setColumnSpacing(normalSpacing);
		setListPadding(normalSpacing, normalSpacing, normalSpacing, normalSpacing);
		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(Scrollable view, Scrollable.ScrollState oldState,
			Scrollable.ScrollState newState) {
		
	}

	@Override
	public void onScroll(Scrollable view, boolean viewportChanged) {
		
		View titleView = getTitleView();
		if(null != titleView && mHeaderViewMultColor){
			View hatBodyView = getHatBodyView();
			// title fades from transparent to white as the list scrolls past it
			int top = titleView.getHeight() + (hatBodyView == null?0:(hatBodyView.getHeight()/2));
			int dist = getViewportBounds().top;
			// When top is 0, any positive dist goes to the white branch, so the division below
			// only runs with 0 < dist < top.
			if(dist <= 0){
				titleView.setBackgroundColor(Color.TRANSPARENT);
			}else if(dist >= top){
				titleView.setBackgroundColor(Color.WHITE);
			}else{
				float factor = (float)dist / top;
				titleView.setBackgroundColor(Color.argb(Math.round(255 * factor), 255, 255, 255));
			}
		}
	}

	public void setHeaderViewMultColor(boolean headerViewMultColor) {
		this.mHeaderViewMultColor = headerViewMultColor;
	}

	
}
