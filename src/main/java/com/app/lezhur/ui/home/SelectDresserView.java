/*
 * Shows two lists of dressers, one sorted by distance and one by average price, as pages under a
 * tab bar, along with a constellation picker panel. Tapping the constellation tab slides the pages
 * down to reveal the picker. Choosing a constellation or the unknown option slides the pages back,
 * and only then updates the tab text, stores the choice and passes it to every list. The
 * visibility of the unknown-constellation view doubles as the panel's open or closed state: it is
 * set visible at the start of show and invisible at the end of hide.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.general.CustomPagesTabBar;
import com.app.lezhur.ui.general.PagesTabBar;
import com.app.lezhur.ui.general.PagesView;
import com.app.lezhur.ui.utils.ConstellationUtils;
import com.app.ui.utils.UiUtils;

public class SelectDresserView extends FrameLayout {
    
    private PagesView mPagesView;
    private View mUnknowCntlView;
    private TextView mCntlTabView;
    private CustomPagesTabBar mTabBar;
    private ConstellationView mConstellationView;
    /**
     * The current constellation, shared by both lists. It starts as Unknow, which is also the
     * value the unknown option restores.
     */
    private ConstellationUtils.Constellation mConstellation = ConstellationUtils.Constellation.Unknow;

    public SelectDresserView(Context context) {
        super(context);
        inflate(context, R.layout.home__select_dresser_view, this);

        mPagesView = (PagesView) findViewById(R.id.home__select_dresser_view__pages);
        mTabBar = (CustomPagesTabBar) findViewById(R.id.home__select_dresser_view__tab);
        mCntlTabView = (TextView) findViewById(R.id.home__select_dresser_view__cntl_tab);
        mUnknowCntlView = findViewById(R.id.home__select_dresser_view__unknow_constellation);
        mConstellationView = (ConstellationView) findViewById(R.id.home__select_dresser_view__constellation);
        
        // Both lists start in ascending order with the initial constellation. Tab labels are added
        // in the same order as the pages because a tab index is used as a child index.
        DresserListView distanceListView = new DresserListView(getContext());
        distanceListView.setDataSortAttr("distance", "asc", mConstellation);
        
        DresserListView priceListView = new DresserListView(getContext());
        priceListView.setDataSortAttr("avg_price", "asc", mConstellation);
        
        mPagesView.addPageView(distanceListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        mPagesView.addPageView(priceListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        
        mTabBar.addPagesTab("按距离");
        mTabBar.addPagesTab("按价格");
        
        mTabBar.setPagesTabContext(mPagesView);
        mTabBar.setOnSelectedTabChangeListener(new PagesTabBar.onSelectedTabChangeListener() {
            
            @Override
            public void onSelectedTabChanged(final int index, final int oldIndex) {
                if(index == oldIndex) {
                    // Change sort order if user tap again the current tab.
                    DresserListView listView = (DresserListView) mPagesView.getChildAt(index);
                    String curOrder = listView.getSortOrder();
                    listView.setDataSortAttr(curOrder.equals("asc") ? "desc" : "asc");
                }
            }
        });

        // Starts on the distance page.
        mTabBar.setSelectedTab(0);
        
        mConstellationView.setConstellationSelectedListener(new ConstellationView.ConstellationSelectedListener() {
            @Override
            public void onConstellationSelected(final ConstellationUtils.Constellation constellation) {
                // The new value is applied only after the hide animation finishes, so the lists
                // reload once the pages are back in place.
                hideConstellationView(new Runnable() {
                    @Override
                    public void run() {
                        mCntlTabView.setText(constellation.toString());
                        mConstellation = constellation;
                        refreshWhenConstellationChanged();
                    }
                });
            }
        });
        
        
        findViewById(R.id.home__select_dresser_view__unknow_constellation)
        .setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                hideConstellationView(new Runnable() {
                    @Override
                    public void run() {
                        mCntlTabView.setText("星座");
                        mConstellation = ConstellationUtils.Constellation.Unknow;
                        refreshWhenConstellationChanged();
                    }
                });
            }
        });
        
        
        mCntlTabView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // INVISIBLE means the panel is closed. Any other state, including the middle of a
                // show or hide animation, counts as open, so a tap there closes the panel.
                if(mUnknowCntlView.getVisibility() == View.INVISIBLE) {
                    showConstellationView();
                } else {
                    hideConstellationView(null);
                }
            }
        });
    }

    /**
     * Reloads each page with its current attributes; every child of the pages view must be a
     * DresserListView.
     */
    public void refreshView() {
        for(int i=0; i<mPagesView.getChildCount(); i++) {
            DresserListView listview = (DresserListView) mPagesView.getChildAt(i);
            listview.refresh(true);
        }
    }
    /**
     *  当星座切换时，在refresh数据之前调整
     */
    private void refreshWhenConstellationChanged() {
        for(int i=0; i<mPagesView.getChildCount(); i++) {
            DresserListView listview = (DresserListView) mPagesView.getChildAt(i);
            // Each list receives the shared constellation, while its sort key and order stay
            // unchanged.
            listview.setDataSortAttr(mConstellation);
        }
    }

    private void showConstellationView() {
        // Both views are made visible before animating so the slide and fade can be seen.
        mUnknowCntlView.setVisibility(View.VISIBLE);
        mConstellationView.setVisibility(View.VISIBLE);
        UiUtils.fadeView(mTabBar, 1, 0, 300, false, null);
        UiUtils.flyView(mUnknowCntlView, 1, 0, 0, 0, 300, false, null);
        // Ratio of the picker's height to the pages' height, used as the y end value for the
        // pages. For example, a 600 px picker over 1200 px pages gives 0.5.
        float yRatioY = mConstellationView.getHeight() * 1f / mPagesView.getHeight();
        UiUtils.flyView(mPagesView, 0, 0, 0, yRatioY, 300, true, new Runnable() {
            @Override
            public void run() {
                // After the slide, the tab bar is hidden and the picker is raised above the pages
                // so it is drawn on top and gets touches first.
                mTabBar.setVisibility(View.INVISIBLE);
                ((ViewGroup)mConstellationView.getParent()).bringChildToFront(mConstellationView);
            }
        });
    }
    
    private void hideConstellationView(final Runnable onfinish) {
        // Reverses the end state of show before animating: the tab bar is shown and the pages are
        // raised back on top.
        mTabBar.setVisibility(View.VISIBLE);
        ((ViewGroup)mPagesView.getParent()).bringChildToFront(mPagesView);
        UiUtils.fadeView(mTabBar, 0, 1, 300, false, null);
        UiUtils.flyView(mUnknowCntlView, 0, 1, 0, 0, 300, false, null);
        float yRatioY = mConstellationView.getHeight() * 1f / mPagesView.getHeight();
        // Uses the same ratio as show, this time as the start value, so the pages slide back up to
        // 0.
        UiUtils.flyView(mPagesView, 0, 0, yRatioY, 0, 300, true, new Runnable() {
            @Override
            public void run() {
                // Marks the panel closed, then runs the callback if one was given; null means
                // nothing more runs.
                mUnknowCntlView.setVisibility(View.INVISIBLE);
                if(onfinish != null) {
                    onfinish.run();
                }
            }
        });
    }
}
