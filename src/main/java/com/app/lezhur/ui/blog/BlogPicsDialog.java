/*
 * Full-screen dialog that lays out a blog's pictures side by side in a horizontal scroller.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;

import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.CustomPic;
import com.app.ui.common.FullScreenDialog;

import java.util.List;

public class BlogPicsDialog extends FullScreenDialog {

	private LinearPicsView mPicsView;
	
	public BlogPicsDialog(Context context, boolean isTranslucent) {
		super(context, isTranslucent);
		mPicsView = new LinearPicsView(context);
		setContentView(mPicsView);
	}
	
	/**
	 * Collects each picture's large URI in list order. For a blog with no pictures, the array is
	 * empty and no views are added.
	 */
	public void setBlog(Blog blog) {
		List<CustomPic> pp = blog.getCustomPic();
		String[] pics = new String[pp.size()];
		for (int i = 0; i < pp.size(); ++i) {
			pics[i] = pp.get(i).getUriL();
		}
		mPicsView.setPics(pics);
	}
}
