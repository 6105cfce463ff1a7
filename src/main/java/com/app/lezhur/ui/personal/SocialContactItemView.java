/*
 * A list row with a title, an attribute line, an optional top-right label and action text, and
 * either a picture or a face avatar in the same slot. The constructor inflates the layout and
 * caches the child views, and the setters change text and visibility. A grey divider is drawn
 * across the bottom after the children.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;

public class SocialContactItemView extends FrameLayout {
	private TextView mNameView, mAttrView, mActionView, mTopRightView;
	private PicView mPicView;
	private MiddleFaceView mFaceView;
	/**
	 * Paint for the divider; its colour is set in the constructor.
	 */
	private Paint mPaint = new Paint();
	public SocialContactItemView(Context context) {
		super(context);
		// Without this, a ViewGroup can be drawn through dispatchDraw alone, skipping the
		// overridden draw and its divider.
		setWillNotDraw(false);
		mPaint.setColor(Color.parseColor("#dedede"));
		inflate(context,R.layout.personal__social_contant_item_view,this);
		mNameView = (TextView) findViewById(R.id.personal__social_contant_item_view__name);
		mAttrView = (TextView) findViewById(R.id.personal__social_contant_item_view__attr);
		mActionView = (TextView) findViewById(R.id.personal__social_contant_item_view__action);
		mPicView = (PicView) findViewById(R.id.personal__social_contant_item_view__pic);
		mFaceView = (MiddleFaceView) findViewById(R.id.personal__social_contant_item_view__face);
		mTopRightView =(TextView) findViewById(R.id.personal__social_contant_item_view__right_top);
		
		mPicView.setPicStretch(PicStretch.SCALE_FILL);
	}
	
	public void setTitle(String name) {
		mNameView.setText(name);
	}
	
	/**
	 * Once called, the label stays visible; nothing in this class hides it again.
	 */
	public void setRightTopText(String name) {
		mTopRightView.setText(name);
		mTopRightView.setVisibility(View.VISIBLE);
	}
	
	public void setAttr(String attr) {
		mAttrView.setText(attr);
	}
	
	/**
	 * The picture and face share one slot. Showing one makes the other INVISIBLE, so it keeps its
	 * space in the layout.
	 */
	public void setPicUri(String picUri) {
		mPicView.setPicUri(picUri);
		mPicView.setVisibility(View.VISIBLE);
		mFaceView.setVisibility(View.INVISIBLE);
	}
	
	public void setFaceUri(String iconUrl){
		mFaceView.setUser(iconUrl,false);
		mFaceView.setVisibility(View.VISIBLE);
		mPicView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The listener is attached to the action text only, not to the whole row. The action stays
	 * visible after this call.
	 */
	public void setAction(String action, OnClickListener l) {
		mActionView.setText(action);
		mActionView.setOnClickListener(l);
		mActionView.setVisibility(View.VISIBLE);
	}
	@Override
	public void draw(Canvas canvas) {
		// Drawing after super places the divider over any child that reaches the bottom edge.
		super.draw(canvas);
		// Divider band at the bottom, 2 px high. For height 100 it fills from (0, 98) to
		// (width, 100).
		canvas.drawRect(0, getHeight()-2, getWidth(), getHeight(), mPaint);
	}
}
