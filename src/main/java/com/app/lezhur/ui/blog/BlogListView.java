/*
 * A one-column web list of blogs of a given type, backed by an in-memory list that the adapter
 * reads and appends to page by page. Loading asks AccountManager for an account, then asks LzStore
 * for a page. The page index is the number of blogs already held divided by the page size the
 * server last reported. Tapping an item opens its detail page. Like taps flip the label at once;
 * on failure the adapter rebinds the rows from each blog's stored flag.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.account.AccountManager.QueryAccountListener;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.CustomPic;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.domain.web.LzStore.ChangeStatusHandler;
import com.app.lezhur.domain.web.LzStore.FetchBlogsHandler;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.general.WebListEmptyView;
import com.app.lezhur.ui.home.DreDetailController;
import com.app.lezhur.ui.utils.DateUtils;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.HatGridView;
import com.app.ui.view.WebListView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class BlogListView extends CustomWebListView {

	/**
	 * Holds the blogs in load order. Pages are appended at the end, and the adapter's clear
	 * empties the list.
	 */
	private List<Blog> mBlogs = new LinkedList<Blog>();
	private String mBlogsType = "";
	/**
	 * Page size reported by the server; it starts at 1 so the first request computes page 0 from 0
	 * held blogs.
	 */
	private int mCountPerPage = 1;
	private BlogListAdatper mAdapter;
	
	public BlogListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(1);
		mAdapter = new BlogListAdatper();
		setAdapter(mAdapter);
		// The detail controller is subclassed so that, when it leaves, every row rebinds and shows
		// like changes made on the detail page.
		setOnItemClickListener(new HatGridView.OnItemClickListener() {
			@Override
			public void onItemClick(HatGridView gridView, View itemView, int pos) {
				ManagedContextBase ctx = ManagedContext.of(BlogListView.this.getContext());
				LzFrameFeature frame = ctx.queryFeature(LzFrameFeature.class);
				BlogDetailController detail = new BlogDetailController(
					ctx, mAdapter.getItem(pos)) {
					protected void onDetachFromStub() {
						super.onDetachFromStub();
						BlogListView.this.getAdapter().notifyItemsChanged();
					};
				};
				frame.pushPageSmoothly(detail, null);
			}
		});
		int r = UiUtils.dip2px(context, 10);
		// r is 10dp in pixels; the bottom padding is six times that.
		setListPadding(r, r, r, r * 6);
	}
	
	public BlogListView(Context context) {
		this(context, null);
	}
	
	public void setBlogType(String type) {
		mBlogsType = type;
		// refresh(true) reloads the list under the new type.
		refresh(true);
	}
	
	/**
	 * Protected so that a subclass can fetch from another source. Example: 20 blogs held and a
	 * reported page size of 10 give page 20 / 10 = 2. Each failure path reports null with no more
	 * data.
	 */
	protected void loadMoreBlogs(final int suggestedCount) {
		AccountManager.get().queryAccount(new QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account acc) {
				
				LzStore.get().FetchBlogList(acc, mBlogsType, suggestedCount / mCountPerPage, new FetchBlogsHandler() {
					@Override
					public void onFetchBlogsOk(List<Blog> blogs, int cpp, boolean hasMore) {
						// The page size is stored before appending, so the next load divides by
						// the value from this response.
						mCountPerPage = cpp;
						onloadMoreBlogsDone(blogs, hasMore);
					}
					@Override
					public void onFetchBlogsError(String rsn) {
						onloadMoreBlogsDone(null, false);
					}
				});
			}
			
			@Override
			public void onQueryAccountError(Account acc, String rsn) {
				onloadMoreBlogsDone(null, false);
			}
		}, "");
	}
	
	/**
	 * A null list means the load failed and nothing is appended. notifyLoadingDone runs in every
	 * case, so the adapter leaves its loading state even on error.
	 */
	protected void onloadMoreBlogsDone(List<Blog> blogs, boolean hasMore) {
		if (blogs != null) {
			mBlogs.addAll(mBlogs.size(), blogs);
		}
		mAdapter.notifyLoadingDone(hasMore);
	}
	
	/**
	 * Unlike the detail view, success only updates the blog and shows a toast. On either failure
	 * path, notifyItemsChanged rebinds the rows from blog.isLiked() and undoes the optimistic
	 * toggle.
	 */
	private void changeLikeStatus(final Blog blog) {
		AccountManager.get().queryAccount(new QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				final boolean liked = blog.isLiked();
				LzStore.get().ChangeLikeStatus(account, blog.getId(), "blog", !liked, new ChangeStatusHandler() {
					@Override
					public void onChangeStatusOk(String s) {
						blog.changeLikeStatus(!liked);
						Toast.makeText(getContext(), liked ? "成功取消收藏" : "收藏成功", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onChangeStatusError(String rsn) {
						getAdapter().notifyItemsChanged();
						Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void onQueryAccountError(Account acc, String rsn) {
				getAdapter().notifyItemsChanged();
				Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		}, "");
	}
	
	/**
	 * Adapter reading mBlogs directly; item positions are indexes into that list.
	 */
	private class BlogListAdatper extends WebListView.ListAdapter {

		@Override
		public View getItemView(int pos, View itemView, ViewGroup parent) {
			
			BlogListItemView blogView = null;
			// Reuses a recycled row when one is given; otherwise builds a new one.
			if (itemView == null) {
				blogView = new BlogListItemView(BlogListView.this.getContext());
			} else {
				blogView = (BlogListItemView)itemView;
			}
			
			final Blog blog = getItem(pos);
			blogView.setDescription(blog.getDescription());
			// getCustomPic(0) may return null, and in that case setImage receives null.
			CustomPic p = blog.getCustomPic(0);
			blogView.setImageCount(blog.getCustomPic().size());
			blogView.setImage(p == null ? null : p.getUriL());
			blogView.setTime(DateUtils.fromToday(new Date(blog.getTime())));
			blogView.setCommuntNum(blog.getCommentNum());
			blogView.setLikeAttr(blog.isLiked(), blog.getLikeNum(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setSelected(!v.isSelected());
					changeLikeStatus(blog);
				}
			});
			blogView.setUser(blog.getDresser().getNiceName(), blog.getDresser().getCustomPic().getUriS(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ManagedContextBase ctx = ManagedContext.of(BlogListView.this.getContext());
					DreDetailController detail = new DreDetailController(ctx, blog.getDresser());
					ctx.queryFeature(LzFrameFeature.class).pushPageSmoothly(detail, null);
				}
			});
			
			return blogView;
		}
		
		@Override
		public int getItemCount() {
			return mBlogs.size();
		}

		@Override
		public Blog getItem(int itemId) {
			return mBlogs.get(itemId);
		}

		@Override
		protected void onLoadMoreItems(int suggestedCount) {
			// Passes the count of blogs already held as suggestedCount, so loadMoreBlogs derives
			// the page index from the items already loaded.
			loadMoreBlogs(mBlogs.size());
		}

		@Override
		public View getEmptyView(View emptyView, ViewGroup parent) {
			return new WebListEmptyView(BlogListView.this.getContext());
		}
	
		@Override
		protected void onClearAllItems() {
			mBlogs.clear();
		}
	}
}
