package com.app.ui.utils;

import android.graphics.Matrix;
import android.view.View;

/**
 * Maps a child's coordinates into its parent view group's coordinate system.
 */
public interface ViewTransformer {

	/**
	 * @param child
	 *            child view contained in viewgroup
	 * @return a matrix that transform coordinates from view's coordinate system
	 *         into viewgroup's coordinate system
	 */
	Matrix getChildTransformMatrix(View child);
}
