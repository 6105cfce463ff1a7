/*
 * Makes the blog page view the home view of a linear-pages controller and forwards each activation
 * to it, so the blog lists load on first activation.
 */
package com.app.lezhur.ui.blog;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.ui.core.LinearPagesController;

public class BlogController extends LinearPagesController implements LzFrameFeature{

	/**
	 * Field initializers run after the super constructor returns, so getContext() already has the
	 * managed context here, and the view exists before the constructor body passes it to
	 * setHomeView.
	 */
	private BlogPageView mBlogPageView = new BlogPageView(getContext());
	
	public BlogController(ManagedContextBase mumContext) {
		super(mumContext);
		setHomeView(mBlogPageView);
	}

	@Override
	protected void onActive(boolean isFirstActive) {
		// The superclass handles activation first; the page view then starts its three lists only
		// when isFirstActive is true.
		super.onActive(isFirstActive);
		mBlogPageView.onActive(isFirstActive);
	}
	
}
