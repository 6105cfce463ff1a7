/*
 * Sub-page that shows a titled header above a WebView loading the given URL. Both sit in a
 * vertical LinearLayout.
 */
package com.app.lezhur.ui.share;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.ui.general.HeaderView;

public class UiWebViewController extends LzSubController{
	
	public UiWebViewController(ManagedContextBase mumContext,String title,String htmlfile) {
		super(mumContext);
		HeaderView header = new HeaderView(getContext());
		header.setCenterTitle(title);
		WebView wv=new WebView(getContext());
		WebSettings webSettings = wv.getSettings();
		// Overview mode with a wide viewport fits the page width to the screen, and built-in zoom
		// controls let the user zoom.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);  
		// htmlfile is passed straight to loadUrl, so it must be a loadable URL.
		wv.loadUrl(htmlfile);  
		
		LinearLayout rootView = new LinearLayout(getContext());
		rootView.setOrientation(LinearLayout.VERTICAL);
		// The header wraps its height and the web view takes the rest.
		rootView.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.addView(wv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(rootView);
	}
}
