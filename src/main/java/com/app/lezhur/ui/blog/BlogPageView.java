/*
 * Stacks a 50dp tab bar above a pages view holding three blog lists. Tabs and pages are added in
 * the same order, so tab index i shows page i. Each list gets its type, and with it its first
 * load, only on the first activation.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.app.lezhur.ui.general.CustomPagesTabBar;
import com.app.lezhur.ui.general.PagesView;
import com.app.ui.utils.UiUtils;

public class BlogPageView extends LinearLayout{

	private final BlogListView mAllBlogsView;
	private final BlogListView mSelectedBlogsView;
	private final BlogListView mAttionedBlogsView;
	
	public BlogPageView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		
		PagesView blogs = new PagesView(context);
		CustomPagesTabBar tab = new CustomPagesTabBar(context);
		
		mAllBlogsView = new BlogListView(context);
		mSelectedBlogsView = new BlogListView(context);
		mAttionedBlogsView = new BlogListView(context);
		
		// Page order must match the tab labels added below: the selected list first, the followed
		// list second, and the full list third.
		blogs.addPageView(mSelectedBlogsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		blogs.addPageView(mAttionedBlogsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		blogs.addPageView(mAllBlogsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		tab.addPagesTab("精选");
		tab.addPagesTab("关注");
		tab.addPagesTab("全部");
		// Links the tab bar to the pages view before tab 0 is selected, which puts the selected
		// list on screen first.
		tab.setPagesTabContext(blogs);
		tab.setBackgroundColor(Color.WHITE);
		tab.setSelectedTab(0);
		
		addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 50)));
		addView(blogs, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Later activations keep the lists as they are; reloading happens only through setBlogType or
	 * the list's own refresh.
	 */
	public void onActive(boolean isFirstActive) {
		if (isFirstActive) {
			mAllBlogsView.setBlogType("all");
			mSelectedBlogsView.setBlogType("jingxuan");
			mAttionedBlogsView.setBlogType("guanzhu");
		}
	}
}
