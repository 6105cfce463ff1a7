package com.app.lezhur.ui.general;

import android.content.Context;
import android.widget.FrameLayout;

import com.app.ilezhur.R;

/**
 * The "no data" picture a web list shows when it has no items.
 */
public class WebListEmptyView extends FrameLayout {

	public WebListEmptyView(Context context) {
		super(context);
		inflate(context, R.layout.general__weblist_empty_view, this);
	}
}
