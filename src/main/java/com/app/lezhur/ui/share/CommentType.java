/*
 * Kinds of comment target; CommentView and OrderCommentView turn each kind into request
 * parameters.
 */
package com.app.lezhur.ui.share;

public enum CommentType {
	ORDER_COMMENT,
	SELLER_COMMENT,
	DRESSER_COMMENT,
	BLOG_COMMENT,
	MZSERVICE_COMMENT,
}
