package com.app.core.app;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context that belongs to a place in the controller tree.
 */
public abstract class ManagedContext extends ContextWrapper {

	protected ManagedContext(Context base) {
		super(base);
	}

	/**
	 * The managed context that a view's or a dialog's context is built on, or null outside the
	 * controller tree.
	 */
	public static ManagedContextBase of(Context context) {
		while (context != null) {
			if (context instanceof ManagedContextBase) {
				return (ManagedContextBase) context;
			}
			if (!(context instanceof ContextWrapper)) {
				break;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	public abstract <T extends Feature> T queryFeature(Class<T> featureClass);
}
