/*
 * Inflates a layout of twelve tappable views and maps each view id to one Constellation constant.
 * A tap forwards that constant to the single registered ConstellationSelectedListener, and taps
 * made while no listener is set are ignored. Calling the setter again replaces the previous
 * listener, and passing null stops forwarding.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.app.ilezhur.R;
import com.app.lezhur.ui.utils.ConstellationUtils;

public class ConstellationView extends FrameLayout{
	private ConstellationSelectedListener mListener;
	
	public ConstellationView(Context context) {
		this(context, null);
	}

	public ConstellationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.home__constellation_view, this);
		
		// Every id must exist in the inflated layout; otherwise findViewById returns null and the
		// constructor fails with a NullPointerException.
		this.handleViewOnClickEvent(R.id.home__constellation_view__baiyang, ConstellationUtils.Constellation.白羊座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__jinniu, ConstellationUtils.Constellation.金牛座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__shuangzi, ConstellationUtils.Constellation.双子座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__juxie, ConstellationUtils.Constellation.巨蟹座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__shizi, ConstellationUtils.Constellation.狮子座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__chunv, ConstellationUtils.Constellation.处女座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__tiancheng, ConstellationUtils.Constellation.天秤座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__tianxie, ConstellationUtils.Constellation.天蝎座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__sheshou, ConstellationUtils.Constellation.射手座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__mojie, ConstellationUtils.Constellation.魔羯座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__shuiping, ConstellationUtils.Constellation.水瓶座);
		this.handleViewOnClickEvent(R.id.home__constellation_view__shuangyu, ConstellationUtils.Constellation.双鱼座);
		
	}
	
	public void setConstellationSelectedListener(ConstellationSelectedListener listener) {
		this.mListener=listener;
	}
	
	/**
	 * 申明星座选择的监听器
	 * 
	 * */
	public interface ConstellationSelectedListener{
		void onConstellationSelected(ConstellationUtils.Constellation constellation);
	}
	
	/**
	 * The anonymous listener captures the final constant, so each view keeps its own value.
	 * mListener is read at click time rather than now, which is why a listener set after
	 * construction still receives clicks.
	 */
	private void handleViewOnClickEvent(int resId,final ConstellationUtils.Constellation constellation){
		this.findViewById(resId).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onConstellationSelected(constellation);
				}
			}
		});
	}
	
}
