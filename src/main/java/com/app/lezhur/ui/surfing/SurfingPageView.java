/*
 * Hosts one full-size page per tab plus a bottom bar of indicators, showing only the page whose
 * indicator was last chosen. addPage stacks each page view at its index and appends a clickable
 * indicator; clicks go to setActivedPage, which swaps page visibility and selected state, then
 * reports the new and old index to the Listener. The bar slides in and out, and a disable counter
 * keeps it hidden until every disabling caller has re-enabled it.
 */
package com.app.lezhur.ui.surfing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.publish.PublishBlogDailog;
import com.app.ui.utils.UiUtils;

public class SurfingPageView extends FrameLayout {

    private final LinearLayout mIndicatorsView;

    private Listener mListener;

    /**
     * -1 means no page has been shown yet; it is passed on as preSceneIndex on the first switch.
     */
    private int mCurrentIndex = -1;

    /**
     * Count of disableSurfingBar calls not yet matched by enableSurfingBar; while above zero,
     * showSurfingBar and hideSurfingBar do nothing.
     */
    private int mSurfingBarDisableCount = 0;

    private final View mSurfingBarView;

    public SurfingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.surfing__bar_view, this);
        mSurfingBarView = findViewById(R.id.surfing__surfing_view__root);
        mIndicatorsView = (LinearLayout) findViewById(R.id.surfing__frame_view__indicator);
    }

    public boolean isSurfingBarVisible() {
        return mSurfingBarView.getVisibility() == View.VISIBLE;
    }

    public void showSurfingBar() {
        // A running animation also blocks the call, so a second show during the slide-in is
        // ignored.
        if (mSurfingBarDisableCount <= 0
                && mSurfingBarView.getVisibility() == View.INVISIBLE
                && mSurfingBarView.getAnimation() == null) {
            mSurfingBarView.setVisibility(View.VISIBLE);
            UiUtils.flyViewInFromBottom(mSurfingBarView, null);
        }
    }

    public void hideSurfingBar() {
        if (mSurfingBarDisableCount <= 0
                && mSurfingBarView.getVisibility() == View.VISIBLE
                && mSurfingBarView.getAnimation() == null) {
            mSurfingBarView.setVisibility(View.INVISIBLE);
            UiUtils.flyViewOutToBottom(mSurfingBarView, null);
        }
    }

    public void enableSurfingBar() {
        // Example: two disables leave the count at 2; the first enable drops it to 1 and the bar
        // stays hidden, the second drops it to 0 and slides the bar back in.
        mSurfingBarDisableCount--;
        if (mSurfingBarDisableCount <= 0
                && mSurfingBarView.getVisibility() != View.VISIBLE) {
            mSurfingBarView.setVisibility(View.VISIBLE);
            UiUtils.flyViewInFromBottom(mSurfingBarView, null);
        }
    }

    public void disableSurfingBar() {
        // only the first disable request hides the bar
        if (mSurfingBarDisableCount++ <= 0
                && mSurfingBarView.getVisibility() != View.INVISIBLE) {
            mSurfingBarView.setVisibility(View.INVISIBLE);
            UiUtils.flyViewOutToBottom(mSurfingBarView, null);
        }
    }

    public void addPage(View pageView, String info, int resId, int index) {
        addPage(pageView, info, getContext().getResources().getDrawable(resId), index);
    }

    public void addPage(View pageView, String info, Drawable drawable, int index) {
        pageView.setVisibility(View.VISIBLE);
        addPage(pageView, genIndicatorView(info, drawable), index);
    }

    public void addPage(final View pageView, View titleView, final int index) {
        titleView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the indicator of the page already shown is reported as onBackToHome
                // rather than a page switch.
                if (mCurrentIndex == index && mListener != null) {
                    mListener.onBackToHome(mCurrentIndex);
                } else {
                    setActivedPage(index);
                }
            }
        });
        // Pages must be added in ascending index order from 0, because the indicator is appended
        // to the end of the row while the page is inserted at index, and getChildAt(index) must
        // later find that same page; the views inflated in the constructor end up after the pages.
        addView(pageView, index);
        pageView.setVisibility(View.GONE);
        mIndicatorsView.addView(titleView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    public void setActivedPage(int index) {
        onActivedPageChanged(index);
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    private View genIndicatorView(String title, Drawable drawable) {
        View view;
        // An empty title yields a bare image stretched to fill its indicator cell.
        if (TextUtils.isEmpty(title)) {
            ImageView imageView = new ImageView(getContext());
            view = imageView;
            imageView.setImageDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.surfing__indicator_view, mIndicatorsView, false);
            final ImageView imgView = (ImageView)view.findViewById(
                    R.id.surfing__indicator_view__icon);
            final TextView tvView = (TextView)view.findViewById(
                    R.id.surfing__indicator_view__text);
            tvView.setText(title);
            imgView.setImageDrawable(drawable);
            tvView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }

        return view;
    }

    public int getCurrentPageIndex() {
        return mCurrentIndex;
    }

    private void onActivedPageChanged(int index) {
        // Index 2 only opens the publish dialog; mCurrentIndex, the visible page and the listener
        // are left untouched.
        if (index == 2) {
            PublishBlogDailog dialog = new PublishBlogDailog(getContext());
            dialog.show();
        } else if (mCurrentIndex != index) {
            // The range check covers the -1 start value; the new index is used unchecked and must
            // be a page that was added.
            if (mCurrentIndex >= 0 && mCurrentIndex < mIndicatorsView.getChildCount()) {
                mIndicatorsView.getChildAt(mCurrentIndex).setSelected(false);
                getChildAt(mCurrentIndex).setVisibility(View.GONE);
            }

            final int preIndex = mCurrentIndex;
            mCurrentIndex = index;
            mIndicatorsView.getChildAt(index).setSelected(true);
            getChildAt(mCurrentIndex).setVisibility(View.VISIBLE);

            if (mListener != null)
                mListener.onActiveSceneChanged(mCurrentIndex, preIndex);
        }
    }

    public interface Listener {

        void onBackToHome(int sceneIndex);

        void onActiveSceneChanged(int sceneIndex, int preSceneIndex);
    }
}
