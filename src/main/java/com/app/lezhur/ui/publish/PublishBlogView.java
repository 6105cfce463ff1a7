/*
 * Lets the user pick pictures, write text and publish a blog. A click first checks that at least
 * one picture is selected, then queries the account and shows a progress dialog. It uploads the
 * pictures through UpLoadPicUtils, and when they finish it calls LzStore.createBlog with the text,
 * the app's current LatLng and the uploaded list. Success, failure and cancel all run the finish
 * Runnable, which the host must set through setOnPublishFinishCallBack before any button is
 * pressed.
 */
package com.app.lezhur.ui.publish;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.lezhur.ui.general.PicSelectionView;
import com.app.lezhur.ui.utils.UpLoadPicUtils;

import java.util.List;

public class PublishBlogView extends FrameLayout implements AccountManager.QueryAccountListener{
	/**
	 * Run with no null check, so it must be set before either button is clicked.
	 */
	private Runnable mOnFinishRunnable;
	private PicSelectionView mSelectionView;

	public PublishBlogView(Context context) {
		super(context);
		inflate(context, R.layout.publish__publish_page_view, this);
		setBackgroundColor(getResources().getColor(com.app.uicore.R.color.general__shared__ffffff));
		findViewById(R.id.publish__publish_page_view__publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mSelectionView is assigned after the listeners are attached, but it is only read
				// on click, by which time it is set.
				if(mSelectionView.getPicUries().size()==0){
					Toast.makeText(getContext(), "您至少配一张图片！", Toast.LENGTH_LONG).show();
				}else{
					// Passing this view as listener makes onQueryAccountOk continue into
					// publishBlog.
					AccountManager.get().queryAccount(PublishBlogView.this, "");
				}
			}
		});
		findViewById(R.id.publish__publish_page_view__cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnFinishRunnable.run();
			}
		});
		this.mSelectionView = (PicSelectionView)findViewById(R.id.publish__publish_page_view__section);
	}

	@Override
	public void onQueryAccountOk(final Account account) {
		publishBlog(account);
	}

	@Override
	public void onQueryAccountError(Account account, String error) {
		Toast.makeText(getContext(), "发布失败", Toast.LENGTH_LONG).show();
	}
	
	public void setOnPublishFinishCallBack(Runnable run){
		mOnFinishRunnable = run;
	}
	
	private void publishBlog(final Account account){
		final LzProgressDialog dialog = new LzProgressDialog(getContext());
		// Cannot be cancelled, so the dialog stays up until createBlog reports back.
		dialog.setCancelable(false);
		dialog.setMessage("正在发布");
		dialog.show();
		UpLoadPicUtils upLoadPicUtils = new UpLoadPicUtils(mSelectionView.getPicUries(), new UpLoadPicUtils.UpLoadPicListener() {
			
			@Override
			public void onUpLoadPicFinished(List<RemotePic> picList) {
				// The text is read only after all pictures are uploaded, right before the blog is
				// created.
				EditText editText = (EditText)findViewById(R.id.publish__publish_page_view__text);
				String content=editText.getEditableText().toString();
				LzStore.get().createBlog(account,
						content,
						LeZhurApp.get().getLatLng(),
						picList, new LzStore.CreateBlogHandler() {
							@Override
							public void onCreateBlogOk(Blog blog) {
								dialog.dismiss();
								Toast.makeText(getContext(), "成功发布", Toast.LENGTH_LONG).show();
								mOnFinishRunnable.run();
							}
								
							@Override
							public void onCreateBlogError(String error) {
								dialog.dismiss();
								Toast.makeText(getContext(), "发布失败", Toast.LENGTH_LONG).show();
								// Failure also runs the finish callback, the same as success.
								mOnFinishRunnable.run();
							}
					});
			}
		});
		upLoadPicUtils.startUpload(account);
	}

}
