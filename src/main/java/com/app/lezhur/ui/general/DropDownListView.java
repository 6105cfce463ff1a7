/*
 * Builds a floating drop-down list of text items, each with an optional icon, inside a rounded
 * white scrolling column. addDropItem inflates a row, gives it a click handler that remembers its
 * position, and appends it. A click first marks that row active through setActivedDropItem and
 * then tells the item listener. The list slides down from above when shown and shrinks and fades
 * toward the arrow when hidden. draw clips painting to the bubble's bounds.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.LinearScrollView;

/**
 * Drop down list view.
 */
public class DropDownListView extends BubbleFloatingView {

	public DropDownListView(Context context) {
		this(context, true);
	}
	
	public DropDownListView(Context context, boolean attchContentView) {
		super(context);
		
		// Lets the framework call this view's own draw(), where the clip to the bubble is applied.
		setWillNotDraw(false);
		
		mContentView = new LinearScrollView(context);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		mContentView.setThumbEnabled(false);
		RoundRectDrawable rb = new RoundRectDrawable(30f, 30f, Color.WHITE);
		rb.setDrawCorners(12);
		mContentView.setBackground(rb);
		mContentView.setPadding(0, 1, 0, 0);

		// When false, the content column is built but not placed as the centre view, so a subclass
		// can attach it in its own way.
		if (attchContentView) {
			setCenterView(mContentView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * Marks one row as selected and clears the rest. A repeat of the current index returns at
	 * once. An index outside 0..count-1 changes nothing and leaves the stored index as it was.
	 * When highlighting is off, every row is deselected, but the index is still recorded so
	 * getActivedDropItemText keeps working.
	 */
	public void setActivedDropItem(int activedItemIndex) {
		if (mActivedItemIndex == activedItemIndex) {
			return;
		}
		
		// update selection state of all items
		ViewGroup cv = getContentView();
		
		int childCount = cv.getChildCount();
		if (activedItemIndex < 0
				|| activedItemIndex >= childCount) {
			return;
		}
		
		View itemView;
		
		for (int i = 0;i < childCount; i++) {
			itemView = cv.getChildAt(i);
			itemView.setSelected(i == activedItemIndex && mHighlightActivedItem);
		}
		
		mActivedItemIndex = activedItemIndex;
	}
	
	/**
	 * Only read by the next setActivedDropItem call; rows that are already selected keep their
	 * state until then.
	 */
	public void setHighlightActivedItem(boolean enabled) {
		mHighlightActivedItem = enabled;
	}
	
	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}
	
	public View addDropItem(String name) {
		return addDropItem(name, null);
	}
	
	public void springBack() {
		mContentView.forceScrollTo(0, 0);
	}
	
	/**
	 * The index goes back to -1 so that selecting index 0 after a refill is not taken for a repeat
	 * and skipped.
	 */
	public void removeAllItems() {
		springBack();
		mContentView.removeAllViews();
		mActivedItemIndex = -1;
	}
	
	/**
	 * The current child count is the position the new row will take, so with two rows present the
	 * new row is bound to index 2. Rows are always appended at the end, which keeps that index
	 * valid.
	 */
	public View addDropItem(String name, Drawable icon) {
		final View itemView = genItemView(name, icon, mContentView.getChildCount());
		bindViewListener(itemView, name, mContentView.getChildCount());
		
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		mContentView.addView(itemView, mContentView.getChildCount(), lParams);
		
		return itemView;
	}
	
	public int getDropItemCount() {
		return mContentView.getChildCount();
	}
	
	/**
	 * Returns an empty string when no row is active or the active row has no text view with that
	 * id.
	 */
	public String getActivedDropItemText() {
		if (mActivedItemIndex < 0) {
			return "";
		} else {
			TextView nameView = (TextView) mContentView.getChildAt(mActivedItemIndex)
					.findViewById(R.id.general__drop_list_item_view__text);
			return nameView == null ? "" : nameView.getText().toString();
		}
	}
	
	public void setContentViewBackground(int bgId) {
		ViewGroup cv = getContentView();
		cv.setBackgroundResource(bgId);
	}
	
	@Override
	protected AnimationSet genCenterViewAnimation(int arrowX,
			boolean arrowState) {
		// Slides the bubble down from one full height of itself above to its resting place, with
		// deceleration.
		AnimationSet as = new AnimationSet(true);
		
		TranslateAnimation ta = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		ta.setInterpolator(new DecelerateInterpolator());
		
		as.addAnimation(ta);
		
		return as;
	}
	
	@Override
	protected AnimationSet genCenterViewHideAnimation(int arrowX,
			boolean arrowState) {
		if (arrowState) {
			// Turns the x position arrowX into a fraction of this view's width so the
			// shrink centres on it. For example, 300 with left 100 and width 400 gives 0.5. The
			// pivot y is the bottom edge here and the top edge in the other branch.
			float pivotXP = ((float)arrowX - getLeft()) / getWidth();
			
			AnimationSet as = new AnimationSet(true);
			
			ScaleAnimation sa = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
					ScaleAnimation.RELATIVE_TO_SELF, 
					pivotXP,
					ScaleAnimation.RELATIVE_TO_SELF, 
					1.0f);
			AlphaAnimation aa = new AlphaAnimation(1.0f, 0);
			
			as.addAnimation(sa);
			as.addAnimation(aa);
			
			as.setInterpolator(new DecelerateInterpolator());
			
			return as;
		} else {
			// Same pivot x as above, but the pivot y is the top edge.
			float pivotXP = ((float)arrowX - getLeft()) / getWidth();
			
			AnimationSet as = new AnimationSet(true);
			
			ScaleAnimation sa = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
					ScaleAnimation.RELATIVE_TO_SELF, 
					pivotXP,
					ScaleAnimation.RELATIVE_TO_SELF, 
					0.0f);
			AlphaAnimation aa = new AlphaAnimation(1.0f, 0);
			
			as.addAnimation(sa);
			as.addAnimation(aa);
			
			as.setInterpolator(new DecelerateInterpolator());
			
			return as;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The rect comes from a shared pool and must go back to it. The canvas takes the clip
		// values at the moment of the call, so releasing the rect before super.draw is fine.
		Rect clipRect = UiUtils.tempRects.acquire();
		
		View centerView = getBubbleView();
		clipRect.set(centerView.getLeft(), centerView.getTop(), 
				centerView.getRight(), centerView.getBottom());
		// Keeps the slide-in animation, which starts above the bubble, from painting outside the
		// bubble's bounds.
		canvas.clipRect(clipRect);
		
		UiUtils.tempRects.release(clipRect);
		
		super.draw(canvas);
	}
	
	protected View genItemView(String text, Drawable icon, final int referIndex) {
		// Inflated with no parent; addDropItem supplies the layout params (full width, wrapped
		// height) when it adds the row.
		View itemView = LayoutInflater.from(getContext()).inflate(
				R.layout.general__drop_list_item_view, null);
		ImageView iconView = (ImageView) itemView
				.findViewById(R.id.general__drop_list_item_view__icon);
		final TextView nameView = (TextView) itemView
				.findViewById(R.id.general__drop_list_item_view__text);
		nameView.setText(text);
		nameView.setTextColor(0xff000000);
		nameView.setTextColor(getDropItemTextColor());
		iconView.setBackgroundDrawable(icon);
		// Rows without an icon hide the icon view entirely, so the text is not pushed aside.
		iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
		
		return itemView;
	}
	
	/**
	 * The first matching state set wins, so pressed and selected must come before the empty set,
	 * which acts as the default.
	 */
	protected ColorStateList getDropItemTextColor() {
		int activeColor = getResources().getColor(com.app.uicore.R.color.general__shared__777777);
		int normalColor = getResources().getColor(com.app.uicore.R.color.general__shared__777777);
		int[] colors = new int[] { activeColor, activeColor, normalColor };
		int[][] states = new int[3][];
		states[0] = new int[] {android.R.attr.state_pressed};
		states[1] = new int[] {android.R.attr.state_selected};
		states[2] = new int[] {};
		return new ColorStateList(states, colors);
	}
	
	protected ViewGroup getContentView() {
		return mContentView;
	}

	private LinearScrollView mContentView;
	private OnItemClickListener mOnItemClickListener;
	private int mActivedItemIndex = -1;
	private boolean mHighlightActivedItem = true;
	
	/**
	 * The text and index are fixed when the row is bound and are passed unchanged to the listener.
	 * Selection is updated before the listener runs, so the listener already sees this row as
	 * active.
	 */
	private void bindViewListener(final View itemView, final String text, final int index) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickView) {
				setActivedDropItem(index);
				
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(clickView, text, index);
				}

			}
		});
	}
	
	public static interface OnItemClickListener {
		void onItemClick(View clickItem, String text, int index);
	}
}
