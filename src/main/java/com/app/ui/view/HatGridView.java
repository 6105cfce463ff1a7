package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.ui.gesture.Scrollable;

import java.util.LinkedList;

/**
 * A scrolling grid of rows from an adapter under a "hat": a body with a background sized to it,
 * then a brim. An optional title stays pinned on top over the content, which starts below it.
 * Other children are laid out over the list as in a FrameLayout.
 */
public class HatGridView extends FrameLayout implements Scrollable {
	private final ContentView mContentView;
	private final HatFrame mHatFrame;
	private final FrameLayout mBrimFrame;
	private final GridFrame mGridFrame;
	private final FrameLayout mFooterFrame;
	private final LinkedList<View> mScrapRows = new LinkedList<View>();
	private View mTitleView = null;
	private GridAdapter mAdapter = null;
	private OnItemClickListener mOnItemClickListener = null;
	private OnScrollListener mOnScrollListener = null;
	/**
	 * Set when rows or footer change, cleared when the content is laid out again: until then the
	 * footer's position is out of date.
	 */
	private boolean mContentChanged = false;

	public HatGridView(Context context) {
		this(context, null);
	}

	public HatGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContentView = new ContentView(context);
		mHatFrame = new HatFrame(context);
		mBrimFrame = new FrameLayout(context);
		mGridFrame = new GridFrame(context);
		mFooterFrame = new FrameLayout(context);
		mContentView.addView(mHatFrame);
		mContentView.addView(mBrimFrame);
		mContentView.addView(mGridFrame);
		mContentView.addView(mFooterFrame);
		addView(mContentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mContentView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(Scrollable view, ScrollState oldState,
					ScrollState newState) {
				if (oldState == ScrollState.DRAG) {
					onDragEnd();
				}
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(HatGridView.this, oldState, newState);
				}
			}

			@Override
			public void onScroll(Scrollable view, boolean viewportChanged) {
				onViewportChanged();
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(HatGridView.this, viewportChanged);
				}
			}
		});
	}

	public void setNumColumns(int numColumns) {
		mGridFrame.mNumColumns = numColumns;
		mGridFrame.requestLayout();
	}

	public void setRowSpacing(int spacing) {
		mGridFrame.mRowSpacing = spacing;
		mGridFrame.requestLayout();
	}

	public void setColumnSpacing(int spacing) {
		mGridFrame.mColumnSpacing = spacing;
		mGridFrame.requestLayout();
	}

	/**
	 * Padding around the rows, inside the scrolled content.
	 */
	public void setListPadding(int left, int top, int right, int bottom) {
		mGridFrame.setPadding(left, top, right, bottom);
	}

	/**
	 * A divider between rows, as thick as its intrinsic height, in the middle of the row spacing.
	 */
	public void setRowDivider(Drawable divider) {
		mGridFrame.mDivider = divider;
		mGridFrame.requestLayout();
		mGridFrame.invalidate();
	}

	public void setAdapter(GridAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.mGridView = null;
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.mGridView = this;
		}
		mGridFrame.removeAllViews();
		mScrapRows.clear();
		onItemsChanged();
	}

	public GridAdapter getAdapter() {
		return mAdapter;
	}

	public int getItemCount() {
		return (mAdapter == null ? 0 : mAdapter.getItemCount());
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setHatBodyView(View bodyView) {
		mHatFrame.mBody = mHatFrame.replace(mHatFrame.mBody, bodyView, -1);
	}

	public void setHatBodyView(int layoutId) {
		setHatBodyView(LayoutInflater.from(getContext()).inflate(layoutId, mHatFrame, false));
	}

	public View getHatBodyView() {
		return mHatFrame.mBody;
	}

	/**
	 * A view behind the hat body, sized to the hat, which reaches up under the title.
	 */
	public void setHatBackgroundView(View backgroundView) {
		mHatFrame.mBackground = mHatFrame.replace(mHatFrame.mBackground, backgroundView, 0);
	}

	/**
	 * A strip between the hat and the rows.
	 */
	public void setBrimView(int layoutId) {
		mBrimFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, mBrimFrame, true);
	}

	/**
	 * A view pinned at the top over the content and the views added before; the content starts
	 * below it.
	 */
	public void setTitleView(View titleView) {
		if (mTitleView != null) {
			removeView(mTitleView);
		}
		mTitleView = titleView;
		if (titleView != null) {
			addView(titleView, getChildCount(), new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
	}

	public View getTitleView() {
		return mTitleView;
	}

	@Override
	public Rect getViewportBounds() {
		return mContentView.getViewportBounds();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	/**
	 * Binds each item to a row, reusing the row that showed the same index, or one let go before.
	 */
	protected void onItemsChanged() {
		int count = getItemCount();
		for (int i = 0; i < count; ++i) {
			View old = (i < mGridFrame.getChildCount() ? mGridFrame.getChildAt(i) : mScrapRows.poll());
			View row = mAdapter.getItemView(i, old, mGridFrame);
			if (row.getParent() != mGridFrame) {
				if (i < mGridFrame.getChildCount()) {
					mScrapRows.add(mGridFrame.getChildAt(i));
					mGridFrame.removeViewAt(i);
				}
				mGridFrame.addView(row, i);
			}
		}
		while (mGridFrame.getChildCount() > count) {
			mScrapRows.add(mGridFrame.getChildAt(count));
			mGridFrame.removeViewAt(count);
		}
		mGridFrame.requestLayout();
		mContentChanged = true;
	}

	/**
	 * Shows a view after the rows; null shows none.
	 */
	protected void setFooterView(View footerView) {
		if (mFooterFrame.getChildAt(0) != footerView) {
			mFooterFrame.removeAllViews();
			if (footerView != null) {
				mFooterFrame.addView(footerView);
			}
			mContentChanged = true;
		}
	}

	/**
	 * Whether the top of the footer, as laid out now, lies inside the viewport.
	 */
	protected boolean isFooterInView() {
		return !mContentChanged && mContentView.getHeight() > 0
				&& mFooterFrame.getTop() < mContentView.getScrollY() + mContentView.getHeight();
	}

	/**
	 * Called after the content is laid out and whenever it scrolls.
	 */
	protected void onViewportChanged() {
	}

	/**
	 * Called when a drag of the content ends, before it settles.
	 */
	protected void onDragEnd() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int gap = 0;
		if (mTitleView != null && mTitleView.getVisibility() != GONE) {
			measureChildWithMargins(mTitleView, widthMeasureSpec, 0, heightMeasureSpec, 0);
			gap = mTitleView.getMeasuredHeight();
		}
		if (gap != mHatFrame.mTitleGap) {
			mHatFrame.mTitleGap = gap;
			mHatFrame.forceLayout();
			mContentView.forceLayout();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public static abstract class GridAdapter implements ItemsAdapter {
		HatGridView mGridView = null;

		/**
		 * Rebinds the rows of the view this adapter is set on.
		 */
		public void notifyItemsChanged() {
			if (mGridView != null) {
				mGridView.onItemsChanged();
			}
		}
	}

	public interface OnItemClickListener {
		void onItemClick(HatGridView gridView, View itemView, int index);
	}

	private class ContentView extends LinearScrollView {
		ContentView(Context context) {
			super(context);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			mContentChanged = false;
			onViewportChanged();
		}
	}

	/**
	 * The hat: a gap as high as the title, then the body; the background fills both.
	 */
	private static class HatFrame extends ViewGroup {
		int mTitleGap = 0;
		View mBody = null;
		View mBackground = null;

		HatFrame(Context context) {
			super(context);
		}

		View replace(View old, View view, int index) {
			if (old != null) {
				removeView(old);
			}
			if (view != null) {
				addView(view, index);
			}
			return view;
		}

		@Override
		protected LayoutParams generateDefaultLayoutParams() {
			return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = mTitleGap;
			if (mBody != null && mBody.getVisibility() != GONE) {
				measureChild(mBody, widthMeasureSpec,
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height += mBody.getMeasuredHeight();
			}
			if (mBackground != null) {
				mBackground.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (mBackground != null) {
				mBackground.layout(0, 0, r - l, b - t);
			}
			if (mBody != null && mBody.getVisibility() != GONE) {
				mBody.layout(0, mTitleGap, mBody.getMeasuredWidth(),
						mTitleGap + mBody.getMeasuredHeight());
			}
		}
	}

	/**
	 * The rows, mNumColumns cells each, in item order; a tap on a cell reports its index.
	 */
	private class GridFrame extends ViewGroup {
		int mNumColumns = 1;
		int mRowSpacing = 0;
		int mColumnSpacing = 0;
		Drawable mDivider = null;
		private final int mTouchSlop;
		private float mDownX, mDownY;

		GridFrame(Context context) {
			super(context);
			mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		private int rowGap() {
			return mRowSpacing + (mDivider == null ? 0 : mDivider.getIntrinsicHeight());
		}

		private int columnWidth(int width) {
			return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (mNumColumns - 1)
					* mColumnSpacing) / mNumColumns);
		}

		private int rowHeight(int first) {
			int height = 0;
			for (int i = first; i < Math.min(first + mNumColumns, getChildCount()); ++i) {
				if (getChildAt(i).getVisibility() != GONE) {
					height = Math.max(height, getChildAt(i).getMeasuredHeight());
				}
			}
			return height;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int cellSpec = MeasureSpec.makeMeasureSpec(columnWidth(width), MeasureSpec.EXACTLY);
			int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			for (int i = 0; i < getChildCount(); ++i) {
				View child = getChildAt(i);
				if (child.getVisibility() != GONE) {
					child.measure(cellSpec,
							getChildMeasureSpec(unspecified, 0, child.getLayoutParams().height));
				}
			}
			int height = 0;
			for (int first = 0; first < getChildCount(); first += mNumColumns) {
				height += (first > 0 ? rowGap() : 0) + rowHeight(first);
			}
			if (getChildCount() > 0) {
				height += getPaddingTop() + getPaddingBottom();
			}
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int cellWidth = columnWidth(r - l);
			int top = getPaddingTop();
			for (int first = 0; first < getChildCount(); first += mNumColumns) {
				for (int i = first; i < Math.min(first + mNumColumns, getChildCount()); ++i) {
					View child = getChildAt(i);
					int left = getPaddingLeft() + (i - first) * (cellWidth + mColumnSpacing);
					child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
				}
				top += rowHeight(first) + rowGap();
			}
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			if (mDivider == null) {
				return;
			}
			int thickness = mDivider.getIntrinsicHeight();
			for (int first = mNumColumns; first < getChildCount(); first += mNumColumns) {
				int bottom = getChildAt(first).getTop() - (mRowSpacing - mRowSpacing / 2);
				mDivider.setBounds(getPaddingLeft(), bottom - thickness,
						getWidth() - getPaddingRight(), bottom);
				mDivider.draw(canvas);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			float x = ev.getX(), y = ev.getY();
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				mDownX = x;
				mDownY = y;
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(x - mDownX) <= mTouchSlop && Math.abs(y - mDownY) <= mTouchSlop) {
				for (int i = 0; i < getChildCount(); ++i) {
					View row = getChildAt(i);
					if (mOnItemClickListener != null && row.getVisibility() == VISIBLE
							&& x >= row.getLeft() && x < row.getRight() && y >= row.getTop()
							&& y < row.getBottom()) {
						mOnItemClickListener.onItemClick(HatGridView.this, row, i);
					}
				}
			}
			return true;
		}
	}
}
