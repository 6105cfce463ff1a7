package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.core.network.NetworkMonitor;
import com.app.ui.sys.MainThread;
import com.app.ui.utils.UiUtils;
import com.app.uicore.R;

/**
 * A grid whose items come page by page from the web. The footer asks the adapter for the next
 * page when it comes into view while there is more; pulling the content down past a threshold
 * loads it again from the first page. With no items, the adapter's empty view shows, or an error
 * view while the network is down.
 */
public class WebListView extends HatGridView {
	private static final int SUGGESTED_COUNT = 20;
	private static final int PULL_IDLE = 0, PULL_REFRESHING = 1, PULL_DONE = 2;
	private static final int[] PULL_TIPS = { R.id.general__web_pull_refresh_view__pull_down_tip,
			R.id.general__web_pull_refresh_view__release_tip,
			R.id.general__web_pull_refresh_view__refreshing_tip,
			R.id.general__web_pull_refresh_view__refreshed_tip };
	private final View mFirstLoadingView;
	private final View mLoadingMoreView;
	private final View mErrorView;
	private final View mPullView;
	private final int mPullThreshold;
	private View mEmptyView = null;
	private boolean mLoading = false;
	private boolean mHasMore = true;
	private boolean mShowFirstLoading = false;
	private boolean mRefreshPending = false;
	private int mPullState = PULL_IDLE;
	/** The pull tip that shows, -1 before the first pull. */
	private int mShownTip = -1;
	private final Runnable mLoadRunnable = new Runnable() {
		@Override
		public void run() {
			ListAdapter adapter = getAdapter();
			if (adapter != null && !mLoading && mHasMore) {
				mLoading = true;
				updateFooter();
				adapter.onLoadMoreItems(SUGGESTED_COUNT);
			}
		}
	};

	public WebListView(Context context) {
		this(context, null);
	}

	public WebListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mFirstLoadingView = inflater.inflate(R.layout.general__web_first_loading_view, this, false);
		mLoadingMoreView = inflater.inflate(R.layout.general__web_loading_more_view, this, false);
		mErrorView = inflater.inflate(R.layout.general__web_error_view, this, false);
		mErrorView.findViewById(R.id.general__dk_web_error_view__refresh).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						refresh(true);
					}
				});
		// Over the content, just above its top edge, shown while the content is pulled down.
		mPullView = inflater.inflate(R.layout.general__web_pull_refresh_view, this, false);
		mPullView.setVisibility(INVISIBLE);
		addView(mPullView, getChildCount(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				mPullView.getLayoutParams().height, Gravity.TOP));
		mPullThreshold = UiUtils.dip2px(context, 60);
		updateFooter();
	}

	@Override
	public ListAdapter getAdapter() {
		return (ListAdapter) super.getAdapter();
	}

	/**
	 * Loads again from the first page, without showing the first-loading view.
	 */
	public void refresh() {
		refresh(false);
	}

	/**
	 * Clears the items and loads again from the first page, also before the view is attached.
	 * While a page is loading, that is done once the page is in, as the adapter adds it.
	 * 
	 * @param showLoadingView
	 *            whether the first-loading view shows until the first page is in
	 */
	public void refresh(boolean showLoadingView) {
		mShowFirstLoading = showLoadingView;
		if (mLoading) {
			mRefreshPending = true;
			return;
		}
		mHasMore = true;
		mPullState = PULL_IDLE;
		if (getAdapter() != null) {
			getAdapter().onClearAllItems();
		}
		onItemsChanged();
		requestLoad();
	}

	@Override
	protected void onItemsChanged() {
		super.onItemsChanged();
		updateFooter();
	}

	@Override
	protected void onViewportChanged() {
		int pulled = -getViewportBounds().top;
		if (pulled > 0) {
			View title = getTitleView();
			int titleHeight = (title == null || title.getVisibility() == GONE ? 0 : title.getHeight());
			mPullView.setTranslationY(titleHeight + pulled - mPullView.getHeight());
			int tip = (mPullState != PULL_IDLE ? mPullState + 1 : pulled >= mPullThreshold ? 1 : 0);
			if (tip != mShownTip) {
				mShownTip = tip;
				for (int i = 0; i < PULL_TIPS.length; ++i) {
					mPullView.findViewById(PULL_TIPS[i]).setVisibility(i == tip ? VISIBLE : GONE);
				}
				((ImageView) mPullView.findViewById(R.id.general__web_pull_refresh_view__icon))
						.setImageResource(tip == 1 ? R.drawable.general__web_pull_refresh_view__icon_light
								: R.drawable.general__web_pull_refresh_view__icon);
			}
		} else if (mPullState == PULL_DONE) {
			mPullState = PULL_IDLE;
		}
		mPullView.setVisibility(pulled > 0 ? VISIBLE : INVISIBLE);
		if (!mLoading && mHasMore && isFooterInView()) {
			requestLoad();
		}
	}

	@Override
	protected void onDragEnd() {
		if (-getViewportBounds().top >= mPullThreshold) {
			refresh(false);
			mPullState = PULL_REFRESHING;
			onViewportChanged();
		}
	}

	/**
	 * Asks for the next page once the current work is done, so that an adapter may answer at once.
	 */
	private void requestLoad() {
		MainThread.cancel(mLoadRunnable);
		MainThread.runLater(mLoadRunnable);
	}

	private void onLoadingDone(boolean hasMore) {
		mLoading = false;
		if (mRefreshPending) {
			mRefreshPending = false;
			int pullState = mPullState;
			refresh(mShowFirstLoading);
			mPullState = pullState;
			return;
		}
		mHasMore = hasMore;
		if (mPullState == PULL_REFRESHING) {
			mPullState = PULL_DONE;
		}
		onItemsChanged();
	}

	private void updateFooter() {
		int count = getItemCount();
		if (mLoading && count == 0 && mShowFirstLoading) {
			setFooterView(mFirstLoadingView);
		} else if (mHasMore) {
			mLoadingMoreView.findViewById(R.id.general__web_loading_more_view__loading)
					.setVisibility(mLoading ? VISIBLE : INVISIBLE);
			setFooterView(mLoadingMoreView);
		} else if (count > 0 || getAdapter() == null) {
			setFooterView(null);
		} else if (NetworkMonitor.get() != null && !NetworkMonitor.get().getIsNetworkConnected()) {
			setFooterView(mErrorView);
		} else {
			mEmptyView = getAdapter().getEmptyView(mEmptyView, this);
			setFooterView(mEmptyView);
		}
	}

	public static abstract class ListAdapter extends HatGridView.GridAdapter {

		/**
		 * Starts loading the next page; the answer comes through notifyLoadingDone.
		 */
		protected abstract void onLoadMoreItems(int suggestedCount);

		/**
		 * Drops all items, before the first page is loaded again.
		 */
		protected abstract void onClearAllItems();

		/**
		 * The view shown when loading is done with no items, or null for none.
		 */
		public abstract View getEmptyView(View oldView, ViewGroup parent);

		/**
		 * Ends the current load, if any, and shows the items; with hasMore false no more pages are
		 * asked for until the next refresh.
		 */
		public void notifyLoadingDone(boolean hasMore) {
			if (mGridView != null) {
				((WebListView) mGridView).onLoadingDone(hasMore);
			}
		}
	}
}
