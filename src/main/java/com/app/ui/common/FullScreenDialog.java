/*
 * A full-screen dialog that holds one content view and, above it, a layer of balloon views placed
 * next to anchor views, and that can forward unconsumed key and touch events to the dialog below
 * or to the activity. The constructor builds a frame, adds the balloon layer to it and installs
 * the frame's root as the window content; later content views are inserted beneath that layer.
 * Status-bar visibility has three states: an unset value takes the nearest lower
 * FullScreenDialog's value, else follows the activity window flags. Showing, dismissing or
 * changing one dialog re-applies flags to unset dialogs above it. Balloons are placed after layout
 * by trying a preferred side, its opposite, then center.
 */
package com.app.ui.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.app.ui.sys.Optional;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.BalloonView;
import com.app.uicore.R;

import java.lang.ref.WeakReference;

/**
 * 全屏对话框，可显示 {@link BalloonView} 气泡，
 * 并可选择是否将按键与触屏事件传递给下一层
 */
public class FullScreenDialog extends TopLevelDialog {

    private final FrameLayout mContentFrameView;
    private final BalloonLayerView mBalloonLayerView;
    private final ViewGroup mRootView;
    /**
     * Keys are swallowed by default, while touches that no view of this dialog consumed go to the
     * layer below.
     */
    private boolean mPassKeyEvents = false;
    private boolean mPassTouchEvents = true;

    private boolean mCancelable = true;
    private View mContentView = null;
    private boolean mClipContent = true;
    /**
     * TOP|BOTTOM and LEFT|RIGHT together equal Gravity.FILL, so by default the content view is
     * stretched across the whole frame.
     */
    private int mGravity = Gravity.TOP | Gravity.LEFT | Gravity.RIGHT | Gravity.BOTTOM;
    /**
     * True only between a BACK down and its matching up with no other key or consumed event in
     * between; dispatchKeyEvent calls onBack only while this holds.
     */
    private boolean mBackTracking = false;
    /**
     * An empty Optional means "inherit", resolved in setupScreenFlags from lower dialogs or the
     * activity window.
     */
    private Optional<Boolean> mShowStatusBar = new Optional<>();
    private final boolean mIsTranslucent;

    public FullScreenDialog(Context context, boolean isTranslucent, Window attachedTo) {
        super(context, R.style.general__shared__full_screen_dialog, attachedTo);

        // newFrameView may be overridden to return a frame that already sits inside a larger tree,
        // so the loop climbs parents to the topmost ancestor; with the default FrameLayout there
        // is no parent and the root is the frame itself.
        mContentFrameView = newFrameView(getContext());
        // 找到 ContentFrameView 所在视图树的根
        ViewGroup rootView;
        // Each parent is cast to ViewGroup, so every ancestor of the frame must be a ViewGroup.
        for (rootView = mContentFrameView; rootView.getParent() != null; rootView = (ViewGroup) rootView.getParent()) {
        }
        mRootView = rootView;

        mIsTranslucent = isTranslucent;
        getWindow().setFormat(isTranslucent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE);

        mBalloonLayerView = new BalloonLayerView(context);
        mBalloonLayerView.setClipChildren(false);
        // The balloon layer is added first and fills the frame; content views are later inserted
        // at index 0 so they are drawn beneath it.
        mContentFrameView.addView(mBalloonLayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The root, not the content frame, becomes the window content, which is why
        // setBackgroundColor paints mRootView.
        super.setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FullScreenDialog(Context context, boolean isTranslucent) {
        // Attaches the dialog to the window of the Activity that UiUtils.getActivity finds for
        // this context.
        this(context, isTranslucent, UiUtils.getActivity(context).getWindow());
    }

    /**
     * 是否使用透明背景
     */
    public final boolean getIsTranslucent() {
        return mIsTranslucent;
    }

    public final void setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
    }

    /**
     * 获取当前的正在显示的 ContentView
     */
    public final View getContentView() {
        return mContentView;
    }

    /**
     * 按键事件是否传递给下一层
     */
    public final boolean getPassKeyEvents() {
        return mPassKeyEvents;
    }

    public final void setPassKeyEvents(boolean pass) {
        mPassKeyEvents = pass;
    }

    /**
     * 触屏事件是否传递给下一层
     */
    public final boolean getPassTouchEvents() {
        return mPassTouchEvents;
    }

    public final void setPassTouchEvnets(boolean pass) {
        mPassTouchEvents = pass;
    }

    public final boolean getCancelable() {
        return mCancelable;
    }

    /**
     * 自动裁减ContentView
     */
    public final boolean getClipContent() {
        return mClipContent;
    }

    public final void setClipContent(boolean clip) {
        mClipContent = clip;
        // Applied to the content frame, so with clipping off both the content view and the balloon
        // layer may draw outside their bounds.
        mContentFrameView.setClipChildren(mClipContent);
    }

    /**
     * ContentView 的 Gravity
     */
    public final int getGravity() {
        return mGravity;
    }

    public final void setGravity(int gravity) {
        mGravity = gravity;
        // Takes effect at once if a content view exists; otherwise setContentView applies the
        // stored value later.
        setupGravity(mGravity);
    }

    /**
     * 气泡数量
     */
    public final int getBalloonViewCount() {
        return mBalloonLayerView.getChildCount();
    }

    /**
     * 该 Dialog 是否显示状态栏
     *
     * @return 值为 true/false 或未设置
     */
    public final Optional<Boolean> getShowStatusBar() {
        return mShowStatusBar;
    }

    /**
     * 设置是否显示状态栏
     *
     * @param show true/false 或未设置
     */
    public final void setShowStatusBar(Optional<Boolean> show) {
        // Nothing happens when the value is unchanged. While showing, this dialog's flags are
        // rebuilt and dialogs above it are refreshed because they may inherit this value.
        if (!mShowStatusBar.equals(show)) {
            mShowStatusBar = show;
            if (isShowing()) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                setupScreenFlags(lp);
                getWindow().setAttributes(lp);
                adjustHigherDialogs();
            }
        }
    }

    public final void showBalloonView(BalloonView balloonView, View anchorView) {
        // Reuses the balloon's own layout params, which may be null; the three-argument overload
        // then falls back to WRAP_CONTENT defaults.
        showBalloonView(balloonView, anchorView, balloonView.getLayoutParams());
    }

    public final void showBalloonView(BalloonView balloonView, View anchorView, ViewGroup.LayoutParams lp) {
        BalloonLayerView.LayoutParams blp;
        if (lp == null) {
            blp = mBalloonLayerView.generateDefaultLayoutParams();
        } else {
            // MarginLayoutParams sources keep their margins, which the placement math in
            // onDelayLayout reads.
            blp = mBalloonLayerView.generateLayoutParams(lp);
        }
        mBalloonLayerView.addView(balloonView, blp);
        // The anchor is held weakly so a balloon does not keep it alive. With a null or collected
        // anchor, placement reuses the last anchorRect, initially an empty rectangle at 0,0.
        blp.anchorRef = new WeakReference<View>(anchorView);
    }

    public final BalloonView getBalloonView(int index) {
        return (BalloonView) mBalloonLayerView.getChildAt(index);
    }

    public final void removeBalloonView(BalloonView balloonView) {
        mBalloonLayerView.removeView(balloonView);
    }

    public final void setBalloonPadding(int left, int top, int right, int bottom) {
        mBalloonLayerView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Only recorded here; onBack reads it to decide whether the back key cancels the dialog.
        mCancelable = cancelable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false means these handlers never claim a key, so whether a key is consumed
        // depends on the views and on dispatchKeyEvent's own back handling and forwarding.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void onBackPressed() {
    } // allow override onBack

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against the content frame with attach set to false gives the view FrameLayout
        // params built from its XML attributes without adding it twice.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, mContentFrameView, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, (view.getLayoutParams() != null) ? view.getLayoutParams() : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // At most one content view exists; the previous one is removed first. A null view only
        // removes it.
        if (mContentView != null) {
            mContentFrameView.removeView(mContentView);
        }
        if (view != null) {
            mContentView = view;
            // Index 0 keeps the content below the balloon layer. FrameLayout turns params it does
            // not accept into FrameLayout.LayoutParams, which setupGravity relies on when it
            // casts.
            mContentFrameView.addView(mContentView, 0, params);
            setupGravity(mGravity);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK down starts tracking and any other key cancels it. Example: BACK down and BACK up
        // both unconsumed by super lead to onBack, while a volume key between them stops onBack
        // from running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mBackTracking = true;
            }
        } else {
            mBackTracking = false;
        }
        // Whatever super consumes ends here and also stops back tracking.
        if (super.dispatchKeyEvent(event)) {
            mBackTracking = false;
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mBackTracking) {
            mBackTracking = false;
            if (onBack()) {
                return true;
            }
        }
        // When keys pass through, the result comes from the lower dialog or, if none, the
        // activity; otherwise every key is reported as consumed so nothing below receives it.
        if (mPassKeyEvents) {
            final ManagedDialog lowerDialog = getLowerDialog();
            return (lowerDialog != null) ? lowerDialog.dispatchKeyEvent(event) : getActivity().dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (super.dispatchTouchEvent(ev)) {
            return true;
        }
        // Unconsumed touches are forwarded the same way as keys when passing is on; otherwise they
        // are consumed here and the layers below see nothing.
        if (mPassTouchEvents) {
            final ManagedDialog lowerDialog = getLowerDialog();
            return (lowerDialog != null) ? lowerDialog.dispatchTouchEvent(ev) : getActivity().dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        if (super.dispatchTrackballEvent(ev)) {
            return true;
        }
        // Trackball events are always forwarded when unconsumed; no flag controls them.
        final ManagedDialog lowerDialog = getLowerDialog();
        return (lowerDialog != null) ? lowerDialog.dispatchTrackballEvent(ev) : getActivity().dispatchTrackballEvent(ev);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void prepareShow(WindowManager.LayoutParams lp) {
        super.prepareShow(lp);
        // The window is forced to fill the screen whatever the base class set, and the status-bar
        // flags are resolved before the window appears.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        setupScreenFlags(lp);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Dialogs shown above this one that inherit their status-bar setting may now resolve
        // differently, so they are refreshed; the same holds after dismissal.
        adjustHigherDialogs();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        adjustHigherDialogs();
    }

    protected FrameLayout newFrameView(Context context) {
        return new FrameLayout(context);
    }

    protected boolean onBack() {
        // Returning false lets dispatchKeyEvent go on to forward the key when passing is on; a
        // cancelable dialog cancels itself and reports the key consumed.
        boolean consumed = false;
        if (mCancelable) {
            cancel();
            consumed = true;
        }
        return consumed;
    }

    private final void adjustHigherDialogs() {
        // Walks from the top dialog downward and stops at this dialog or the bottom of the stack,
        // touching only FullScreenDialogs above it that have no value of their own.
        ManagedDialog dialog = ManagedDialog.getTopDialog(getActivity());
        while (dialog != null && dialog != this) {
            if (dialog instanceof FullScreenDialog) {
                FullScreenDialog d = (FullScreenDialog) dialog;
                if (!d.getShowStatusBar().hasValue()) {
                    WindowManager.LayoutParams lp = d.getWindow().getAttributes();
                    d.setupScreenFlags(lp);
                    d.getWindow().setAttributes(lp);
                }
            }
            dialog = dialog.getLowerDialog();
        }
    }

    private final void setupScreenFlags(WindowManager.LayoutParams lp) {
        // A new Optional is built from the field, so the set and setValue calls below change this
        // new object and leave mShowStatusBar unset.
        Optional<Boolean> showStatusBar = new Optional<Boolean>(mShowStatusBar);
        if (!showStatusBar.hasValue()) {
            // When already showing, the search starts just below this dialog; before showing, this
            // dialog is not yet on the stack, so it starts at the current top dialog.
            ManagedDialog dialog = (isShowing() ? getLowerDialog() : ManagedDialog.getTopDialog(getActivity()));
            while (dialog != null) {
                if (dialog instanceof FullScreenDialog) {
                    FullScreenDialog d = (FullScreenDialog) dialog;
                    if (d.getShowStatusBar().hasValue()) {
                        // The nearest lower FullScreenDialog with an explicit value wins; unset
                        // ones are skipped.
                        showStatusBar.set(d.getShowStatusBar());
                        break;
                    }
                }
                dialog = dialog.getLowerDialog();
            }
        }
        if (!showStatusBar.hasValue()) {
            // With no dialog to inherit from, the activity window decides. FLAG_FULLSCREEN hides
            // the status bar; every other case shows it.
            int windowFlags = getActivity().getWindow().getAttributes().flags;
            boolean alwaysFullscreen = ((windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
            boolean forceNotFullscreen = ((windowFlags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            if (alwaysFullscreen) {
                showStatusBar.setValue(false);
            } else if (forceNotFullscreen) {
                showStatusBar.setValue(true);
            } else {
                showStatusBar.setValue(true);
            }
        }
        assert showStatusBar.hasValue();
        // All four related flags are cleared first so switching between shown and hidden never
        // leaves both FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN set. Example: an activity with
        // FLAG_FULLSCREEN and nothing to inherit gives FLAG_FULLSCREEN|FLAG_LAYOUT_IN_SCREEN.
        lp.flags &= ~(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (showStatusBar.equalsValue(true)) {
            lp.flags |= (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        } else {
            lp.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
    }

    private final void setupGravity(int gravity) {
        if (mContentView != null) {
            FrameLayout.LayoutParams contentLP = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            // Layout is requested only when the gravity really changes.
            if (contentLP.gravity != gravity) {
                contentLP.gravity = gravity;
                mContentView.requestLayout();
            }
        }
    }

    /**
     * Lays out balloon children against their anchors. Layout params must be
     * BalloonLayerView.LayoutParams and every child must be a BalloonView, since onDelayLayout
     * casts both.
     */
    private static class BalloonLayerView extends ViewGroup {

        /**
         * Set while onDelayLayout measures and places children, so layout requests raised by those
         * children are dropped instead of starting another pass.
         */
        private boolean mInLayout = false;

        public BalloonLayerView(Context context) {
            super(context);
        }

        @SuppressLint("DrawAllocation")
        @Override
        protected void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
            // Positions are not computed inline; the runnable given to UiUtils.runAfterLayout
            // calls onDelayLayout with the same bounds.
            UiUtils.runAfterLayout(this, new Runnable() {
                @Override
                public void run() {
                    onDelayLayout(changed, l, t, r, b);
                }
            });
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // the width and height measure as full
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        public void forceLayout() {
            if (!mInLayout) {
                super.forceLayout();
            }
        }

        @Override
        public void requestLayout() {
            if (!mInLayout) {
                super.requestLayout();
            }
        }

        @Override
        public BalloonLayerView.LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new BalloonLayerView.LayoutParams(getContext(), attrs);
        }

        @Override
        protected BalloonLayerView.LayoutParams generateDefaultLayoutParams() {
            return new BalloonLayerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected BalloonLayerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
        }

        final void onDelayLayout(boolean changed, int l, int t, int r, int b) {
            mInLayout = true;
            for (int n = 0; n < getChildCount(); ++n) {
                BalloonView child = (BalloonView) getChildAt(n);
                BalloonLayerView.LayoutParams lp = (BalloonLayerView.LayoutParams) child.getLayoutParams();
                final Rect anchorRect = lp.anchorRect;
                // The anchor's bounds are converted into this layer's coordinates so they can be
                // compared with its width, height and padding.
                final View anchorView = (lp.anchorRef == null ? null : lp.anchorRef.get());
                if (anchorView != null) {
                    anchorRect.set(0, 0, anchorView.getWidth(), anchorView.getHeight());
                    UiUtils.transformRect(anchorRect, anchorView, this);
                }
                int[] gravities;
                // Trial order is the requested side, then its opposite, then center; any gravity
                // other than the four plain sides tries center only.
                switch (child.getGravity()) {
                case Gravity.LEFT:
                    gravities = new int[] { Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER };
                    break;
                case Gravity.RIGHT:
                    gravities = new int[] { Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER };
                    break;
                case Gravity.TOP:
                    gravities = new int[] { Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER };
                    break;
                case Gravity.BOTTOM:
                    gravities = new int[] { Gravity.BOTTOM, Gravity.TOP, Gravity.CENTER };
                    break;
                default:
                    gravities = new int[] { Gravity.CENTER };
                    break;
                }
                // measureBalloon sets the winning gravity on the child, so the switches below act
                // on the chosen side, not the requested one.
                measureBalloon(child, gravities);
                int x, y;
                int minx = getPaddingLeft() + lp.leftMargin;
                int maxx = getWidth() - getPaddingRight() - lp.rightMargin - child.getMeasuredWidth();
                int miny = getPaddingTop() + lp.topMargin;
                int maxy = getHeight() - getPaddingBottom() - lp.bottomMargin - child.getMeasuredHeight();
                switch (child.getGravity()) {
                // LEFT puts the balloon past the anchor's right edge, centered vertically and
                // clamped into the padded area. Example: anchor 100,200 to 140,240, balloon 80x60,
                // no margins or padding, layer height 240: x=140, y=(200+240-60)/2=190, clamped to
                // maxy=180.
                case Gravity.LEFT:
                    x = anchorRect.right + lp.leftMargin;
                    y = (anchorRect.top + anchorRect.bottom - child.getMeasuredHeight()) / 2 + lp.topMargin - lp.bottomMargin;
                    y = Math.max(miny, Math.min(y, maxy));
                    break;
                case Gravity.RIGHT:
                    x = anchorRect.left - lp.rightMargin - child.getMeasuredWidth();
                    y = (anchorRect.top + anchorRect.bottom - child.getMeasuredHeight()) / 2 + lp.topMargin - lp.bottomMargin;
                    y = Math.max(miny, Math.min(y, maxy));
                    break;
                case Gravity.TOP:
                    y = anchorRect.bottom + lp.topMargin;
                    x = (anchorRect.left + anchorRect.right - child.getMeasuredWidth()) / 2 + lp.leftMargin - lp.rightMargin;
                    x = Math.max(minx, Math.min(x, maxx));
                    break;
                case Gravity.BOTTOM:
                    y = anchorRect.top - lp.bottomMargin - child.getMeasuredHeight();
                    x = (anchorRect.left + anchorRect.right - child.getMeasuredWidth()) / 2 + lp.leftMargin - lp.rightMargin;
                    x = Math.max(minx, Math.min(x, maxx));
                    break;
                default:
                    // Center overlays the anchor's middle and is not clamped.
                    x = (anchorRect.left + anchorRect.right - child.getMeasuredWidth()) / 2 + lp.leftMargin - lp.rightMargin;
                    y = (anchorRect.top + anchorRect.bottom - child.getMeasuredHeight()) / 2 + lp.topMargin - lp.bottomMargin;
                    break;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                switch (child.getGravity()) {
                case Gravity.LEFT:
                case Gravity.RIGHT:
                    // After clamping, the indicator is moved so it again points at the anchor
                    // center. In the example, anchor centerY 220 and indicator y 30 with top 180
                    // give an offset of 220-(30+180)=10.
                    child.offsetIndicator(anchorRect.centerY() - (child.getIndicatorPosition().y + child.getTop()));
                    break;
                case Gravity.TOP:
                case Gravity.BOTTOM:
                    child.offsetIndicator(anchorRect.centerX() - (child.getIndicatorPosition().x + child.getLeft()));
                    break;
                default:
                    break;
                }
                child.invalidate();
            }
            mInLayout = false;
        }

        private void measureBalloon(BalloonView balloonView, int[] trials) {
            BalloonLayerView.LayoutParams lp = (LayoutParams) balloonView.getLayoutParams();
            final int[] priorities = new int[trials.length];
            for (int n = 0; n < trials.length; ++n) {
                priorities[n] = measureBalloon(balloonView, trials[n], trials.length - n);
            }
            // The highest score wins and ties keep the earlier trial. Fitting trials score
            // trials.length-n, which is at least 1, so any fit beats every overflow, and among
            // overflows the smallest overflow wins. Example for LEFT, RIGHT, CENTER: remains -20,
            // 15, -5 give scores -20, 2, -5, so RIGHT is chosen.
            int resultIndex = 0;
            for (int n = 0; n < trials.length; ++n) {
                if (priorities[n] > priorities[resultIndex]) {
                    resultIndex = n;
                }
            }
            final int widthPadding;
            final int heightPadding;
            final int result = trials[resultIndex];
            // The final measure counts the space on the anchor's side as used. Example: LEFT with
            // anchor right edge 140 leaves width minus 140 minus padding and margins for the
            // balloon.
            switch (result) {
            case Gravity.LEFT:
                widthPadding = lp.anchorRect.right;
                heightPadding = 0;
                break;
            case Gravity.RIGHT:
                widthPadding = getWidth() - lp.anchorRect.left;
                heightPadding = 0;
                break;
            case Gravity.TOP:
                heightPadding = lp.anchorRect.bottom;
                widthPadding = 0;
                break;
            case Gravity.BOTTOM:
                heightPadding = getHeight() - lp.anchorRect.top;
                widthPadding = 0;
                break;
            default:
                // For center the usable space shrinks to the anchor's own size.
                widthPadding = getWidth() - lp.anchorRect.width();
                heightPadding = getHeight() - lp.anchorRect.height();
                break;
            }
            balloonView.setGravity(result);
            measureChildWithMargins(
                    balloonView,
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    widthPadding,
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST),
                    heightPadding);
        }

        private int measureBalloon(BalloonView balloonView, int gravity, int priority) {
            BalloonLayerView.LayoutParams lp = (LayoutParams) balloonView.getLayoutParams();
            // Trial measurement uses the full layer with nothing counted as used; the leftover
            // space is then computed for the given side.
            balloonView.setGravity(gravity);
            measureChildWithMargins(
                    balloonView,
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    0,
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST),
                    0);
            int remain;
            switch (gravity) {
            case Gravity.RIGHT:
                remain = lp.anchorRect.left - getPaddingLeft() - lp.leftMargin - lp.rightMargin - balloonView.getMeasuredWidth();
                break;
            case Gravity.LEFT:
                remain = getWidth() - lp.anchorRect.right - getPaddingRight() - lp.leftMargin - lp.rightMargin - balloonView.getMeasuredWidth();
                break;
            case Gravity.TOP:
                remain = getHeight() - lp.anchorRect.bottom - getPaddingBottom() - lp.topMargin - lp.bottomMargin - balloonView.getMeasuredHeight();
                break;
            case Gravity.BOTTOM:
                remain = lp.anchorRect.top - getPaddingTop() - lp.topMargin - lp.bottomMargin - balloonView.getMeasuredHeight();
                break;
            default:
                // For center the balloon must fit inside the anchor, so the tighter of the two
                // axes decides.
                int xremain = lp.anchorRect.width() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin - balloonView.getMeasuredWidth();
                int yremain = lp.anchorRect.height() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin - balloonView.getMeasuredHeight();
                remain = Math.min(xremain, yremain);
                break;
            }
            // A fit returns the caller's priority; an overflow returns the negative shortfall,
            // which is always below any priority.
            return remain >= 0 ? priority : remain;
        }

        public static class LayoutParams extends ViewGroup.MarginLayoutParams {
            /**
             * Reused on every layout pass and overwritten only while the anchor is still
             * reachable.
             */
            public final Rect anchorRect = new Rect();
            public WeakReference<View> anchorRef = null;

            public LayoutParams(int width, int height) {
                super(width, height);
            }

            public LayoutParams(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public LayoutParams(ViewGroup.LayoutParams source) {
                super(source);
            }

            public LayoutParams(ViewGroup.MarginLayoutParams source) {
                super(source);
            }
        }
    }
}
