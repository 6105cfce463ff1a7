/*
 * Keeps a stack of pages over an optional home view inside one FrameLayout, with the home view
 * pinned at child index 0 and each pushed page's view added above it. Each page is wrapped in a
 * PageHolder, and mHolderList holds them bottom to top in step with the layout's children. Pushing
 * adds a holder and runs the in and down animations, and only when the incoming animation ends
 * does it activate the new top and deactivate the old one. Bringing a page or home to the top
 * animates out, then removes every holder above it; back presses and detach requests go through
 * that same path with the previous holder.
 */
package com.app.lezhur.ui.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;
import com.app.ui.sys.MainThread;

import java.util.ArrayList;

public class PagesController extends PopupsController {
	/**
	 * Passed to the animation hooks: IN for a page being pushed, DOWN for the view it covers, OUT
	 * for each page removed from above, UP for the view that becomes the top.
	 */
	public static enum AnimationType {
		IN, OUT, UP, DOWN
	}

	/**
	 * Wraps one page so the stack owns a controller whose content view is the page's own view,
	 * with the page as its sub-controller.
	 */
	protected class PageHolder extends Controller {
		private final Controller mPage;

		public PageHolder(ManagedContextBase context, Controller page) {
			super(context);
			mPage = page;
			setContentView(mPage.getContentView());
			addSubController(mPage);
		}
		public final Controller getPage() {
			return mPage;
		}
		public final View getPageView() {
			return mPage.getContentView();
		}

		@Override
		protected void onActive(boolean isFirstActive) {
			// The page is activated only on the holder's first activation; later activations of
			// the holder do not call activate on it again.
			if (isFirstActive) {
				activate(mPage);
			}
		}
	}

	/**
	 * Bottom-to-top order; the last element is the top page.
	 */
	private final ArrayList<PageHolder> mHolderList = new ArrayList<PageHolder>();

	private View mHomeView = null;
	/**
	 * Visibility given to a covered view when a page is pushed over it; GONE by default.
	 */
	private int mDeactiveVisibility = View.GONE;
	private final FrameLayout mContentView;

	public PagesController(ManagedContextBase context) {
		super(context);
		mContentView = new FrameLayout(getContext());
		setContentView(mContentView);
	}

	public final View getHomeView() {
		return mHomeView;
	}
	/**
	 * Index 0 keeps the home view behind any page views already added, since addView without an
	 * index appends on top.
	 */
	public final void setHomeView(View value) {
		if (mHomeView != null) {
			mContentView.removeView(mHomeView);
			mHomeView = null;
		}
		if (value != null) {
			mHomeView = value;
			mContentView.addView(mHomeView, 0, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	public final Controller getTopPage() {
		return (getPageCount() < 1 ? null : getPage(getPageCount() - 1));
	}
	public final Controller getPage(int index) {
		return ((index < 0) || (index >= getPageCount()) ? null
				: mHolderList.get(index).getPage());
	}
	/**
	 * Returns null both for the bottom page (index 0) and for a page not in the stack (index -1).
	 */
	public final Controller getPrevPage(Controller page) {
		int i = getPageIndex(page);
		return (i < 1 ? null : mHolderList.get(i - 1).getPage());
	}
	/**
	 * With three pages, index 2 is the top, so i >= 2 gives null; a missing page gives -1 and also
	 * null.
	 */
	public final Controller getNextPage(Controller page) {
		int i = getPageIndex(page);
		return (i < 0 || i >= getPageCount() - 1 ? null : mHolderList
				.get(i + 1).getPage());
	}
	/**
	 * Scans bottom to top with containsDirectly on each holder and returns -1 when none matches.
	 */
	public final int getPageIndex(Controller page) {
		for (int n = 0; n < mHolderList.size(); ++n) {
			PageHolder holder = mHolderList.get(n);
			if (holder.containsDirectly(page)) {
				return n;
			}
		}
		return -1;
	}
	public final int getPageCount() {
		return mHolderList.size();
	}

	public final int getDeactiveVisibility() {
		return mDeactiveVisibility;
	}
	public final void setDeactiveVisibility(int value) {
		mDeactiveVisibility = value;
	}

	/**
	 * Pushes a page without animation. It will not add the page again if it
	 * is already added.
	 * 
	 * @param page
	 *            The page you are pushing.
	 * @return True if succeeded in adding the Page. False if the Page is
	 *         already added.
	 */
	public boolean pushPage(Controller page) {
		if (getPageHolder(page) == null) {
			pushPageHolderSmoothly(new PageHolder(getContext(), page), null, 0,
					null);
			return true;
		}
		return false;
	}
	/**
	 * Like pushPage but with the IN animation over 300 ms; onfinish runs after the new page is
	 * activated and the covered one deactivated, and not at all when the page is already stacked.
	 */
	public boolean pushPageSmoothly(Controller page, Runnable onfinish) {
		if (getPageHolder(page) != null) {
			return false;
		}
		pushPageHolderSmoothly(new PageHolder(getContext(), page),
				newPageAnimation(AnimationType.IN, page),
				300, onfinish);
		return true;
	}

	/**
	 * Bring the Page to the Top. The Page should already be added and not
	 * on top, or it just returns false.
	 * 
	 * @param page
	 *            The page you want to bring to the top.
	 * @return True if switched the page. False if the Page is already on top or
	 *         not added.
	 */
	public boolean bringPageToTopSmoothly(Controller page, Runnable onfinish) {
		// A page found lower down is raised by removing every page above it, not by reordering the
		// list.
		if (getTopPage() == page) {
			return false;
		}
		PageHolder holder = getPageHolder(page);
		if (holder != null) {
			bringPageHolderToTopSmoothly(holder,
					300, onfinish);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Bring the home to the top without animation. Returns false if the home
	 * is already on the top.
	 */
	public boolean bringHomeToTop() {
		// An empty stack means home is already showing.
		if (getTopPage() == null) {
			return false;
		} else {
			bringPageHolderToTopSmoothly(null, 0, null);
			return true;
		}
	}
	public boolean bringHomeToTopSmoothly(Runnable onfinish) {
		if (getTopPage() == null) {
			// Unlike bringHomeToTop, the callback still runs when nothing moves, so callers can
			// chain on it either way.
			if (onfinish != null) {
				onfinish.run();
			}
			return false;
		} else {
			bringPageHolderToTopSmoothly(null,
					300, onfinish);
			return true;
		}
	}

	@Override
	protected boolean onBack() {
		PageHolder holder = getTopPageHolder();
		if (holder != null) {
			View view = holder.getContentView();
			// While the top view is still animating the press is swallowed without detaching, so
			// presses during a transition do not pop extra pages.
			if ((view.getAnimation() == null) || view.getAnimation().hasEnded()) {
				holder.requestDetach();
			}
			return true;
		}
		return super.onBack();
	}
	@Override
	protected boolean onRequestDetach(Controller sub) {
		// The detaching holder is dropped by raising the holder below it, which removes it; for
		// the bottom holder the previous is null, so home comes up.
		if (sub instanceof PageHolder) {
			bringPageHolderToTopSmoothly(getPrevPageHolder((PageHolder) sub),
					300, null);
			return true;
		}
		return super.onRequestDetach(sub);
	}
	/**
	 * Animation for the page. Override this to adjust animations of the page.
	 * 
	 * @return The anim. Return null to remove the animation effect.
	 */
	protected Animation newPageAnimation(AnimationType type, Controller page) {
		return null;
	}
	protected Animation newHomeAnimation(AnimationType type) {
		return null;
	}

	protected final void pushPageHolderSmoothly(final PageHolder inHolder,
			final Animation inAnim, int duration, final Runnable onfinish) {
		final PageHolder downHolder = getTopPageHolder();
		// With an empty stack the covered view is the home view, which may itself be null.
		final View downView = (downHolder == null ? mHomeView : downHolder
				.getContentView());
		final View inView = inHolder.getContentView();
		// A view with no layout params is made to fill the container; one that has them keeps its
		// own.
		if (inView.getLayoutParams() == null) {
			mContentView.addView(inView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		} else {
			mContentView.addView(inView);
		}
		mHolderList.add(inHolder);
		addSubController(inHolder);

		Runnable doFinish = new Runnable() {
			@Override
			public void run() {
				activate(inHolder);
				if (downHolder != null) {
					deactivate(downHolder);
				}

				if (onfinish != null) {
					onfinish.run();
				}
			}
		};
		inView.setVisibility(View.VISIBLE);
		// Activation waits for the incoming view's animation end; with no animation and duration 0
		// it follows the still animation's end.
		applyAnimation(inView, inAnim, duration, doFinish);

		if (downView != null) {
			Animation downAnim = (downView == mHomeView ? newHomeAnimation(AnimationType.DOWN)
					: newPageAnimation(AnimationType.DOWN,
							downHolder.getPage()));
			// The covered view is hidden at once; its DOWN animation uses the same duration only
			// when the incoming page animates.
			downView.setVisibility(mDeactiveVisibility);
			applyAnimation(downView, downAnim, (inAnim == null ? 0 : duration), null);
		}
	}
	protected final void bringPageHolderToTopSmoothly(final PageHolder holder,
			int duration, final Runnable onfinish) {
		final PageHolder upHolder = holder;

		final ArrayList<PageHolder> downHolderList = new ArrayList<PageHolder>(
				mHolderList.size());
		// Collects holders from the top down until the target; with a null target (home) none
		// match, so all are collected. Example: stack A,B,C with target A gives C,B, and C is
		// downHolder.
		for (int n = mHolderList.size() - 1; n >= 0; --n) {
			PageHolder h = mHolderList.get(n);
			if (h == upHolder) {
				break;
			}
			downHolderList.add(h);
		}//Add to the hold until reaching upper Holder.
		if (downHolderList.size() < 1) {//Already on top, just return.
			return;
		}
		final PageHolder downHolder = downHolderList.get(0);

		final View downView = downHolder.getContentView();
		final View upView = (upHolder == null ? mHomeView : upHolder
				.getContentView());

		Runnable doFinish = new Runnable() {
			@Override
			public void run() {
				assert (downHolder != null);
				assert (downView != null);

				// Home has no holder to activate; removeHolder deactivates each outgoing holder.
				if (upHolder != null) {
					activate(upHolder);
				}
				for (int n = 0; n < downHolderList.size(); ++n) {
					PageHolder h = downHolderList.get(n);
					removeHolder(h);
				}

				if (onfinish != null) {
					onfinish.run();
				}
			}
		};
		boolean hasOutAnim = false;
		for (int n = 0; n < downHolderList.size(); ++n) {
			PageHolder h = downHolderList.get(n);
			Animation downAnim = newPageAnimation(AnimationType.OUT,
					h.getPage());
			// Each outgoing view is hidden at once while its OUT animation runs; none of these
			// carries the finish callback.
			h.getContentView().setVisibility(View.GONE);
			applyAnimation(h.getContentView(), downAnim, duration, null);
			hasOutAnim = hasOutAnim || (downAnim != null);
		}
		if (upView == null) {
			// Home is the target but no home view was set: nothing comes up, so the finish only
			// waits for the outgoing pages.
			MainThread.runLater(doFinish, (hasOutAnim ? duration : 0));
			return;
		}
		Animation upAnim = (upView == mHomeView ? newHomeAnimation(AnimationType.UP)
				: newPageAnimation(AnimationType.UP, upHolder.getPage()));
		upView.setVisibility(View.VISIBLE);
		// Only the UP animation carries doFinish, and it lasts the full duration only if some page
		// animates out, so removal follows the OUT animations. Example: duration 300 with one OUT
		// animation gives a 300 ms UP; with none, 0.
		applyAnimation(upView, upAnim, (hasOutAnim ? duration : 0),	doFinish);
	}
	protected final void applyAnimation(View view, Animation anim,
			int duration, final Runnable onfinish) {
		if (anim == null) {
			// A still animation, so that the end callback is still delivered.
			anim = new TranslateAnimation(0, 0, 0, 0);
		}
		// Every push and bring-to-top callback fires from here, at the view's animation end.
		anim.setDuration(duration);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				MainThread.runLater(onfinish);
			}
		});
		view.startAnimation(anim);
	}
	protected final void removeHolder(PageHolder holder) {
		// Reverses pushPageHolderSmoothly: deactivate, remove the view, drop the sub-controller,
		// then remove from the list.
		deactivate(holder);
		mContentView.removeView(holder.getContentView());
		removeSubController(holder);
		mHolderList.remove(holder);
	}

	protected final PageHolder getTopPageHolder() {
		return (mHolderList.size() < 1 ? null : mHolderList.get(mHolderList.size() - 1));
	}
	protected final PageHolder getPrevPageHolder(PageHolder holder) {
		int i = getPageHolderIndex(holder);
		return (i < 1 ? null : mHolderList.get(i - 1));
	}
	protected final PageHolder getNextPageHolder(PageHolder holder) {
		int i = getPageHolderIndex(holder);
		return (i < 0 || i >= getPageCount() - 1 ? null : mHolderList.get(i + 1));
	}
	protected final int getPageHolderIndex(PageHolder holder) {
		// Gives -1 when absent, which the previous and next lookups turn into null.
		return mHolderList.indexOf(holder);
	}
	protected final PageHolder getPageHolder(int index) {
		return ((index < 0) || (index >= mHolderList.size()) ? null
				: mHolderList.get(index));
	}

	protected final PageHolder getPageHolder(Controller page) {
		for (PageHolder i : mHolderList) {
			if (i.containsDirectly(page)) {
				return i;
			}
		}
		return null;
	}
}
