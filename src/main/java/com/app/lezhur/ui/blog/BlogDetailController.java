/*
 * Sub-controller whose content is a BlogDetailView built for the blog passed to the constructor.
 */
package com.app.lezhur.ui.blog;

import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzSubController;
import com.app.lezhur.domain.Blog;

public class BlogDetailController extends LzSubController {

	public BlogDetailController(ManagedContextBase mumContext, Blog b) {
		super(mumContext);
		setContentView(new BlogDetailView(getContext(), b));
	}

}
