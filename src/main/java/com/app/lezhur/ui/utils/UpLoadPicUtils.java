/*
 * Uploads a list of image URIs one at a time through LzStore. Each callback recurses into
 * uploadPic for the same or next index. The RemotePic results collect in input order. When the
 * index passes the end, the listener receives the list. Because mRemotePicList is never cleared, a
 * second startUpload on the same instance appends to the first run's results.
 */
package com.app.lezhur.ui.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.web.LzStore;

import java.util.LinkedList;
import java.util.List;

public class UpLoadPicUtils {
	private List<String> mUries;
	private UpLoadPicListener mListener;

	public UpLoadPicUtils(List<String> uries,UpLoadPicListener listener) {
		this.mUries = uries;
		this.mListener = listener;
	}

	public void startUpload(final Account account) {
		uploadPic(account, mUries, 0);
	}

	/**
	 * mTryMax counts total attempts per image, not retries after the first.
	 */
	private int mTryMax=3;
	private int mTryCount=0;
	private List<RemotePic> mRemotePicList = new LinkedList<RemotePic>();

	private void uploadPic(final Account account, final List<String> uries, final int index) {
		// An empty list reaches the listener at once with no pictures.
		if (index > uries.size() - 1) {
			mListener.onUpLoadPicFinished(mRemotePicList);
		} else {
			String uri = uries.get(index);
			// Empty URIs and ones starting with "http" are not uploaded; they get an empty
			// RemotePic at their position.
			if (!TextUtils.isEmpty(uri)&&!uri.startsWith("http")) {
				LzStore.get().uploadImage(account, uri, new LzStore.UpLoadImageHandler() {
					@Override
					public void onUpLoadImageOk(RemotePic pic) {
						// Resetting on success gives each image its own attempt budget.
						mTryCount = 0;
						mRemotePicList.add(pic);
						uploadPic(account, uries, index+1);
					}

					@Override
					public void onUpLoadImageError(String reason) {
						mTryCount++;
						if (mTryCount>=mTryMax) {
							// An image given up on keeps its position, with an empty picture.
							mRemotePicList.add(new RemotePic());
						}
						// With mTryMax 3, failures one and two retry the same index; the third
						// moves to index+1.
						uploadPic(account, uries, mTryCount>=mTryMax?index+1:index);
						Toast.makeText(LeZhurApp.get().getTopActivity(), uries.get(index) + "上传失败", Toast.LENGTH_LONG).show();
						// Zeroes the count only after an image is abandoned, so the next image
						// starts fresh.
						mTryCount=mTryCount>=mTryMax?0:mTryCount;
					}
				});
			} else {
				mRemotePicList.add(new RemotePic());
				uploadPic(account, uries, index + 1);
			}
		}
	}

	public static interface UpLoadPicListener {
		public void onUpLoadPicFinished(List<RemotePic> remotePicList);
	}


}
