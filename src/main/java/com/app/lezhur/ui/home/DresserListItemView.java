/*
 * Inflates one row of the dresser list and caches its name, star, price, picture, distance and
 * level views once in the constructor. Each setter then formats one value and writes it into its
 * cached view.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.SeviceLevelView;

import java.text.DecimalFormat;

public class DresserListItemView extends FrameLayout {
    private TextView mNameView;
    private TextView mStarView;
    private TextView mPriceView;
    private MiddleFaceView mFaceView;
    private TextView mDistanceView;
    private SeviceLevelView mLevelView;
    
	public DresserListItemView(Context context) {
		super(context);
		inflate(context, R.layout.home__dresser_list_item_view, this);
		mNameView=(TextView) findViewById(R.id.home_dresser_list_item_view__name);
		mStarView=(TextView) findViewById(R.id.home_dresser_list_item_view__star);
		mPriceView=(TextView) findViewById(R.id.home_dresser_list_item_view__price);
		mFaceView=(MiddleFaceView) findViewById(R.id.home_dresser_list_item_view__icon);
		mDistanceView=(TextView) findViewById(R.id.home_dresser_list_item_view__distance);
		mLevelView=(SeviceLevelView) findViewById(R.id.home_dresser_list_item_view__service_level);
	}
	
	public void setServicelevel(int level){
		mLevelView.setSeviceLevel(level);
	}
	
	public void setDresserStar(String star){
		// Wraps the value in parentheses, so "abc" shows as "(abc)".
		mStarView.setText("("+star+")");
	}
	
	public void setDresserName(String name){
		mNameView.setText(name);
	}
	
	public void setDresserPrice(String price){
		// Prefixes the 均价： label and shows the price string as given.
		mPriceView.setText("均价："+price);
	}
	
	/**
	 * The distance is divided by 1000 before the "km" suffix, so 1234 gives "1.2" and 500 gives
	 * "0.5".
	 */
	public void setDistance(double distance){
		// The "0.0" pattern keeps at least one integer digit and exactly one decimal and rounds
		// half-even, so 1250 becomes 1.25 and shows as "1.2".
		DecimalFormat decimalFormat=new DecimalFormat("0.0");
		mDistanceView.setText("距您"+decimalFormat.format(distance/1000)+"km");
	}
	
	public void setDresserIcon(String iconUri,boolean isVip){
		mFaceView.setUser(iconUri,isVip);
	}
}
