/*
 * Full-screen dialog that hosts a PublishBlogView and passes itself as that view's finish
 * Runnable, so it closes when the view reports it is done.
 */
package com.app.lezhur.ui.publish;

import android.content.Context;

import com.app.ilezhur.R;
import com.app.ui.common.FullScreenDialog;

public class PublishBlogDailog extends FullScreenDialog implements Runnable {

	public PublishBlogDailog(Context context) {
		super(context, true);		
		PublishBlogView publishBlogView=new PublishBlogView(getContext());
		publishBlogView.setOnPublishFinishCallBack(this);
		setContentView(publishBlogView);
		getWindow().setWindowAnimations(R.style.general__shared__spirt_dialog_animation);		
	}
	
	/**
	 * Runs after a publish succeeds or fails, or after cancel is pressed.
	 */
	@Override
	public void run() {
		dismiss();
	}
}
