/*
 * Shows a header with a back button above a blog list that fetches one user's blogs by uid. No
 * account query is made for this fetch.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;
import android.widget.LinearLayout;

import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.domain.web.LzStore.FetchBlogsHandler;
import com.app.lezhur.ui.general.HeaderView;

import java.util.List;

public class CustomBlogView extends LinearLayout {

	/**
	 * Page size kept on the outer view, which the list's overridden loader reads and updates; it
	 * starts at 1 so the first page index is 0.
	 */
	private int mCountPerPage = 1;
	public CustomBlogView(Context context, final String uid) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		
		HeaderView header = new HeaderView(context);
		
		header.setCenterTitle("发现");
		header.setHasBackButton(true);
		
		BlogListView blogsView = new BlogListView(context) {
			@Override
			protected void loadMoreBlogs(final int suggestedCount) {
				// Same paging rule as the base list: the number of held blogs divided by the last
				// reported page size, with null reported on error.
				LzStore.get().FetchUserBlogList(uid, suggestedCount / CustomBlogView.this.mCountPerPage, new FetchBlogsHandler() {
					@Override
					public void onFetchBlogsOk(List<Blog> blogs, int cpp,
							boolean hasMore) {
						CustomBlogView.this.mCountPerPage = cpp;
						onloadMoreBlogsDone(blogs, hasMore);
					}
					@Override
					public void onFetchBlogsError(String rsn) {
						onloadMoreBlogsDone(null, false);
					}
				});
			};
		};
		
		addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(blogsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		
		// Starts loading as soon as the view is built, with no activation step.
		blogsView.refresh(true);
	}

}
