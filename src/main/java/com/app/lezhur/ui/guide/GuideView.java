/*
 * Builds an onboarding guide on top of PagesView: four pages made from a picture layout, then a
 * last page from an exit layout that has a button. A tap anywhere on the view calls showNext. The
 * exit button calls the OnBackListener given at construction. After the pages are drawn, draw
 * paints one dot per child, and the dot whose index equals getShowingPageIndex is brighter.
 */
package com.app.lezhur.ui.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.ilezhur.R;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.PagesView;
import com.app.lezhur.ui.general.RoundRectDrawable;
import com.app.ui.utils.UiUtils;

public class GuideView extends PagesView {
	
	private Paint mPaint;
	private HeaderView.OnBackListener mListener;

	public GuideView(Context context,HeaderView.OnBackListener listener) {
		super(context);
		
		mListener=listener;
		
		// Needed so the overridden draw runs at all, because a view flagged will-not-draw skips
		// its own draw pass and the dots would never appear.
		setWillNotDraw(false);
		
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		
		
		addGuidePage(R.drawable.guide__guide__pic_1,R.drawable.guide__guide__tex_1);
		addGuidePage(R.drawable.guide__guide__pic_2,R.drawable.guide__guide__tex_2);
		addGuidePage(R.drawable.guide__guide__pic_3,R.drawable.guide__guide__tex_3);
		addGuidePage(R.drawable.guide__guide__pic_4,R.drawable.guide__guide__tex_4);
		addPageView(genExitPageView(R.drawable.guide__guide__pic_5,R.drawable.splash__splash__tips), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		setOnClickListener(new OnClickListener() {
			
			@Override 
			public void onClick(View v) {
				showNext();
			}
		});
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		// page indicator dots, centered near the bottom of the visible page
		final int childCount=getChildCount();
		int r=UiUtils.dip2px(getContext(), 5);
		int iMargin=r;
		// Each dot has diameter 2r and dots are r apart, so with r = 10 px and 5 children the row
		// is 5*20 + 4*10 = 140 px wide.
		int gridWidth=(r<<1)*childCount+iMargin*(childCount-1);
		
		// Adding getScrollX keeps the row centred on the visible area while the content is
		// scrolled; in the example above dot i is centred at xOffset + i*30 + 10.
		int xOffset=(getWidth()-gridWidth)/2+getScrollX();
		int yOffset=getHeight()-UiUtils.dip2px(getContext(), 80);
		
		for(int i=0;i<childCount;++i){
			mPaint.setColor(Color.argb(getShowingPageIndex()==i?200:80, 255, 255, 255));
			canvas.drawCircle(xOffset+i*((r<<1)+iMargin)+r, yOffset, r, mPaint);
		}
	}
	
	private void addGuidePage(int dr_id,int tex_id){
		addPageView(genPageView(dr_id,tex_id), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	private View genPageView(int dr_id,int tex_id){
		// Inflated with a null root, so the layout's own params are dropped, which is why
		// MATCH_PARENT params are passed explicitly when pages are added.
		View view=LayoutInflater.from(getContext()).inflate(R.layout.guide__guide__view, null);
		((ImageView)view.findViewById(R.id.guide__guide__view__img0)).setImageResource(dr_id);
		((ImageView)view.findViewById(R.id.guide__guide__view__img1)).setImageResource(tex_id);
		
		return view;
	}
	
	private View genExitPageView(int dr_id,int tex_id){
		View view=LayoutInflater.from(getContext()).inflate(R.layout.guide__guide_exit__view, null);
		((ImageView)view.findViewById(R.id.guide__guide_exit__view__img0)).setImageResource(dr_id);
		((ImageView)view.findViewById(R.id.guide__guide_exit__view__img1)).setImageResource(tex_id);
		
		View btnView=view.findViewById(R.id.guide__guide_exit__view__text);
		btnView.setVisibility(View.VISIBLE);

		btnView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mListener is not checked here and must be non-null by the time this button is
				// tapped.
				mListener.onBack();
			}
		});
		
		float radius=UiUtils.px2dip(getContext(),50);
		btnView.setBackground(new RoundRectDrawable(radius,radius,Color.argb(80, 255, 255, 255)));
		
		return view;
	}

}
