/*
 * Inflates one coupon row and offers setters for its price, formatted end date and usable or
 * unusable icon; CouponView calls all three each time it binds a row.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.utils.DateUtils;

public class CouponListItemView extends FrameLayout {
	private TextView mPriceView;
	private TextView mTimeView;
	private ImageView mStatusView;

	public CouponListItemView(Context context) {
		super(context);
		inflate(context, R.layout.personal__coupon_item_view, this);
		mPriceView = (TextView) findViewById(R.id.personal__coupon_list_item_view__price);
		mTimeView = (TextView) findViewById(R.id.personal__coupon_list_item_view__time);
		mStatusView = (ImageView) findViewById(R.id.personal__coupon_list_item_view__status);
	}
	
	public void setShowPrice(float price) {
		// Float.toString shows the raw float value, so a price of 10 is displayed as "10.0".
		mPriceView.setText(Float.toString(price));
	}

	public void setShowEndTime(long time) {
		mTimeView.setText(DateUtils.formatDate(time));
	}
	
	public void setCanUse(boolean canUse) {
		mStatusView.setImageResource(canUse?R.drawable.general__share__coupon_enable:R.drawable.general__share__coupon_disable);
	}
}
