package com.app.core.app;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

/**
 * One node of the controller tree: a content view, its sub-controllers and an active state. A
 * controller is active while it is activated and its parent is active; onActive and onDeactive
 * follow that state down the tree.
 */
public class Controller {
	private final ManagedContextBase mContext;
	private final ArrayList<Controller> mSubControllers = new ArrayList<Controller>();
	private Controller mParent = null;
	private View mContentView = null;
	private boolean mActivated = false;
	private boolean mActive = false;
	private boolean mEverActive = false;

	public Controller(ManagedContextBase mumContext) {
		mContext = new ManagedContextBase(mumContext, this);
	}

	public ManagedContextBase getContext() {
		return mContext;
	}

	public View getContentView() {
		return mContentView;
	}

	/**
	 * Only keeps the view; whoever shows the controller places it.
	 */
	protected void setContentView(View view) {
		mContentView = view;
	}

	protected void setContentView(int layoutId) {
		setContentView(LayoutInflater.from(getContext()).inflate(layoutId, null));
	}

	public View findViewById(int id) {
		return (mContentView == null ? null : mContentView.findViewById(id));
	}

	public final boolean isActive() {
		return mActive;
	}

	public boolean containsDirectly(Controller controller) {
		return mSubControllers.contains(controller);
	}

	protected void addSubController(Controller sub) {
		if (sub.mParent == this) {
			return;
		}
		sub.mParent = this;
		mSubControllers.add(sub);
		sub.updateActive();
	}

	protected void removeSubController(Controller sub) {
		if (!mSubControllers.remove(sub)) {
			return;
		}
		sub.mActivated = false;
		sub.updateActive();
		sub.mParent = null;
		sub.dispatchDetachFromStub();
	}

	protected void activate(Controller sub) {
		sub.mActivated = true;
		sub.updateActive();
	}

	protected void deactivate(Controller sub) {
		sub.mActivated = false;
		sub.updateActive();
	}

	/**
	 * A root has no parent to activate it; its host does it here.
	 */
	protected final void activateAsRoot(boolean activated) {
		mActivated = activated;
		updateActive();
	}

	/**
	 * Asks the ancestors, nearest first, to take this controller (or the branch holding it) away.
	 */
	public void requestDetach() {
		Controller child = this;
		for (Controller parent = mParent; parent != null; parent = parent.mParent) {
			if (parent.onRequestDetach(child)) {
				return;
			}
			child = parent;
		}
	}

	protected void onActive(boolean isFirstActive) {
	}

	protected void onDeactive() {
	}

	/**
	 * Offers back to the active sub-controllers, the last added first.
	 */
	protected boolean onBack() {
		for (int n = mSubControllers.size() - 1; n >= 0; --n) {
			if (offerBack(mSubControllers.get(n))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Offers back to one sub-controller; an inactive one never takes it.
	 */
	protected final boolean offerBack(Controller sub) {
		return sub.mActive && sub.onBack();
	}

	protected boolean onRequestDetach(Controller sub) {
		return false;
	}

	protected boolean onKeyDown(int keyCode, KeyEvent event) {
		for (int n = mSubControllers.size() - 1; n >= 0; --n) {
			Controller sub = mSubControllers.get(n);
			if (sub.mActive && sub.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return false;
	}

	protected boolean onKeyUp(int keyCode, KeyEvent event) {
		for (int n = mSubControllers.size() - 1; n >= 0; --n) {
			Controller sub = mSubControllers.get(n);
			if (sub.mActive && sub.onKeyUp(keyCode, event)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Called on every controller of a branch when the branch leaves the tree.
	 */
	protected void onDetachFromStub() {
	}

	private void dispatchDetachFromStub() {
		onDetachFromStub();
		for (Controller sub : new ArrayList<Controller>(mSubControllers)) {
			sub.dispatchDetachFromStub();
		}
	}

	private void updateActive() {
		boolean active = mActivated && (mParent == null || mParent.mActive);
		if (active == mActive) {
			return;
		}
		mActive = active;
		if (active) {
			boolean first = !mEverActive;
			mEverActive = true;
			onActive(first);
			for (Controller sub : new ArrayList<Controller>(mSubControllers)) {
				sub.updateActive();
			}
		} else {
			for (Controller sub : new ArrayList<Controller>(mSubControllers)) {
				sub.updateActive();
			}
			onDeactive();
		}
	}
}
