/*
 * A clickable box that shows a chosen view and, on click, opens a drop-down list in a popup window
 * beneath itself. Selecting a row, by tap or by setActivedDropItem, goes through
 * onActivedDropItemChanged. If the popup is showing, the list's hide runs first, then the window
 * closes, the dismiss listener fires, and only then does the item-changed listener hear the new
 * index. The nested window class keeps a dismissing flag so that repeated dismiss calls during the
 * hide are ignored. Subclasses supply the shown view and may replace the list and the popup
 * offset.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.app.ui.utils.UiUtils;
import com.app.ui.view.BoxView;

/**
 * 通用spinner,使用{@link DropDownListView}实现
 */

public abstract class SpinnerView extends BoxView {

    /**
     * Created lazily by getPopupWindow on the first show or the first item change, then reused.
     */
    private SpinnerPopupWindow mPopupWindow;

    private DropDownListView mDropDownListView;
    
    private DropDownViewDissmissListener mDissmissListener = null;
    
    private ActivedItemChangeListener mActivedItemChangedListener = null;

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attr) {
        super(context, attr);
        setMaxHeight(UiUtils.dip2px(context, 200));
        // Both newDropDownListView and getAloneView are called from this constructor, so overrides
        // run before the subclass's own constructor body and field initializers.
        mDropDownListView = newDropDownListView();
        mDropDownListView
                .setOnItemClickListener(new DropDownListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(View containerView, String text,
                            int index) {
                        // A tapped row goes through onActivedDropItemChanged, which closes the
                        // showing popup first.
                        onActivedDropItemChanged(text, index, null);
                    }
                });
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDropDownView();
            }
        });
        addView(getAloneView(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
    
    public abstract View getAloneView(Context context);
    
    public void setActivedDropItem(int index) {
        setActivedDropItem(index, true);
    }


    public void setActivedDropItem(int index, boolean notify) {
        // With notify false, only the list's active row changes. No label update, popup close or
        // listener call follows.
        mDropDownListView.setActivedDropItem(index);
        if(notify) {
            // The listener hears the change whether the popup is showing or not.
            onActivedDropItemChanged(mDropDownListView.getActivedDropItemText(), index, null);
        }
    }
    
    public int getDropItemCount() {
        return mDropDownListView.getDropItemCount();
    }

    public void addDropItem(String text, Drawable iconDrawable) {
        mDropDownListView.addDropItem(text, iconDrawable);
    }

    public void setActivedItemChangedListener(ActivedItemChangeListener listener) {
        mActivedItemChangedListener = listener;
    }
    
    public void setDropDownViewDissmissListener(DropDownViewDissmissListener listener) {
        mDissmissListener = listener;
    }

    protected void onActivedDropItemChanged(String text, final int index, final Runnable finish) {
        SpinnerPopupWindow popupWiondow = getPopupWindow();
        // finish runs before the item-changed listener.
        Runnable changed = new Runnable() {
            @Override
            public void run() {
                if(finish != null) {
                    finish.run();
                }
                if(mActivedItemChangedListener != null) {
                    mActivedItemChangedListener.onActivedItemChanged(index);
                }
            }
        };
        // When the popup is closed, finish and the listener run at once. When it is open, both
        // run only after the list has hidden and the window is closed.
        if (popupWiondow.isShowing()) {
            popupWiondow.requestDimiss(changed);
        } else {
            changed.run();
        }
    }

    protected void showDropDownView() {
        PopupWindow popupWindow = getPopupWindow();

        // A second click while the popup is open does nothing here. The list is shown with the
        // anchor's on-screen rect after the window is placed.
        if (!popupWindow.isShowing()) {
            Point point = getShowOffset();
            popupWindow.showAsDropDown(this, point.x, point.y);
            mDropDownListView.show(new Rect[] {
                UiUtils.getViewRectOnScreen(this),
            }, true, 200);
        }
    }
    
    /**
     * 创建下拉窗体
     */
    protected DropDownListView newDropDownListView() {
        DropDownListView dropDownListView = new DropDownListView(getContext());
        dropDownListView.setCenterViewShadow(0, 2, 0, 0);
        return dropDownListView;
    }

    protected Point getShowOffset() {
        return new Point(0, 0);
    }

    private SpinnerPopupWindow getPopupWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new SpinnerPopupWindow(getPopWindowContentView(),
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Fires when the window actually closes, which is after the list's hide. It therefore
            // runs before any after-dismiss runnable.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if(mDissmissListener != null) {
                        mDissmissListener.onDropDownViewDissmiss();
                    }
                }
            });
        }
        return mPopupWindow;
    }

    /**
     * When the list carries layout params, as TextSpinnerView sets, it is wrapped in a FrameLayout
     * so those params, such as margins, take effect. The params must then be
     * FrameLayout.LayoutParams, or the cast fails.
     */
    private View getPopWindowContentView() {
        View contentView;
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) mDropDownListView
                .getLayoutParams();
        if (lParams == null) {
            contentView = mDropDownListView;
        } else {
            FrameLayout layout = new FrameLayout(getContext());
            layout.addView(mDropDownListView, lParams);
            contentView = layout;
        }
        return contentView;
    }

    private class SpinnerPopupWindow extends PopupWindow {

        private boolean mDissmissing = false;
        
        private Runnable mAfterDismissRunnable;

        public SpinnerPopupWindow(View contenteView, int width, int height) {
            super(contenteView, width, height);
            // Being focusable and outside-touchable, with a background set, lets outside touches
            // and the back key reach dismiss(). They therefore get the same list hide as a
            // selection.
            setFocusable(true);
            setAnimationStyle(0);
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable());
        }

        @Override
        public void dismiss() {
            // The flag makes a dismiss during the list's hide a no-op. It is cleared only in
            // close().
            if(!mDissmissing) {
                mDissmissing = true;
                mDropDownListView.hide(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                });
            }
        }

        public void requestDimiss(Runnable runnable) {
            // If a dismiss is already under way, the given runnable is not stored and never runs.
            if(!mDissmissing) {
                mAfterDismissRunnable = runnable;
                dismiss();
            }
        }

        /**
         * super.dismiss() closes the window and fires the dismiss listener before the stored
         * runnable runs. The runnable is then cleared, so it runs at most once.
         */
        private void close() {
            super.dismiss();
            if (mAfterDismissRunnable != null) {
                mAfterDismissRunnable.run();
                mAfterDismissRunnable = null;
            }
            mDissmissing = false;
        }
    }
    
    public interface ActivedItemChangeListener {
        public void onActivedItemChanged(int index);
    }
    
    public interface DropDownViewDissmissListener {
        public void onDropDownViewDissmiss();
    }
}
