package com.app.core.app;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The context of one controller, wrapping the context of the controller that made it; the root
 * one wraps the activity. A feature is found at the nearest controller that implements it.
 */
public class ManagedContextBase extends ManagedContext {
	private final Controller mOwner;
	private LayoutInflater mInflater = null;

	public ManagedContextBase(Context base) {
		this(base, null);
	}

	ManagedContextBase(Context base, Controller owner) {
		super(base);
		mOwner = owner;
	}

	@Override
	public <T extends Feature> T queryFeature(Class<T> featureClass) {
		if (featureClass.isInstance(mOwner)) {
			return featureClass.cast(mOwner);
		}
		ManagedContextBase parent = of(getBaseContext());
		return (parent == null ? null : parent.queryFeature(featureClass));
	}

	@Override
	public Object getSystemService(String name) {
		// Views inflated here get this context, so that they can find their controller's features.
		if (LAYOUT_INFLATER_SERVICE.equals(name)) {
			if (mInflater == null) {
				mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
			}
			return mInflater;
		}
		return super.getSystemService(name);
	}
}
