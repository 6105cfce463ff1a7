/*
 * Registers a list of local images with LzStore one at a time, in list order, and hands the
 * collected AlbumImage results to the listener once the end of the list is reached. Each step
 * starts from the previous step's callback, so requests never overlap, and a failed request is
 * retried a fixed number of times before moving on.
 */
package com.app.lezhur.ui.utils;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import com.app.lezhur.account.Account;
import com.app.lezhur.domain.AlbumImage;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.web.LzStore;

import java.util.LinkedList;
import java.util.List;

public class AlbumImageUtils {

	public interface AddAlbumImageListener {
		void onAddAlbumImageFinished(List<AlbumImage> result);
	}

	private int mTryMax = 3;
	private int mTryCount = 0;
	private List<String> mSourceList = new LinkedList<String>();
	private List<AlbumImage> mAlbumList = new LinkedList<AlbumImage>();
	private List<RemotePic> mRemotePicList = new LinkedList<RemotePic>();
	private AddAlbumImageListener mListener;

	public AlbumImageUtils(List<RemotePic> picList, List<String> uriList,
			AddAlbumImageListener l) {
		mSourceList = uriList;
		mRemotePicList = picList;
		mListener = l;
	}

	public void startUpload(Account acct, MzService svc) {
		uploadPic(svc, acct, mSourceList, mRemotePicList, 0);
	}

	private void uploadPic(final MzService svc, final Account acct,
			final List<String> source, final List<RemotePic> picList,
			final int num) {
		// Reached when num passes the last index, or at once for an empty source list.
		if (num > (source.size() - 1)) {
			mListener.onAddAlbumImageFinished(mAlbumList);
		} else {
			String url = source.get(num);
			// Empty or remote ("http:", "https:") entries are not registered. An empty AlbumImage
			// is added in their place.
			if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
				// inJustDecodeBounds reads only the image's width and height, which are sent as
				// the picture size without loading the pixels.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(url, options);
				// picList is read at the same index as source, so it must hold an entry for every
				// local path.
				LzStore.get().AddAlbumImage(acct, "default",
						"fuwu", svc.getId(), picList.get(num).getKey(), "",
						new Point(options.outWidth, options.outHeight),
						new LzStore.AddAlbumImageHandler() {

							@Override
							public void onAddAlbumImageError(String reason) {
								// With mTryMax 3, the first and second failures retry the same
								// num; the third moves on to num + 1 without adding a result for
								// that entry.
								mTryCount++;
								uploadPic(
										svc,
										acct,
										source,
										picList,
										mTryCount >= mTryMax ? (num + 1) : num);
								mTryCount = mTryCount >= mTryMax ? 0 : mTryCount;
							}

							@Override
							public void onAddAlbumImageOk(AlbumImage result) {
								mTryCount = 0;
								mAlbumList.add(result);
								uploadPic(svc, acct, source, picList, num + 1);
							}
						});
			} else {
				mAlbumList.add(new AlbumImage());
				uploadPic(svc, acct, source, picList, num + 1);
			}
		}
	}
}
