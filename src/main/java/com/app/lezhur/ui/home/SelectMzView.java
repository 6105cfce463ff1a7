/*
 * Shows two pages of service lists for one type, one ordered by "count_order" and one by price. A
 * spinner switches the type and a tab bar switches the page. The initial type is picked by
 * matching the given name against the known types. A spinner change sets the new type on both
 * lists, and tapping the active tab again flips that list between ascending and descending.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.ilezhur.R;
import com.app.lezhur.constitem.ConstItemsManager;
import com.app.lezhur.constitem.MzType;
import com.app.lezhur.ui.general.CustomPagesTabBar;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.PagesTabBar;
import com.app.lezhur.ui.general.PagesView;
import com.app.lezhur.ui.general.SpinnerView;
import com.app.lezhur.ui.general.TextSpinnerView;

import java.util.List;

public class SelectMzView extends FrameLayout {
    
    private PagesView mPagesView;
    private MzType mMzType;

    public SelectMzView(Context context, String name) {
        super(context);
        inflate(context, R.layout.home__select_mz_view, this);
        mPagesView = (PagesView) findViewById(R.id.home__select_mz_view__pages);

        TextSpinnerView typeView = (TextSpinnerView) findViewById(R.id.home__select_mz_view__type);
        
        // Items are added in list order, so a spinner index maps directly to the same index in
        // types.
        final List<MzType> types = ConstItemsManager.get().getMzTypes();
        for(int i=0; i<types.size(); i++) {
            String typeName = types.get(i).getName();
            typeView.addDropItem(typeName, null);
            // Matching ignores case and the last match wins; if nothing matches, mMzType stays
            // null at this point.
            mMzType = typeName.equalsIgnoreCase(name) ? types.get(i) : mMzType;
        }
        // The spinner shows the given name even when it matched no type.
        typeView.getAloneView(getContext()).setText(name);
        typeView.setActivedItemChangedListener(new SpinnerView.ActivedItemChangeListener() {
            
            @Override
            public void onActivedItemChanged(int index) {
                mMzType = types.get(index);
                for(int i=0; i<mPagesView.getChildCount(); i++) {
                    MzListView listView = (MzListView) mPagesView.getChildAt(i);
                    // Both lists get the new type; each MzListView reloads only if the type
                    // differs from the one it had.
                    listView.setDataSortAttr(mMzType);
                }
            }
        });
        
        // Falls back to the first type when the name matched none, so the type list must hold at
        // least one entry.
        mMzType = mMzType == null ? types.get(0) : mMzType;
        MzListView popularListView = new MzListView(context);
        popularListView.setDataSortAttr("count_order", "asc", mMzType);
        
        MzListView priceListView = new MzListView(context);
        priceListView.setDataSortAttr("price", "asc", mMzType);
        
        mPagesView.addPageView(popularListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        mPagesView.addPageView(priceListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        
        CustomPagesTabBar tabBar = (CustomPagesTabBar) findViewById(R.id.home__select_mz_view__tab);
        tabBar.addPagesTab("按人气");
        tabBar.addPagesTab("按价格");
        tabBar.setOnSelectedTabChangeListener(new PagesTabBar.onSelectedTabChangeListener() {
            
            @Override
            public void onSelectedTabChanged(final int index, final int oldIndex) {
                // A tap on the tab that is already selected toggles that page's order, and any
                // value other than "asc" becomes "asc".
                if(oldIndex == index) {
                    MzListView listView = (MzListView) mPagesView
                            .getChildAt(index);
                    String curOrder = listView.getSortOrder();
                    listView.setDataSortAttr(curOrder.equals("asc") ? "desc"
                            : "asc");
                }
            }
            

        });
        tabBar.setPagesTabContext(mPagesView);
        tabBar.setSelectedTab(0);
        
        ((HeaderView) findViewById(R.id.home__select_mz_view__header))
                .setCenterTitle("美妆列表");
    }

}
