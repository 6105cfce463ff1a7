/*
 * Shows a horizontal row of equal-width text tabs and a bar under the selected one. The bar glides
 * from the old tab to the new one. selectTab records the old and new indices, starts a short
 * animation, updates the tabs' selected states and notifies the listener. draw reads the
 * animation's progress every frame and places the bar between the two tabs' text-width rectangles.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;

/**
 * 横线排列的Tab标签
 */
public class LinearTabsView extends LinearLayout {

	public LinearTabsView(Context context) {
		this(context, null);
	}

	public LinearTabsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinearTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Needed so draw() runs and paints the indicator on top of the tabs.
		setWillNotDraw(false);
		setOrientation(HORIZONTAL);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#e23f6e"));

		mSelectTabIndex = 0;
		mOldSelectTabIndex = mSelectTabIndex;

		setStaticTransformationsEnabled(true);
	}
	
	/**
	 * Add tab name.
	 */
	public void addTab(String tabName) {
		TextView tabNameView = (TextView) LayoutInflater.from(getContext())
				.inflate(R.layout.general__linear_tab_item_view, this, false);
		tabNameView.setText(tabName);
		// Width 0 with weight 1 gives every tab an equal share of the row.
		addView(tabNameView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
		
		// Read after addView, so tabCount - 1 is this tab's own index. The third tab added sees a
		// count of 3 and selects index 2.
		final int tabCount = getChildCount();
		tabNameView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(tabCount - 1);
			}
		});
	}
	
	/**
	 * Set tab selected listener.
	 */
	public void setTabSelectedListener(TabSelectedListener l) {
		mListener = l;
	}
	
	/**
	 * Select tab according to index.
	 */
	public void selectTab(final int index) {
		// Indices out of range are ignored. The same index is not filtered out, so reselecting a
		// tab still animates and calls the listener with old equal to new.
		if (index >= getChildCount()
				|| index < 0) {
			return;
		}
		
		mOldSelectTabIndex = mSelectTabIndex;
		mSelectTabIndex = index;
		
		// Both indices are set first because draw interpolates from mOldSelectTabIndex to
		// mSelectTabIndex.
		animateIndicator();
		
		getChildAt(mOldSelectTabIndex).setSelected(false);
		getChildAt(mSelectTabIndex).setSelected(true);
		
		if (mListener != null) {
			mListener.onTabSelectedChanged(mOldSelectTabIndex, mSelectTabIndex);
		}
	}
	
	/**
	 * Draw indicator below selected tab.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// The alpha value from the animation is used as a 0..1 progress, not as transparency. With
		// no running animation it stays 1, so the bar sits under the selected tab.
		float alpha = 1f;
		long time = AnimationUtils.currentAnimationTimeMillis();
		if (mIndicatorAnim != null
				&& !mIndicatorAnim.hasEnded()) {
			// start() leaves the start time unset, so the clock starts on the first frame drawn.
			if (!mIndicatorAnim.hasStarted()) {
				mIndicatorAnim.setStartTime(time);
			}
			mIndicatorAnim.getTransformation(time, mDrawingTransform);
			alpha = mDrawingTransform.getAlpha();
		
			// Requests another frame until the animation ends. At the end the listener clears
			// mIndicatorAnim.
			invalidate();
		}
		
		final Rect dRect = indicatorRectOfTab(mSelectTabIndex);
		final Rect sRect = indicatorRectOfTab(mOldSelectTabIndex);
		
		// Linear blend of the two rects. At progress 0.5, with the old left at 100 and the new
		// left at 300, the bar's left edge is 200.
		final float left = sRect.left + (dRect.left - sRect.left) * alpha;
		final float top = sRect.top + (dRect.top - sRect.top) * alpha;
		final float right = sRect.right + (dRect.right - sRect.right) * alpha;
		final float bottom = sRect.bottom + (dRect.bottom - sRect.bottom) * alpha;
		
		canvas.drawRect(left, top, right, bottom, mPaint); 
	}
	
	public static interface TabSelectedListener {
		/**
		 * Call back for tab selected.
		 */
		void onTabSelectedChanged(int oldIndex, int newIndex);
	}
	
	private void animateIndicator() {
		mIndicatorAnim = new AlphaAnimation(0f, 1f);
		mIndicatorAnim.setFillAfter(true);
		mIndicatorAnim.setDuration(200L);
		mIndicatorAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mIndicatorAnim = null;
			}
		});
		mIndicatorAnim.start();
		
		invalidate();
	}
	
	/**
	 * Get indicator rect of specified tab.
	 */
	private Rect indicatorRectOfTab(int tabIndex) {
		// An out-of-range index gives an empty rect at 0,0. This is what the old index falls back
		// to if its tab no longer exists.
		Rect tabIndicatorRect = new Rect();
		if (tabIndex >= getChildCount()
				|| tabIndex < 0) {
			return tabIndicatorRect;
		}
		
		final TextView tabNameView = (TextView) getChildAt(tabIndex);
		
		// The bar is as wide as the tab's text, not the tab, and is centred under the tab. A tab
		// at left 0 and width 200 with text 80 wide gives a bar from 60 to 140, in the bottom 5
		// pixels of the view.
		int width = Math.round(tabNameView.getPaint().measureText(
				tabNameView.getText().toString()));
		
		int centerLeft = tabNameView.getLeft() + tabNameView.getWidth()/2;
		
		tabIndicatorRect.set(centerLeft - width/2,
				getHeight() - 5, centerLeft + width/2, getHeight());
		
		return tabIndicatorRect;
	}
	
	private TabSelectedListener mListener;
	private int mSelectTabIndex;
	private int mOldSelectTabIndex;
	private Paint mPaint;
	private AlphaAnimation mIndicatorAnim = null;
	private Transformation mDrawingTransform = new Transformation();
}
