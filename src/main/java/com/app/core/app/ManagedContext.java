package com.app.core.app;

import android.content.Context;
import android.content.ContextWrapper;

import com.app.ui.utils.UiUtils;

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
		return UiUtils.findContext(context, ManagedContextBase.class);
	}

	public abstract <T extends Feature> T queryFeature(Class<T> featureClass);
}
