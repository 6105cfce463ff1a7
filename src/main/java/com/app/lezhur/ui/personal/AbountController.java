/*
 * Builds a fixed about screen once, in the constructor: it loads the about layout, sets a fixed
 * title on the header and fills the version label with a fixed prefix followed by the app's
 * version string.
 */
package com.app.lezhur.ui.personal;

import android.widget.TextView;

import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzSubController;
import com.app.lezhur.ui.general.HeaderView;

public class AbountController extends LzSubController {

	public AbountController(ManagedContextBase context) {
		super(context);
		setContentView(R.layout.personal__about_view);
		HeaderView headerView = (HeaderView) findViewById(R.id.personal__about_view__header);
		headerView.setCenterTitle("关于");
		TextView version = (TextView) findViewById(R.id.personal__about_view__version);
		version.setText("版本号： " + LeZhurApp.get().getAppVersion());
		
	}

}
