/*
 * Shows dressers in a single-column web list and opens a detail page for the dresser that is
 * tapped. The adapter reads its items from mDressers. When the list asks for more,
 * fetchDresserList requests the next page from LzStore, sending the sort field, the sort order,
 * the star sign's English name and the app's position; the reply appends the dressers and tells
 * the adapter whether more exist. Each change of sort attributes goes through the three-argument
 * setter, which calls refresh(true).
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.general.WebListEmptyView;
import com.app.lezhur.ui.utils.ConstellationUtils;
import com.app.ui.view.HatGridView;
import com.app.ui.view.WebListView;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column list of dressers near the app's position, loaded page by page for one sort field,
 * order and star sign.
 */
public class DresserListView extends CustomWebListView {

    /**
     * Starts with no star sign, sorted ascending by "distance".
     */
    private ConstellationUtils.Constellation mConstellation = ConstellationUtils.Constellation.Unknow;
    private String mSortOrder = "asc";
    private String mSortBy = "distance";
    /**
     * Serves both the adapter and the click handler, so a tapped index is read straight from this
     * list.
     */
    private final List<Dresser> mDressers = new ArrayList<Dresser>();
    private final WebListView.ListAdapter mAdatper;
    /**
     * Page size is unknown until the first reply, so it starts at 1 to keep the page-index
     * division valid.
     */
    private int mCountPerPage = 1;

    public DresserListView(Context context) {
        this(context, null);
    }

    public DresserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(1);
        setHeaderViewMultColor(false);
        setOnItemClickListener(new HatGridView.OnItemClickListener() {

            @Override
            public void onItemClick(HatGridView gridView, View view, int index) {
                ManagedContextBase context = ManagedContext.of(getContext());
                LzFrameFeature myFeature = context.queryFeature(LzFrameFeature.class);
                // Pushes a DreDetailController for the tapped dresser through the LzFrameFeature
                // found in the managed context.
                myFeature.pushPageSmoothly(new DreDetailController(context, mDressers.get(index)), null);
            }
        });
        mAdatper = new WebListView.ListAdapter() {
            @Override
            public int getItemCount() {
                return mDressers.size();
            }

            @Override
            public Dresser getItem(int index) {
                return mDressers.get(index);
            }

            @Override
            public View getItemView(int index, View oldView, ViewGroup parent) {
                // An old view is reused only when it is a DresserListItemView; any other view is
                // replaced by a new one.
                DresserListItemView itemView = (oldView instanceof DresserListItemView) ? (DresserListItemView) oldView
                        : new DresserListItemView(parent.getContext());
                Dresser dresser = mDressers.get(index);
                itemView.setDresserName(dresser.getNiceName());
                itemView.setDresserStar(dresser.getStar());
                itemView.setDresserPrice(String.valueOf(dresser.getAvgPrice()));
                itemView.setDistance(dresser.getDistance());
                // The icon uses the small picture URI of the dresser's picture, together with the
                // VIP flag.
                itemView.setDresserIcon(dresser.getCustomPic().getUriS(), dresser.isVip());
                itemView.setServicelevel(dresser.getServiceLevel());
                return itemView;
            }

            @Override
            public View getEmptyView(View oldView, ViewGroup parent) {
                // Any old empty view is reused without checking its type.
                return (oldView != null) ? oldView : new WebListEmptyView(parent.getContext());
            }

            @Override
            protected void onClearAllItems() {
                mDressers.clear();
            }

            @Override
            protected void onLoadMoreItems(int count) {
                // The count asked for is ignored; the page size is set by the server's reply.
                fetchDresserList();
            }
        };
        setAdapter(mAdatper);
    }

    public String getSortOrder() {
        return mSortOrder;
    }

    /**
     * Same star sign is a no-op; a new one keeps the current sort and reloads.
     */
    public void setDataSortAttr(ConstellationUtils.Constellation constellation) {
        // Star signs are enum constants, so this comparison is by identity.
        if (mConstellation != constellation) {
            setDataSortAttr(mSortBy, mSortOrder, constellation);
        }
    }

    /**
     * Keeps sort field and star sign, and always reloads.
     */
    public void setDataSortAttr(String order) {
        // Always reloads, even when the order has not changed.
        setDataSortAttr(mSortBy, order, mConstellation);
    }

    public void setDataSortAttr(String sortBy, String order, ConstellationUtils.Constellation constellation) {
        mSortBy = sortBy;
        mSortOrder = order;
        mConstellation = constellation;
        refresh(true);
    }

    private void fetchDresserList() {
        LatLng latLng = LeZhurApp.get().getLatLng();
        // Page index = items held / page size. For example, 20 dressers with countPerPage 10 ask
        // for page 2; before the first reply, 0 items / 1 asks for page 0.
        LzStore.get().FetchDresserList(mSortBy, mSortOrder,
                ConstellationUtils.getConstellationEnName(mConstellation),
                latLng.latitude, latLng.longitude, getItemCount() / mCountPerPage,
                new LzStore.FetchDressersHandler() {

                    @Override
                    public void onFetchDresserOk(List<Dresser> dressers, int countPerPage, boolean hasMore) {
                        // Each reply updates the page size, so the next index is computed with the
                        // server's own size.
                        mCountPerPage = countPerPage;
                        mDressers.addAll(dressers);
                        mAdatper.notifyLoadingDone(hasMore);
                    }

                    @Override
                    public void onFetchDresserError(String reason) {
                        // A failed fetch reports no more items and leaves mDressers as it was.
                        mAdatper.notifyLoadingDone(false);
                    }
                });
    }
}
