/*
 * Shows a two-column grid of services of one type, loaded page by page from LzStore with the
 * current sort key, sort order and type. Changing any of those three stores the new values and
 * asks the list to refresh. The adapter then requests more items through onLoadMoreItems, which
 * fetches the next page and appends the results. Tapping a cell opens a detail page for that item
 * through the LzFrameFeature found on the managed context.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.constitem.MzType;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.ui.view.HatGridView;

import java.util.List;

public class MzListView extends CustomWebListView {
    
    private MzType mType;
    private String mSortOrder = "asc";
    private String mSortBy = "distance";
    private MzListAdatper mAdatper;
    /**
     * Page size last reported by the server. It starts at 1, so the first page index equals the
     * current item count, which is 0 on an empty list.
     */
    private int mCountPerPage = 1;
    
    public MzListView(Context context) {
        this(context, null);
    }
    
    public MzListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
        setHeaderViewMultColor(false);
        setOnItemClickListener(new HatGridView.OnItemClickListener() {
            
            @Override
            public void onItemClick(HatGridView gridView, View view, int index) {
                MzListAdatper adapter = (MzListAdatper) getAdapter();
                ManagedContextBase context = ManagedContext.of(getContext());
                LzFrameFeature myFeature = context.queryFeature(LzFrameFeature.class);
                MzDetailController controller = new MzDetailController(context, adapter.getItem(index));
                myFeature.pushPageSmoothly(controller, null);
            }
        });
        mAdatper = new MzListAdatper() {
            @Override
            protected void onLoadMoreItems(int count) {
                fetchMzList();
            }
        };
        setAdapter(mAdatper);
    }
    
    public String getSortOrder() {
        return mSortOrder;
    }
    
    public void setDataSortAttr(MzType type) {
        // Only a different type triggers a reload; passing the type already set does nothing.
        if(mType != type) {
            setDataSortAttr(mSortBy, mSortOrder, type);
        }
    }
    
    public void setDataSortAttr(String order) {
        setDataSortAttr(mSortBy, order, mType);
    }
    
    public void setDataSortAttr(String sortBy, String order, MzType type) {
        mSortBy = sortBy;
        mSortOrder = order;
        mType = type;
        refresh(true);
    }
    
    /**
     * mType must be set before any fetch, because its id is read here.
     */
    private void fetchMzList() {
        // The page index is the number of items already loaded divided by the page size, so with
        // 20 items at 10 per page it asks for page 2.
        LzStore.get().FetchMzServiceList(mType.getId(), mSortBy, mSortOrder, getItemCount()/mCountPerPage,
                new LzStore.FetchMzServicesHandler() {

                    @Override
                    public void onFetchMzServicesOk(
                            List<MzService> services, int countPerPage, boolean hasMore) {
                        mCountPerPage = countPerPage;
                        mAdatper.addMoreServices(services);
                        mAdatper.notifyLoadingDone(hasMore);
                    }

                    @Override
                    public void onFetchMzServicesError(String reason) {
                        // Passes false, the same flag the success path uses when there are no more
                        // pages.
                        mAdatper.notifyLoadingDone(false);
                    }

        });
    }

}
