/*
 * One row of the blog list: it inflates a fixed layout and exposes setters that BlogListView's
 * adapter calls each time it binds a blog. The picture is cropped to fill its frame, and the
 * description text carries a drop shadow.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.account.SmallFaceView;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;

public class BlogListItemView extends RelativeLayout {

	private PicView mPicView;
	private TextView mDesView;
	private TextView mNameView;
	private TextView mTimeView;
	private SmallFaceView mFaceView;
	private TextView mImageNumView;
	private TextView mLikeView;
	private TextView mCommentView;
	
	public BlogListItemView(Context context) {
		super(context);
		// The layout is inflated into this view itself, so the findViewById calls below search
		// only this row.
		inflate(context, R.layout.discover__discover_list_item_view, this);
		
		mPicView = (PicView)findViewById(R.id.discover__discover_list_item_view__image);
		mPicView.setPicStretch(PicStretch.SCALE_CROP);
		mDesView = (TextView)findViewById(R.id.discover__discover_list_item_view__des);
		mNameView = (TextView)findViewById(R.id.discover__discover_list_item_view__name);
		mTimeView = (TextView)findViewById(R.id.discover__discover_list_item_view__time);
		mFaceView = (SmallFaceView)findViewById(R.id.discover__discover_list_item_view__icon);
		mImageNumView = (TextView)findViewById(R.id.discover__discover_list_item_view__image_num);
		mLikeView = (TextView)findViewById(R.id.discover__discover_list_item_view__like);
		mCommentView = (TextView)findViewById(R.id.discover__discover_list_item_view__comment);
	
		// Black shadow with a 20px blur radius, offset 10px right and 10px down.
		mDesView.setShadowLayer(20, 10, 10, Color.BLACK);
	}
	
	public void setTime(String timeDesc) {
		mTimeView.setText(timeDesc);
	}
	
	public void setDescription(String des) {
		mDesView.setText(des);
	}
	
	/**
	 * The count is written, but the view stays INVISIBLE, which still reserves its space in the
	 * layout.
	 */
	public void setImageCount(int imageCount) {
		mImageNumView.setText(Integer.toString(imageCount));
		mImageNumView.setVisibility(INVISIBLE);
	}
	
	public void setImage(String picUri) {
		mPicView.setPicUri(picUri);
	}
	
	/**
	 * The face view gets the caller's listener, so each bind replaces the click target of a reused
	 * row.
	 */
	public void setUser(String name, String uri, View.OnClickListener c) {
		mNameView.setText(name);
		mFaceView.setUser(uri, false);
		mFaceView.setOnClickListener(c);
	}
	
	public void setLikeAttr(boolean isLike, int likeNum, View.OnClickListener c) {
		mLikeView.setOnClickListener(c);
		mLikeView.setSelected(isLike);
	}
	
	public void setCommuntNum(int communtNum) {
	}
}
