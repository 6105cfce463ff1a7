package com.app.lezhur.ui.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.core.cache.BitmapCache;
import com.app.core.cache.CacheSlot;
import com.app.core.cache.FileCache;
import com.app.core.network.HttpClientManager;
import com.app.ui.sys.MainThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * A picture from a URI: an http(s) URL is fetched with HttpClientManager's client, a file:// URI
 * is read from disk, both off the main thread and through one BitmapCache (memory, then files in
 * the app's cache folder). Without a URI, and when loading fails, the default picture shows.
 */
public class PicView extends ImageView {
	private static final ExecutorService mPicExecutor = Executors.newFixedThreadPool(3);
	private static BitmapCache mPicCache = null;

	private String mPicUri = null;
	private int mDefaultPicRes = 0;
	private boolean mPicShown = false;
	private PicViewListener mPicListener = null;

	public PicView(Context context) {
		this(context, null);
	}

	public PicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPicStretch(PicStretch.SCALE_CROP);
	}

	public void setPicStretch(PicStretch picStretch) {
		setScaleType(picStretch.mScaleType);
	}

	public void setDefaultPic(int resId) {
		mDefaultPicRes = resId;
		if (!mPicShown) {
			showDefaultPic();
		}
	}

	public void setPicListener(PicViewListener listener) {
		mPicListener = listener;
	}

	public void setPicUri(final String uri) {
		if (TextUtils.equals(uri, mPicUri)) {
			return;
		}
		mPicUri = uri;
		showDefaultPic();
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		final BitmapCache cache = getPicCache(getContext());
		final BitmapCache.CacheKey key = new BitmapCache.CacheKey(uri);
		if (cache.containsSlotInMemory(key)) {
			showPic(uri, takePic(cache, cache.aquireCachedSlot(key)));
			return;
		}
		mPicExecutor.execute(new Runnable() {
			@Override
			public void run() {
				CacheSlot<Bitmap> slot = cache.aquireCachedSlot(key);
				if (slot == null) {
					Bitmap bitmap = loadPic(uri);
					slot = bitmap == null ? null : cache.aquireCachedOrNewSlot(key, bitmap);
				}
				final Bitmap pic = takePic(cache, slot);
				MainThread.runLater(new Runnable() {
					@Override
					public void run() {
						showPic(uri, pic);
					}
				});
			}
		});
	}

	private void showPic(String uri, Bitmap pic) {
		// The answer for an older URI comes too late: a newer one has been set since.
		if (!TextUtils.equals(uri, mPicUri)) {
			return;
		}
		if (pic != null) {
			setImageBitmap(pic);
			mPicShown = true;
		} else if (mPicListener != null) {
			mPicListener.onPicError(this);
		}
	}

	private void showDefaultPic() {
		mPicShown = false;
		if (mDefaultPicRes != 0) {
			setImageResource(mDefaultPicRes);
		} else {
			setImageDrawable(null);
		}
	}

	/**
	 * The bitmap of an aquired slot, which is released at once: the cache never recycles its
	 * bitmaps, so the view keeps showing it after the slot leaves the cache.
	 */
	private static Bitmap takePic(BitmapCache cache, CacheSlot<Bitmap> slot) {
		if (slot == null) {
			return null;
		}
		Bitmap pic = slot.mValue;
		cache.releaseSlot(slot);
		return pic;
	}

	private static Bitmap loadPic(String uri) {
		try {
			if (uri.startsWith("file://")) {
				return BitmapFactory.decodeFile(Uri.parse(uri).getPath());
			}
			HttpResponse response = HttpClientManager.get().getDefaultHttpClient().execute(new HttpGet(uri));
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ? BitmapFactory
					.decodeByteArray(data, 0, data.length) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static synchronized BitmapCache getPicCache(Context context) {
		if (mPicCache == null) {
			// An eighth of the heap in memory, up to 50 MB of files.
			int memory = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
			mPicCache = new BitmapCache("pics", memory, new FileCache("pics", 50 * 1024 * 1024,
					context.getCacheDir()));
		}
		return mPicCache;
	}
}
