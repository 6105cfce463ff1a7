/*
 * Builds one row from an inflated layout holding a label, an icon, a secondary count or badge text
 * and a second icon, and paints a light gray divider under it. The constructor inflates the layout
 * before the four lookups, and every setter and hide method then works on those children. Callers
 * fill the row through the setters. They may hide the count or the icon, and a later
 * setItemNoticeNum makes the count text visible again.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ilezhur.R;

public class CustomItemView extends FrameLayout
{
	private Paint mPaint = new Paint();
	private TextView mItemTextView;
	private TextView mMoreTextView;
	
	private ImageView mItemIconView;
	private ImageView mMoreIconView;


	public CustomItemView(Context context) {
		this(context, null);
	}
	
	public CustomItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup with this flag set may skip its own draw pass, and the overridden draw
		// below, which paints the divider, would then never run.
		setWillNotDraw(false);
		mPaint.setColor(Color.parseColor("#e0e0e0"));
		inflate(context, R.layout.general__share__custom_item_view, this);
		mItemTextView = (TextView)findViewById(R.id.general__share__custom_item_view__text);
		mMoreTextView = (TextView)findViewById(R.id.general__share__custom_item_view__more_text);
		mItemIconView = (ImageView)findViewById(R.id.general__share__custom_item_view__icon);
		mMoreIconView = (ImageView)findViewById(R.id.general__share__custom_item_view__more_icon);
		
	}
	public void hideNumView(){
		mMoreTextView.setVisibility(View.GONE);
	}
	
	public void hideIconView(){
		this.mItemIconView.setVisibility(View.GONE);
	}
	
	public void setItemIcon(int resId){
		this.mItemIconView.setImageResource(resId);
	}
	
	public void setItemMoreIcon(int resId){
		this.mMoreIconView.setImageResource(resId);
	}
	
	public void setItemText(String text){
		mItemTextView.setText(text);
	}
	
	public void setItemMoreNum(int num){
		mMoreTextView.setText(Integer.toString(num));
	}
	
	/**
	 * Each call builds a fresh badge drawable for the count text's background and forces that text
	 * visible, undoing an earlier hideNumView.
	 */
	public void setItemNoticeNum(int num){
		NoticeNumDrawable drawable = new NoticeNumDrawable(getContext());
		drawable.setNoticeNum(num);
		mMoreTextView.setBackgroundDrawable(drawable);
		mMoreTextView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void draw(Canvas canvas){
		// The children are drawn first so the divider sits on top of them; at height minus 2 it
		// stays inside the bounds, for example y = 98 in a 100px row.
		super.draw(canvas);
		// bottom divider line
		canvas.drawLine(0, getHeight()-2, getWidth(), getHeight()-2, mPaint);
	}
}
