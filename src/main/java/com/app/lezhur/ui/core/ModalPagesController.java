/*
 * Stacks modal pages, fading the page beneath each pushed one to 0.3 alpha (or to 0 if it is
 * floating) over 300 ms, then setting GONE the weighted pages the top one fully covers. Detaching
 * or raising a page makes them VISIBLE again and fades the lower page back. A weighted holder can
 * narrow its page to part of the screen width, while a floating holder covers all of it. Both
 * holders leave the Back key unhandled.
 */
package com.app.lezhur.ui.core;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LeZhurApp;
import com.app.ui.utils.UiUtils;

public class ModalPagesController extends StackedPagesController implements ThemeFeature {

    /**
     * Theme given out through ThemeFeature; only the list bottom padding is changed, to 0.
     */
    private final Theme mTheme = new Theme() {
        @Override
        public int getListPaddingBottom() {
            return 0;
        }
    };

    public ModalPagesController(ManagedContextBase context) {
        super(context);
        // Keeps pages under the top one on screen so they can be dimmed; goneInvisible hides the
        // covered ones itself.
        setDeactiveVisibility(View.VISIBLE);
    }

    @Override public Theme getTheme() { return mTheme; }

    @Override
    public boolean pushPage(Controller page) {
        // A page already in the stack is refused with false, so none is wrapped twice.
        if (getPageHolder(page) != null) return false;
        pushPageHolderSmoothly(new PageHolder(getContext(), page, 1.0f), null, 0, null);
        // dimBehind fades the page under the top one, so it must run after the push.
        dimBehind(getTopPage());
        return true;
    }
    @Override
    public boolean pushPageSmoothly(Controller page, Runnable onFinish) {
        if (getPageHolder(page) != null) return false;
        pushPageHolderSmoothly(new PageHolder(getContext(), page, 1.0f),
                newPageAnimation(AnimationType.IN, page),
                300, onFinish);
        dimBehind(getTopPage());
        return true;
    }

    @Override
    public boolean bringPageToTopSmoothly(Controller page, Runnable onFinish) {
        // Only a successful move brightens, working down from whatever getNextPage returns after
        // the move.
        if (super.bringPageToTopSmoothly(page, onFinish)) {
            brightBehind(getNextPage(page));
            return true;
        }
        return false;
    }

    @Override
    protected boolean onRequestDetach(Controller sub) {
        // One cast covers both holder kinds; brightening runs before super detaches, while the
        // page still has its stack index.
        if (sub instanceof PageHolder || sub instanceof FloatingHolder)
            brightBehind(((PagesController.PageHolder)sub).getPage());
        return super.onRequestDetach(sub);
    }

    @Override
    protected Animation newPageAnimation(AnimationType type, Controller page) {
        // Floating pages fade instead of sliding: IN and UP fade in, OUT and DOWN fade out, and
        // any other type yields null.
        if (isFloatingPage(page)) {
            switch (type) {
                case IN:
                case UP:
                    return new AlphaAnimation(0.0f, 1.0f);
                case OUT:
                case DOWN:
                    return new AlphaAnimation(1.0f, 0.0f);
            }
        } else {
            return super.newPageAnimation(type, page);
        }
        return null;
    }

    @Override
    protected Animation newHomeAnimation(AnimationType type) {
        // Home dims instead of sliding; every type but UP and DOWN gets null.
        switch (type) {
            case UP:
                return new AlphaAnimation(0.3f, 1.0f);
            case DOWN: {
                Animation anim = new AlphaAnimation(1.0f, 0.3f);
                anim.setFillEnabled(true);
                // Fill-after holds the home at 0.3 once the animation ends instead of snapping
                // back to full opacity.
                anim.setFillAfter(true);
                return anim;
            }
        }
        return null;
    }

    public boolean pushHalfPage(Controller page) {
        if (getPageHolder(page) != null) return false;
        // HD layouts give the page 0.618 of the width; otherwise it matches pushPage.
        pushPageHolderSmoothly(new PageHolder(getContext(), page, LeZhurApp.get().forHd() ? 0.618f : 1.0f), null, 0, null);
        dimBehind(getTopPage());
        return true;
    }
    public boolean pushHalfPageSmoothly(Controller page, Runnable onFinish) {
        if (getPageHolder(page) != null) return false;
        pushPageHolderSmoothly(new PageHolder(getContext(), page, LeZhurApp.get().forHd() ? 0.618f : 1.0f),
                newPageAnimation(AnimationType.IN, page),
                300, onFinish);
        dimBehind(getTopPage());
        return true;
    }
    public boolean pushFloatingPage(Controller page) {
        if (getPageHolder(page) != null) return false;
        pushPageHolderSmoothly(new FloatingHolder(getContext(), page), null, 0, null);
        dimBehind(getTopPage());
        return true;
    }
    public boolean pushFloatingPageSmoothly(Controller page, Runnable onFinish) {
        if (getPageHolder(page) != null)
            return false;
        pushPageHolderSmoothly(new FloatingHolder(getContext(), page),
                newPageAnimation(AnimationType.IN, page),
                300, onFinish);
        dimBehind(getTopPage());
        return true;
    }

    /**
     * Nothing is dimmed when the page has no predecessor; goneInvisible runs as the fade's
     * completion callback.
     */
    private void dimBehind(Controller page) {
        Controller curPage = getPrevPage(page);
        if (curPage != null) {
            final View view = curPage.getContentView();
            UiUtils.fadeView(view, 1.0f,
                    isFloatingPage(curPage) ? 0.0f : 0.3f,
                    300, true, new Runnable() {
                @Override
                public void run() {
                    goneInvisible();
            }});
        }
    }

    // Hides pages below the top one that are fully covered by it.
    private void goneInvisible() {
        PagesController.PageHolder top = getTopPageHolder();
        float topWeight;
        if (top instanceof FloatingHolder) {
            return;
        } else {
            topWeight = ((PageHolder) top).getWeight();
        }
        // The loop stops before the top page itself and skips floating holders. Example: weights
        // 1.0, 0.618 with a 0.618 top: only index 1 goes GONE, and the full page stays visible
        // beside the narrowed top.
        for (int i = 0; i < getPageCount() - 1; ++i) {
            PagesController.PageHolder eachPage = getPageHolder(i);
            if (!(eachPage instanceof PageHolder))
                continue;
            float eachWeight = ((PageHolder) eachPage).getWeight();
            if (Float.compare(eachWeight, topWeight) <= 0) {
                eachPage.getContentView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks down from the page, making VISIBLE each weighted page wider than all weighted pages
     * already passed, so the nearest one always reappears. Example: weights 1.0, 0.618, 0.618 with
     * the page at index 2: indices 2 and 0 become visible, index 1 stays as it was.
     */
    private void brightBehind(Controller page) {
        float topWeight = 0.0f;
        for (int i = getPageIndex(page); i >= 0; --i) {
            PagesController.PageHolder eachPage = getPageHolder(getPage(i));
            if (!(eachPage instanceof PageHolder))
                continue;
            float eachWeight = ((PageHolder) eachPage).getWeight();
            if (Float.compare(eachWeight, topWeight) > 0) {
                topWeight = eachWeight;
                eachPage.getContentView().setVisibility(View.VISIBLE);
            }
        }
        // The page directly below fades from its dimmed alpha back to 1.0.
        Controller prevPage = getPrevPage(page);
        if (prevPage != null) {
            UiUtils.fadeView(prevPage.getContentView(),
                    isFloatingPage(prevPage) ? 0.0f : 0.3f,
                    1.0f, 300, false, null);
        }
    }

    private boolean isFloatingPage(Controller page) {
        return getPageHolder(page) instanceof FloatingHolder;
    }

    private class PageHolder extends PagesController.PageHolder {
        private final float mWeight;
        private final FrameLayout mContentView;

        public PageHolder(ManagedContextBase context, Controller page, float weight) {
            super(context, page);
            mWeight = weight;
            mContentView = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Left padding narrows the page to its weight share, unless it would take most of the screen.
                    int w = getResources().getDisplayMetrics().widthPixels;
                    // Example: on a 2000 px screen at weight 0.618, ww = 1236 if 420 dp is less,
                    // minW = 1600, so the padding is 764; weight 1.0 gives ww = 2000 > 1600 and no
                    // padding, as does any screen where 420 dp exceeds 80% of the width.
                    int ww = Math.max(
                            Math.round(w * mWeight),
                            UiUtils.dip2px(getContext(), 380 + 40));
                    int minW = Math.round(w * 0.8f);
                    setPadding(ww > minW ? 0 : (w - ww), 0, 0, 0);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            mContentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Clickable but disabled, the black backdrop consumes touches over the page area
            // without reacting, so they reach neither pages below nor the container's touch
            // listener.
            View bgv = new View(getContext());
            bgv.setBackgroundColor(0xFF000000);
            bgv.setEnabled(false);
            bgv.setClickable(true);
            mContentView.addView(bgv, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mContentView.addView(getPageView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(mContentView);
            // Only narrowed pages listen, catching taps on the bare padded strip left of the
            // backdrop.
            if (Float.compare(mWeight, 1.0f) < 0) {
                mContentView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            // On release, scans from the top down and raises the first floating
                            // page or the first weighted page of a different weight, else the
                            // home. Example: weights 1.0 then 0.618 on top: index 1 is skipped and
                            // the full page at index 0 is raised.
                            for (int i = ModalPagesController.this.getPageCount() - 1; i >= 0; --i) {
                                PagesController.PageHolder eachPage = ModalPagesController.this.getPageHolder(i);
                                if (eachPage instanceof FloatingHolder) {
                                    ModalPagesController.this.bringPageToTopSmoothly(eachPage.getPage(), null);
                                    return true;
                                } else {
                                    if (Float.compare(((PageHolder) eachPage).getWeight(), mWeight) != 0) {
                                        ModalPagesController.this.bringPageToTopSmoothly(eachPage.getPage(), null);
                                        return true;
                                    }
                                }
                            }
                            ModalPagesController.this.bringHomeToTopSmoothly(null);
                        }
                        // Returning true on ACTION_DOWN is what lets the ACTION_UP of the same
                        // gesture reach this listener.
                        return true;
                    }
                });
            }
        }

        public final float getWeight() {
            return mWeight;
        }

        @Override
        protected boolean onKeyDown(int keyCode, KeyEvent event) {
            // Every key except Back is reported handled.
            return keyCode != KeyEvent.KEYCODE_BACK;
        }

        @Override
        protected boolean onKeyUp(int keyCode, KeyEvent event) {
            return keyCode != KeyEvent.KEYCODE_BACK;
        }

        @Override
        protected void onDetachFromStub() {
            super.onDetachFromStub();
            mContentView.removeAllViews();
        }
    }

    private class FloatingHolder extends PagesController.PageHolder {
        private final FrameLayout mContentView;

        public FloatingHolder(ManagedContextBase context, Controller page) {
            super(context, page);
            mContentView = new FrameLayout(getContext());
            mContentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Clickable but disabled, the full-screen container swallows touches so pages beneath
            // cannot be tapped.
            mContentView.setClickable(true);
            mContentView.setEnabled(false);
            mContentView.addView(getPageView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(mContentView);
        }


        @Override
        protected boolean onKeyDown(int keyCode, KeyEvent event) {
            return keyCode != KeyEvent.KEYCODE_BACK;
        }

        @Override
        protected boolean onKeyUp(int keyCode, KeyEvent event) {
            return keyCode != KeyEvent.KEYCODE_BACK;
        }

        @Override
        protected void onDetachFromStub() {
            super.onDetachFromStub();
            mContentView.removeAllViews();
        }
    }
}
