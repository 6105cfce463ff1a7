/*
 * Page controller that shows an OrderCommentView headed with a title and loads its first page the
 * first time the page becomes active.
 */
package com.app.lezhur.ui.share;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;

public class OrderCommentController extends Controller {
	private CommentView mCommentView;

	public OrderCommentController(ManagedContextBase mumContext, CommentType type, String orderId){
		super(mumContext);
		mCommentView = new OrderCommentView(getContext(),type,orderId);
		mCommentView.setHeaderTitle("评论");
		setContentView(mCommentView);
	}
	
	@Override
	protected void onActive(boolean isFirstActive) {
		super.onActive(isFirstActive);
		// Later activations keep the list already loaded.
		if(isFirstActive) {
			mCommentView.refresh(true);
		}
	}
}
