/*
 * Displays one grid cell for a service entry: a picture cropped to fill its frame, a name, a
 * price, an order count and a service level. The layout is inflated in the constructor, and each
 * part is then filled by its own setter. The cell forces its height to about four thirds of the
 * width it is given.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.general.SeviceLevelView;

public class MzListItemView extends FrameLayout{
    
    private TextView mNameView;
    private TextView mPriceView;
    private PicView mPicView;
    private TextView  mOrderNumView;
    private SeviceLevelView mLevelView;

    public MzListItemView(Context context) {
        super(context);
        inflate(context, R.layout.home__mz_list_item_view, this);

        mNameView = (TextView) findViewById(R.id.home__mz_list_item_view__name);
        mPriceView = (TextView) findViewById(R.id.home__mz_list_item_view__price);
        mPicView = (PicView) findViewById(R.id.home__mz_list_item_view__icon);
        mPicView.setPicStretch(PicStretch.SCALE_CROP);
        mOrderNumView = (TextView) findViewById(R.id.home__mz_list_item_view__ordercount);
        mLevelView = (SeviceLevelView) findViewById(R.id.home__mz_list_item_view__service_level);
    }
    
    public void setServicelevel(int level) {

        mLevelView.setSeviceLevel(level);
    }
    
    public void setMzName(String name) {

        mNameView.setText(name);
    }
    
    public void setMzPrice(String price) {

        // Prefixes the yen sign, so callers pass the bare amount: "25" shows as ¥25.
        mPriceView.setText("¥"+price);    
    }
    
    public void setMzOrderCount(int count) {
        
        // Shows a fixed label followed by the count in decimal, so 12 becomes the label plus "12".
        mOrderNumView.setText("下单数：" +
                Integer.toString(count));
    }
    
    public void setMzPicUri(String picUri) {

        mPicView.setPicUri(picUri);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width from the parent is used, and the height spec is replaced by an exact
        // height of round(width × 1.333). A 300 px wide cell is therefore 400 px tall, whatever
        // height the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Math.round(width * 1.333f),
                        MeasureSpec.EXACTLY));
    }

}
