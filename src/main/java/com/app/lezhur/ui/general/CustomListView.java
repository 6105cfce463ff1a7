/*
 * Shows items as a single-column grid used as a list. Callers store the items through setDataList,
 * and the inner adapter reads that list for its count and items. The adapter hands each item to
 * the subclass's getItemView to build the row. Rows are split by a light divider two pixels tall.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.view.HatGridView;

import java.util.LinkedList;
import java.util.List;

public abstract class CustomListView<T> extends HatGridView {
	
	private CustomListAdapter mAdapter;
	private List<T> mDataList;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDataList = new LinkedList<T>();
		setNumColumns(1);
		mAdapter = new CustomListAdapter();
		setAdapter(mAdapter);
		
		// A plain ColorDrawable reports an intrinsic size of -1, so these overrides give the
		// divider its 2px thickness.
		setRowDivider(new ColorDrawable(Color.parseColor("#eeeeee")){
			
			@Override
			public int getIntrinsicHeight() {
				return 2;
			}

			@Override
			public int getIntrinsicWidth() {
				return 2;
			}
		});
	}

	public CustomListView(Context context) {
		this(context, null);
	}

	protected abstract View getItemView(View view, ViewGroup parentView,
			T objectItem);
	
	/**
	 * The list is kept by reference, not copied; null is allowed and the adapter then reports zero
	 * items and returns null items.
	 */
	public void setDataList(List<T> objects){
		this.mDataList = objects;
		mAdapter.notifyItemsChanged();
	}
	
	private class CustomListAdapter extends HatGridView.GridAdapter{

		@Override
		public int getItemCount() {
			return null == mDataList ? 0: mDataList.size();
		}

		@Override
		public T getItem(int index) {
			return null == mDataList ? null:mDataList.get(index);
		}

		@Override
		public View getItemView(int index, View view, ViewGroup parentView) {
			// Turns the adapter's index-based callback into the subclass's item-based one and
			// passes the recycled view through for reuse.
			return CustomListView.this.getItemView(view, parentView, getItem(index));
		}
		
	}

}
