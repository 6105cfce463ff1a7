/*
 * A Feature through which callers obtain a Theme.
 */
package com.app.lezhur.ui.core;

import com.app.core.app.Feature;

public interface ThemeFeature extends Feature {
	
	Theme getTheme();

}
