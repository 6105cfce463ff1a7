/*
 * A generic paged list with a back-button header, one column and a light background. The base
 * keeps the loaded items itself. An adapter reads rows, counts and items from that list, and
 * forwards load-more, empty-view and clear events to the subclass. A subclass implements
 * fetchMoreData, then calls onFetchMoreDataDone to append results and end the loading state.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.WebListEmptyView;
import com.app.ui.view.HatGridView;
import com.app.ui.view.WebListView;

import java.util.LinkedList;
import java.util.List;

public abstract class LzWebListView<T> extends CustomWebListView {
    private final HeaderView mHeaderView;
    /**
     * The only store of loaded items. Load-more uses its size as the offset, and clear empties it.
     */
    private List<T> mDataList = new LinkedList<T>();
    
    public LzWebListView(Context context) {
	super(context);
	
	mHeaderView = new HeaderView(getContext());
	mHeaderView.setHasBackButton(true);
	setTitleView(mHeaderView);
	setHeaderViewMultColor(false);
	
	setNumColumns(1);
	setBackgroundColor(Color.parseColor("#f8f8f8"));
	
	final WebListView.ListAdapter adapter = new WebListView.ListAdapter() {
	    @Override
	    public View getItemView(int index, View oldView, ViewGroup parentView) {
		return LzWebListView.this.getItemView(
			oldView, 
			parentView, 
			this.getItem(index));
	    }
	    @Override
	    public int getItemCount() {
		return LzWebListView.this.mDataList.size();
	    }
	    @Override
	    public T getItem(int index) {
		return LzWebListView.this.mDataList.get(index);
	    }
	    @Override
	    protected void onLoadMoreItems(int suggestedCount) {
		// The widget's suggestedCount is ignored; the current size is passed instead, so
		// subclasses receive how many items they already have.
		LzWebListView.this.fetchMoreData(mDataList.size());
	    }
	    @Override
	    public View getEmptyView(View oldView, ViewGroup parentView) {
		return LzWebListView.this.getEmptyView();
	    }
	    @Override 
	    protected void onClearAllItems() {
		// The list is emptied before the subclass hook runs, so the hook sees no items.
		LzWebListView.this.mDataList.clear();
		LzWebListView.this.onClearAllItems();
	    }
	};
	setAdapter(adapter);
	setOnItemClickListener(new HatGridView.OnItemClickListener() {
	    @Override
	    public void onItemClick(HatGridView gridView, View view, int index) {
		// An unchecked cast of the adapter item back to T, which holds because the adapter reads
		// only from mDataList.
		LzWebListView.this.onListItemClick((T) adapter.getItem(index));
	    }
	});
    }
    
    public View getEmptyView() {
	return new WebListEmptyView(getContext());
    }
    
    public View addRightButtonView(String name) {
	return mHeaderView.addRightButtonView(name);
    }
    
    public void setHeaderTitle(String name) {
	this.mHeaderView.setCenterTitle(name);
    }
    
    protected abstract View getItemView(View oldView, ViewGroup parentView, T t);
    protected abstract void fetchMoreData(int suggestedCount);
    /**
     * Null data, as sent on errors, appends nothing but still tells the adapter that loading
     * finished, together with the hasmore flag.
     */
    protected void onFetchMoreDataDone(List<T> data, boolean hasmore) {
	if (data!=null)  mDataList.addAll(data);
	this.getAdapter().notifyLoadingDone(hasmore);
    }
    protected abstract void onListItemClick(T t);
    protected void onClearAllItems(){} 
    
    /**
     * Removes the first equal element, if present, and notifies the adapter even when nothing was
     * removed.
     */
    public void refreshByRemove(T t) {
	if (this.mDataList.contains(t))  this.mDataList.remove(t);
	this.getAdapter().notifyItemsChanged();
    }
}
