/*
 * List row for one comment. It inflates its layout once, keeps references to the name, xz, time,
 * avatar, text and pictures views, and offers setters that CommentView calls each time it binds a
 * comment into this row, including a reused one.
 */
package com.app.lezhur.ui.share;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.domain.CustomPic;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.CustomPicsView;

import java.util.List;

public class CommentListItemView extends FrameLayout {
	private TextView mNameView;
	private TextView mXingZuoView;
	private TextView mTimeView;
	private MiddleFaceView mFaceView;
	private TextView mCommentView;
	private CustomPicsView mPicsView;
	
	public CommentListItemView(Context context) {
		super(context);
		inflate(context, R.layout.share__comment_list_item_view, this);
		mNameView=(TextView)findViewById(R.id.share__comment_list_item_view__name);
		mXingZuoView=(TextView)findViewById(R.id.share__comment_list_item_view__xingzuo);
		mTimeView=(TextView)findViewById(R.id.share__comment_list_item_view__time);
		mFaceView=(MiddleFaceView)findViewById(R.id.share__comment_list_item_view__icon);
		mCommentView=(TextView)findViewById(R.id.share__comment_list_item_view__comment);
		mPicsView=(CustomPicsView)findViewById(R.id.share__comment_list_item_view__pics);
	}
	
	public void setPublishTime(String time){
		mTimeView.setText(time);
	}
	
	public void setCommentText(String text){
		mCommentView.setText(text);
	}
	
	/**
	 * Called again with the new comment's pictures whenever CommentView reuses this row.
	 */
	public void setCommentPics(List<CustomPic> pics){
		mPicsView.addCustomPics(pics);
	}
	
	public void setCommentOwerName(String name){
		mNameView.setText(name);
	}
	
	public void setCommentOwerXz(String xz){
		mXingZuoView.setText(xz);
	}
	
	/**
	 * Sets the avatar and its click listener together, so a reused row gets the new comment's
	 * listener.
	 */
	public void setCommentOwerIcon(String url,boolean isVip,OnClickListener listener){
		mFaceView.setUser(url, isVip);
		mFaceView.setOnClickListener(listener);
	}
}
