/*
 * Exposes one theme value: the bottom padding for lists.
 */
package com.app.lezhur.ui.core;

public interface Theme {

	int getListPaddingBottom();

}
