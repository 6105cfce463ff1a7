/*
 * Shows one blog in full: a CommentView whose header shows the blog's text, author, time, like and
 * comment counts, with its pictures behind that header, and a comment input bar below the list.
 * Tapping the like label flips its selected state at once, then asks AccountManager for an account
 * and LzStore to change the like. On failure the selected state goes back to the blog's stored
 * value. Sending a comment also goes through an account query, with this view as the listener, and
 * then through LzStore. The comment list refreshes once the server accepts the comment.
 */
package com.app.lezhur.ui.blog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.account.AccountManager.QueryAccountListener;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.Comment;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.domain.web.LzStore.ChangeStatusHandler;
import com.app.lezhur.domain.web.LzStore.CreateCommentHandler;
import com.app.lezhur.ui.account.SmallFaceView;
import com.app.lezhur.ui.general.CoverFlowView;
import com.app.lezhur.ui.general.PicCoverFlowView;
import com.app.lezhur.ui.home.DreDetailController;
import com.app.lezhur.ui.share.CommentType;
import com.app.lezhur.ui.share.CommentView;
import com.app.lezhur.ui.utils.DateUtils;
import com.app.ui.utils.UiUtils;

import java.util.Date;

public class BlogDetailView extends LinearLayout implements QueryAccountListener {

	private CommentView mCommentView;
	private Blog mBlog;
	
	public BlogDetailView(Context context, final Blog blog) {
		super(context);
		
		mBlog = blog;
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.general__shared__eeeeee));
		
		// Anonymous subclass whose showEmptyView returns false. CommentView consults this when
		// there are no comments.
		mCommentView = new CommentView(context, CommentType.BLOG_COMMENT, blog.getId())
		{
			protected boolean showEmptyView() {
				return false;
			};
		};
		mCommentView.setHeaderViewMultColor(true);
		mCommentView.setBackgroundColor(Color.WHITE);
		mCommentView.getTitleView().setBackgroundColor(Color.TRANSPARENT);
		// The header layout is inflated into mCommentView. The findViewById lookups below find its
		// views only after mCommentView is added to this view.
		mCommentView.setHatBodyView(R.layout.discover__detail_view);
		// r is 10dp in pixels; at a density of 2.0 that is 20px, giving 20px padding on three
		// sides and 140px at the bottom.
		int r = UiUtils.dip2px(context, 10);
		mCommentView.setListPadding(r, r, r, r * 7);
		
		final PicCoverFlowView img = new PicCoverFlowView(getContext(), mBlog.getCustomPic());
		
		// Column of a 60dp spacer, the picture flow at its own height, and a weight-1 spacer that
		// takes the remaining height, so the pictures sit 60dp below the top.
		LinearLayout hatBgView = new LinearLayout(context);
		hatBgView.setOrientation(LinearLayout.VERTICAL);
		hatBgView.addView(new View(context), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 60)));
		hatBgView.addView(img, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		hatBgView.addView(new View(context), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mCommentView.setHatBackgroundView(hatBgView);
		// A tap on a picture shows the blog's pictures full screen.
		img.setOnClickListener(new CoverFlowView.OnClickListener() {
			@Override
			public void onClick(CoverFlowView vg, View child) {
				BlogPicsDialog dialog = new BlogPicsDialog(getContext(), false);
				dialog.setBlog(mBlog);
				dialog.show();
			}
		});
		
		// Height 0 with weight 1 gives the comment list all height not taken by the input bar
		// inflated later.
		addView(mCommentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		
		TextView des = (TextView)findViewById(R.id.discover__discover_detail_view__des);
		TextView name = (TextView)findViewById(R.id.discover__discover_detail_view__name);
		TextView time = (TextView)findViewById(R.id.discover__discover_detail_view__time);
		TextView like = (TextView)findViewById(R.id.discover__discover_detail_view__like);
		SmallFaceView icon = (SmallFaceView)findViewById(R.id.discover__discover_detail_view__icon);
		TextView num = (TextView)findViewById(R.id.discover__discover_detail_view__comment_num);
		
		// The selected state of the like label mirrors the blog's liked flag; the click handler
		// and the store callbacks below keep the two in step.
		like.setSelected(blog.isLiked());
		des.setText(blog.getDescription());
		name.setText(blog.getDresser().getNiceName());
		// The like count is shown again when the server takes a like or an unlike.
		like.setText(Integer.toString(blog.getLikeNum()) + "人喜欢");
		num.setText("评论：" + Integer.toString(blog.getCommentNum()));
		// Date(long) reads getTime() as milliseconds since the epoch; DateUtils turns that into
		// text relative to today.
		time.setText(DateUtils.fromToday(new Date(blog.getTime())));
		icon.setUser(blog.getDresser().getCustomPic().getUriS(), false);
		
		// Tapping the author's face pushes that author's detail page through the frame feature
		// found on the managed context.
		icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ManagedContextBase ctx = ManagedContext.of(getContext());
				DreDetailController detail = new DreDetailController(ctx, blog.getDresser());
				ctx.queryFeature(LzFrameFeature.class).pushPageSmoothly(detail, null);
			}
		});
		
		// Appends the comment input bar to this vertical layout below the list. The send button
		// lookup further down depends on this inflate having run first.
		inflate(context, R.layout.general__create_comment_view, this);
		
		like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Optimistic toggle: the label changes before the server answers, and the error
				// paths in changeLikeStatus set it back.
				v.setSelected(!v.isSelected());
				changeLikeStatus(blog);
			}
		});
		
		findViewById(R.id.general__create_comment_view__send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This view is the account listener, so a found account leads to onQueryAccountOk,
				// which posts the comment.
				AccountManager.get().queryAccount(BlogDetailView.this, "");
			}
		});
		
		// Starts the first load of this blog's comments.
		mCommentView.refresh(true);
	}
	
	/**
	 * liked is read before the request and the server is asked for its opposite, so both callbacks
	 * know the prior state. On success the blog flips its flag and the count label is redrawn. On
	 * error the label is set back to liked. If no account is found, the label follows
	 * blog.isLiked(), which has not changed.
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
						((TextView)findViewById(R.id.discover__discover_detail_view__like)).setText(Integer.toString(blog.getLikeNum()) + "人喜欢");
						// The message is chosen by the state before the change: one text when a
						// like was removed and another when it was added.
						Toast.makeText(getContext(), liked ? "成功取消收藏" : "收藏成功", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onChangeStatusError(String rsn) {
						mCommentView.getAdapter().notifyItemsChanged();
						findViewById(R.id.discover__discover_detail_view__like).setSelected(liked);
						Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void onQueryAccountError(Account acc, String rsn) {
				mCommentView.getAdapter().notifyItemsChanged();
				findViewById(R.id.discover__discover_detail_view__like).setSelected(blog.isLiked());
				Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		}, "");
	}

	@Override
	public void onQueryAccountOk(Account acc) {
		EditText content = (EditText)findViewById(R.id.general__create_comment_view__edit);
		String s = content.getEditableText().toString().trim();
		if (TextUtils.isEmpty(s)) {
			Toast.makeText(getContext(), "怎么也得说两句吧~", Toast.LENGTH_LONG).show();
			return;
		}
		content.setText("");
		hideVirtualKeyboard(getContext(), content);
		LzStore.get().CreateComments(acc, "blog", mBlog.getId(), mBlog.getDresser().getUid(), s, 0,
				new CreateCommentHandler() {
			@Override
			public void onCreateCommentOk(Comment c) {
				mCommentView.refresh();
				Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCreateCommentError(String rsn) {
				Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onQueryAccountError(Account acc, String rsn) {
		Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Does nothing when either argument is null. HIDE_NOT_ALWAYS asks the input method manager to
	 * hide the keyboard unless it was shown explicitly, using the window of the given view.
	 */
	private void hideVirtualKeyboard(Context ctx, View view){
	    if(ctx == null || view == null)return;

	    InputMethodManager imm = 
	    (InputMethodManager)ctx.getSystemService( 
	        Context.INPUT_METHOD_SERVICE);
	    if(imm.isActive())
	    {
	        imm.hideSoftInputFromWindow(
	                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
}
