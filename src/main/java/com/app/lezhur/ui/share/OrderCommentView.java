/*
 * Comment list that uses LzStore.FetchOrderComments, which takes separate order, mzId, dresser and
 * seller ids. The id goes into the slot matching the CommentType and the other slots stay empty.
 */
package com.app.lezhur.ui.share;

import android.content.Context;

import com.app.lezhur.domain.Comment;
import com.app.lezhur.domain.web.LzStore;

import java.util.List;

public class OrderCommentView extends CommentView {

	public OrderCommentView(Context context, CommentType type, String orderId) {
		super(context, type, orderId);
	}

	@Override
	protected void fetchMoreData(int fetchCount) {
		String orderId="";
		if(mType==CommentType.ORDER_COMMENT){
			orderId=mId;
		}
		String mzId="";
		if(mType==CommentType.MZSERVICE_COMMENT){
			mzId=mId;
		}
		String dresserId="";
		if(mType==CommentType.DRESSER_COMMENT){
			dresserId=mId;
		}
		String sellerId="";
		if(mType==CommentType.SELLER_COMMENT){
			sellerId=mId;
		}
		// BLOG_COMMENT fills no slot, so all four ids are sent empty. Paging and the page-size
		// update work as in CommentView.
		LzStore.get().FetchOrderComments(orderId, mzId, dresserId, sellerId, fetchCount/mCountPerPage, new LzStore.FetchCommentsHandler() {	
			@Override
			public void onFetchCommentsOk(List<Comment> comments, int countPerPage,boolean hasMore) {
				mCountPerPage=countPerPage;
				onFetchMoreDataDone(comments,hasMore);
			}
			
			@Override
			public void onFetchCommentsError(String error) {
				onFetchMoreDataDone(null,false);
			}
		});
	}
}
