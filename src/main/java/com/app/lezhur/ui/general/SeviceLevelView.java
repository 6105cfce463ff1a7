/*
 * Draws a row of five level icons, lighting the first ones up to a set level and drawing the rest
 * dark. Both icon kinds are painted at 70% of the lit icon's intrinsic size. onMeasure sizes the
 * view to fit exactly that row plus padding.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.app.ilezhur.R;

public class SeviceLevelView extends View {
    
    private int mLevel = 0;

    private Drawable mHighLigtDrawable;

    private Drawable mDarkDrawable;

    
    public SeviceLevelView(Context context) {
        this(context, null);
    }
    
    public SeviceLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeviceLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDarkDrawable = getResources().getDrawable(R.drawable.general__service_level_normal);
        mHighLigtDrawable = getResources().getDrawable(R.drawable.general__service_level_selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested specs are ignored and an exact size is forced. For a 20×20 icon each slot
        // is 14 px, so the width is padding plus 70.
        int w = getPaddingLeft() + getPaddingRight() + Math.round(0.7f * mHighLigtDrawable.getIntrinsicWidth()) * 5;
        int h = getPaddingTop() + getPaddingBottom() + Math.round(0.7f * mHighLigtDrawable.getIntrinsicHeight());
        
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        int left = getPaddingLeft();
        Drawable d = mHighLigtDrawable;
        int w = Math.round(0.7f * d.getIntrinsicWidth());
        int h = Math.round(0.7f * d.getIntrinsicHeight());
        for (int i = 0; i < 5; i++) {
            // i <= mLevel lights icons 0 through mLevel. The initial mLevel of 0 lights the first
            // icon before any level is set.
            if (i <= mLevel) {
                d = mHighLigtDrawable;
            } else {
                d = mDarkDrawable;
            }
            
            d.setBounds(left, top, left + w, top + h);
            d.draw(canvas);
            left += w;
        }
    }
    
    /**
     * For example, level 3 lights three icons, level 0 lights none, and anything above 5 lights
     * all five.
     */
    public void setSeviceLevel(int level) {
        // Stored zero-based for onDraw.
        mLevel = level - 1;
        invalidate();
    }

}
