/*
 * Paged comment list for one target, built on LzWebListView. fetchMoreData turns the CommentType
 * into a category string, asks LzStore for a page and passes the result to onFetchMoreDataDone.
 * getItemView binds each Comment into a new or reused CommentListItemView. Each row's avatar opens
 * a DreDetailController page for the sender.
 */
package com.app.lezhur.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.domain.Comment;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.home.DreDetailController;
import com.app.lezhur.ui.personal.LzWebListView;
import com.app.lezhur.ui.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class CommentView extends LzWebListView<Comment>{
	protected CommentType mType;
	protected String mId;
	/**
	 * Page size taken from the last reply. It starts at 1 so the first request can divide by it
	 * before any reply arrives.
	 */
	protected int mCountPerPage=1;

	public CommentView(Context context,CommentType type,String id) {
		super(context);
		mId=id;
		mType=type;
	}
	
	@Override
	protected void onListItemClick(Comment t) {
	}

	@Override
	protected void fetchMoreData(int fetchCount) {
		// comment category sent to the server; seller comments use an empty one
		String category="";
		// Order comments send the id itself as the category.
		if(mType==CommentType.ORDER_COMMENT){
			category=mId;
		}
		if(mType==CommentType.MZSERVICE_COMMENT){
			category="fuwu";
		}
		if(mType==CommentType.BLOG_COMMENT){
			category="blog";
		}
		if(mType==CommentType.DRESSER_COMMENT){
			category="worker";
		}
		
		// The page number is fetchCount / mCountPerPage. With fetchCount 20 and 10 per page it
		// sends 2; before the first reply it sends fetchCount unchanged.
		LzStore.get().FetchComments(category, mId, fetchCount/mCountPerPage, new LzStore.FetchCommentsHandler() {
			@Override
			public void onFetchCommentsOk(List<Comment> comments, int countPerPage,boolean hasMore) {
				mCountPerPage=countPerPage;
				onFetchMoreDataDone(comments,hasMore);
			}
			
			@Override
			public void onFetchCommentsError(String error) {
				// On error the load ends with no items and no further pages.
				onFetchMoreDataDone(null,false);
			}
		});
	}
	
	/**
	 * Subclasses can override this to return false, which makes getEmptyView return null.
	 */
	protected boolean showEmptyView(){
		return true;
	}
	
	@Override
	protected View getItemView(View oldView, ViewGroup parentView,
			final Comment comment) {
		CommentListItemView view;
		// Creates a row only when no recycled view is given.
		if(oldView==null){
			view=new CommentListItemView(getContext());
		}else{
			view=(CommentListItemView)oldView;
		}
		
		view.setCommentText(comment.getText());
		view.setCommentPics(comment.getPic());
		view.setCommentOwerXz(comment.getSender().getStar());
		view.setCommentOwerName(comment.getSender().getNiceName());
		view.setPublishTime(DateUtils.fromToday(new Date(comment.getTime())));
		// The avatar is always shown as non-VIP.
		view.setCommentOwerIcon(comment.getSender().getCustomPic().getUriS(), false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ManagedContextBase ctx=ManagedContext.of(getContext());
				DreDetailController detail = new DreDetailController(ctx,comment.getSender());
				ctx.queryFeature(LzFrameFeature.class).pushPageSmoothly(detail, null);
			}
		});
		return view;
	}
	
	@Override
	public View getEmptyView(){
		if(showEmptyView())
			return super.getEmptyView();
		else
			return null;
	}
}
