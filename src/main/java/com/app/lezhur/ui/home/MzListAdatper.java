/*
 * Keeps the services in an in-memory list and turns each one into a MzListItemView row.
 * addMoreServices appends each page of results after the rows already there, and onClearAllItems
 * empties the list when the base adapter clears it. Fetching is left to subclasses.
 */
package com.app.lezhur.ui.home;

import android.view.View;
import android.view.ViewGroup;

import com.app.lezhur.domain.MzService;
import com.app.lezhur.ui.general.WebListEmptyView;
import com.app.ui.view.WebListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makeup services in MzListItemView cells; subclasses fetch the pages.
 */
public abstract class MzListAdatper extends WebListView.ListAdapter {
    /**
     * Row order is the order of arrival; duplicates are not filtered.
     */
    private final List<MzService> mServices = new ArrayList<MzService>();

    public void addMoreServices(List<MzService> services) {
        mServices.addAll(services);
    }

    @Override
    public int getItemCount() {
        return mServices.size();
    }

    @Override
    public MzService getItem(int index) {
        return mServices.get(index);
    }

    @Override
    public View getItemView(int index, View oldView, ViewGroup parent) {
        // An old view is reused only when it is a MzListItemView; anything else is replaced by a
        // new cell.
        MzListItemView itemView = (oldView instanceof MzListItemView) ? (MzListItemView) oldView
                : new MzListItemView(parent.getContext());
        MzService service = getItem(index);
        itemView.setMzName(service.getName());
        // The price goes through String.valueOf on a float, so 88 becomes "88.0".
        itemView.setMzPrice(String.valueOf(service.getPrice()));
        itemView.setMzOrderCount(service.getOrderCount());
        itemView.setMzPicUri(service.getCustomPic().getUriM());
        itemView.setServicelevel(service.getDresser().getServiceLevel());
        return itemView;
    }

    @Override
    public View getEmptyView(View oldView, ViewGroup parent) {
        // Any old view passed in is returned as the empty view without being checked.
        return (oldView != null) ? oldView : new WebListEmptyView(parent.getContext());
    }

    @Override
    protected void onClearAllItems() {
        mServices.clear();
    }
}
