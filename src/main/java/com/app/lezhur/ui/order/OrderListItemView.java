/*
 * List row for one order: it shows the service picture, the dresser's name, the order id,
 * attributes, status and a two-colour paid price, and draws a thin grey line along its top and
 * bottom edges. Callers fill it through the setters. The action view is hidden at construction and
 * no setter here shows it.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.utils.MultiColorTextUtils;

public class OrderListItemView extends FrameLayout {
	private TextView mNameView;
	private TextView mOrderIdView;
	private TextView mAttrView;
	private TextView mPriceView;
	private TextView mStatusView;
	private TextView mActionView;
	private PicView mPicView;
	private Paint mPaint = new Paint();
	
	public OrderListItemView(Context context) {
		super(context);
		// Without this, a FrameLayout with no background skips its own draw step, and the border
		// lines in draw() would never appear.
		setWillNotDraw(false);
		mPaint.setColor(Color.parseColor("#e0e0e0"));
		
		inflate(context, R.layout.order__order_list_item_view, this);
		mNameView = (TextView) findViewById(R.id.order__order_list_item_view__name);
		mOrderIdView = (TextView) findViewById(R.id.order__order_list_item_view__orderid);
		mAttrView = (TextView) findViewById(R.id.order__order_list_item_view__attr);
		mPriceView = (TextView) findViewById(R.id.order__order_list_item_view__price);
		mStatusView = (TextView) findViewById(R.id.order__order_list_item_view__status);
		mActionView = (TextView) findViewById(R.id.order__order_list_item_view__action);
		mPicView = (PicView) findViewById(R.id.order__order_list_item_view__icon);
		mPicView.setPicStretch(PicStretch.SCALE_FILL);
		mActionView.setVisibility(View.INVISIBLE);
	}
	
	public void setOrderId(String id) {
		mOrderIdView.setText(id);
	}
	
	public void setStatus(String status) {
		mStatusView.setText(status);
	}
	
	public void setPrice(float price) {
		// The label is grey and the amount pink; 88 shows as "¥88.0" because Float.toString keeps
		// one decimal.
		MultiColorTextUtils.setMultColorText(
				mPriceView, "实付款： ", "#777777", "¥" + Float.toString(price), "#fe6497");
	}
	
	public void setDresserName(String name) {
		mNameView.setText("化妆师" + "：" + name);
	}
	
	public void setOrderAttr(String attr) {
		mAttrView.setText(attr);
	}
	
	public void setOrderPic(String pic) {
		mPicView.setPicUri(pic);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Drawn after super.draw, so the 2-pixel lines lie over the children; the second one
		// covers the bottom two pixel rows, from getHeight()-2 to getHeight().
		canvas.drawRect(0, 0, getWidth(), 2, mPaint);
		canvas.drawRect(0, getHeight()-2, getWidth(), getHeight(), mPaint);
	}
}
