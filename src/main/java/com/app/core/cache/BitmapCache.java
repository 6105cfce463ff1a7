/*
 * Keeps decoded bitmaps in memory slots keyed by a tag, with an optional FileCache as a disk tier
 * behind them. On a memory miss, findCacheSlot decodes the tag's file, can redraw it into the
 * requested Config with the key's Paint, and adds the result back as a memory slot.
 * doShrinkCacheSlot compresses a slot's bitmap into the file cache using the key's format and
 * quality, and doDiscardCacheSlot deletes that file. New values come from one factory that accepts
 * an existing Bitmap, a path string, or a width, height and config.
 */
package com.app.core.cache;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.app.core.app.ManagedApp;
import com.app.core.common.Public;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BitmapCache extends Cache<Bitmap> {
	
	/**
	 * fileCache may be null, in which case every file-tier helper returns early and the cache
	 * works from memory alone.
	 */
	public BitmapCache(String cacheName, int slotCapacity, FileCache fileCache) {
		super(cacheName, slotCapacity, null);
		mFileCache = fileCache;
	}
	
	public BitmapCache(String cacheName, int slotCapacity) {
		this(cacheName, slotCapacity, null);
	}
	
	/**
	 * Equality and hash use only the tag, so keys that differ only in Config, format, quality or
	 * Paint find the same slot.
	 */
	public static class CacheKey extends Cache.CacheKey {		
		public CacheKey(Object bitmapTag) {
			this(bitmapTag, Bitmap.Config.ARGB_8888);
		}
		
		public CacheKey(Object bitmapTag, final Bitmap.Config bitmapConfig) {
			this(bitmapTag, CompressFormat.PNG, 100, bitmapConfig);
		}
		
		/**
		 * Format and quality matter only when the slot is written to disk; config and paint matter
		 * only when a file is decoded back.
		 */
		public CacheKey(Object bitmapTag, CompressFormat compressFormat, int compressQuality, final Bitmap.Config bitmapConfig) {
			mBitmapTag = bitmapTag;
			mCompressFormat = compressFormat;
			mCompressQuality = compressQuality;
			mBitmapConfig = bitmapConfig;
		}
		
		@Override
		public int hashCode() {
			return mBitmapTag.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			boolean ret = false;
			if (o instanceof CacheKey) {
				CacheKey other = (CacheKey)o;
				ret = mBitmapTag.equals(other.mBitmapTag);		
			}
			return ret;
		}
		
		/**
		 * The Paint is not part of equality, and without it findBitmapFromFileCache never converts
		 * the decoded config.
		 */
		public void setPaint(final Paint paint) {
			mPaint = paint;
		}
		
		public final Object mBitmapTag;
		
		private final CompressFormat mCompressFormat;
		private final int mCompressQuality;
		private final Config mBitmapConfig;
		private Paint mPaint;
	}
	
	/**
	 * Starts at PNG and 100; the one-argument form is used for lookup and discard, and a lookup
	 * overwrites both fields with the values stored in the file slot's key.
	 */
	private static class FileCacheKey extends FileCache.CacheKey {
		private static final long serialVersionUID = 1L;
		
		public FileCacheKey(Object bitmapTag) {
			super(bitmapTag);
		}
		
		public FileCacheKey(Object bitmapTag, CompressFormat compressFormat, int compressQuality) {
			super(bitmapTag);
			mCompressFormat = compressFormat;
			mCompressQuality = compressQuality;
		}
		
		public CompressFormat mCompressFormat = Bitmap.CompressFormat.PNG;
		public int mCompressQuality = 100;
	}
	
	/**
	 * Calls the base lookup directly, bypassing the override below, so this checks memory only and
	 * never reloads from disk.
	 */
	public synchronized boolean containsSlotInMemory(final CacheKey slotKey) {
		CacheSlot<Bitmap> bitmapSlot = super.findCacheSlot(slotKey, false);
		return bitmapSlot != null ? true : false;
	}
	
	public CacheSlot<Bitmap> aquireNewSlot(final CacheKey slotKey, Bitmap initBitmap) {
		return super.aquireNewSlot(slotKey, mDefaultBitmapFactory, initBitmap);
	}
	
	public CacheSlot<Bitmap> aquireCachedSlot(CacheKey slotKey) {
		return super.aquireCachedSlot(slotKey);
	}
	
	public CacheSlot<Bitmap> aquireCachedOrNewSlot(CacheKey slotKey, final Bitmap initBitmap) {
		return super.aquireCachedOrNewSlot(slotKey, mDefaultBitmapFactory, initBitmap);
	}

	@Override
	protected CacheSlot<Bitmap> findCacheSlot(Cache.CacheKey slotKey, boolean includesDiscarded) {
		CacheKey bitmapKey = (CacheKey)slotKey;
		// Discarded slots are fetched here so the flag can be checked in this method; a discarded
		// slot yields null without trying the disk.
		CacheSlot<Bitmap> bitmapSlot = super.findCacheSlot(slotKey, true);
		
		if (bitmapSlot != null) { 
			if (includesDiscarded || !bitmapSlot.mIsDiscarded) {
				return bitmapSlot;
			}else{
				return null;
			}
		}
		
		// try to get from disk file cache
		if (bitmapSlot == null) {
			// The lookup key starts with PNG and 100, and findBitmapFromFileCache replaces them
			// with the stored values.
			final FileCacheKey fileCacheKey = new FileCacheKey(bitmapKey.mBitmapTag);
			Bitmap bmp = findBitmapFromFileCache(fileCacheKey, bitmapKey.mPaint, bitmapKey.mBitmapConfig);
			if (bmp != null) {
				// The rebuilt key copies the stored format, for example a file saved as JPEG at
				// 80, so a later shrink writes it back the same way; the caller's Paint is not
				// carried over.
				slotKey = new CacheKey(bitmapKey.mBitmapTag, 
						fileCacheKey.mCompressFormat, 
						fileCacheKey.mCompressQuality, 
						bitmapKey.mBitmapConfig);
				bitmapSlot = addCacheSlot(slotKey, mDefaultBitmapFactory, bmp);
			}
		}
		return bitmapSlot;
	}

	@Override
	protected void doShrinkCacheSlot(CacheSlot<Bitmap> slot) {
		// dumpBitmapToFileCache returns without writing if a file for the tag already exists.
		final CacheKey bitmapKey = (CacheKey) slot.mKey;
		final FileCacheKey fileCacheKey = new FileCacheKey(bitmapKey.mBitmapTag, 
				bitmapKey.mCompressFormat, bitmapKey.mCompressQuality);
		dumpBitmapToFileCache(fileCacheKey, slot.mValue);
	}

	@Override
	protected void doDiscardCacheSlot(CacheSlot<Bitmap> slot) {
		final CacheKey bitmapKey = (CacheKey) slot.mKey;
		final FileCacheKey fileCacheKey = new FileCacheKey(bitmapKey.mBitmapTag);
		discardBitmapFromFileCache(fileCacheKey);
	}
	
	@Override
	protected boolean doRecycleCacheValue(Bitmap cacheValue, boolean wantSweep) {
		// Returns true without recycling the Bitmap.
		return true;
	}

	@Override
	protected int memUsage(Bitmap cacheValue) {
		assert cacheValue != null;
		// For a 100x50 ARGB_8888 bitmap this gives 400 row bytes times 50 rows, or 20000.
		return cacheValue.getRowBytes() * cacheValue.getHeight();
	}
	
	/**
	 * A single Bitmap is used as is, a single String is parsed as a Uri and decoded from its path,
	 * and three values are read as width, height and Config. Any other length or type returns
	 * null.
	 */
	private Bitmap newBitmapFromParams(Object[] newParams) {
		Bitmap bmp = null;
		if (newParams != null) {
			if (newParams.length == 1) {
				if (newParams[0] instanceof Bitmap) {
					bmp = (Bitmap)newParams[0];
				} else if(newParams[0] instanceof String) {
					// try loading bitmap from path
					final Uri uri = Uri.parse((String)newParams[0]);
					bmp = BitmapFactory.decodeFile(uri.getPath());
				}	
			}else if (newParams.length == 3) {
				int bmpWidth = (Integer)newParams[0];
				int bmpHeight = (Integer)newParams[1];
				Bitmap.Config bmpConfig = (Bitmap.Config)newParams[2];
				bmp = Public.createBitmap(bmpWidth, bmpHeight, bmpConfig);
			}

		}
		
		return bmp;
	}

	private Bitmap findBitmapFromFileCache(FileCacheKey fileCacheKey, Paint paint, Bitmap.Config bitmapConfig) {
		if (mFileCache == null) {
			return null;
		}
		
		// A miss in the file cache returns null, and findCacheSlot then leaves the slot null.
		CacheSlot<File> fileSlot = mFileCache.aquireCachedSlot(fileCacheKey);
		if (fileSlot == null) {
			return null;
		}
		
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		Bitmap bmp = null;
		
		try {		
			fis = new FileInputStream(fileSlot.mValue);
			bis = new BufferedInputStream(fis);
			bmp = Public.decodeStream(ManagedApp.get(), fis);
			
			Config sourceBitmapConfig = bmp.getConfig();
			// Conversion needs a Paint, a requested config and a decoded config that differs, e.g.
			// RGB_565 on disk with ARGB_8888 requested; the decoded bitmap is drawn onto a new one
			// and then recycled.
			if (paint != null && bitmapConfig != null && sourceBitmapConfig != bitmapConfig) {
				Bitmap resultBitmap = Public.createBitmap(bmp.getWidth(), bmp.getHeight(), bitmapConfig);
				Canvas canvas = new Canvas(resultBitmap);
				Rect rect = new Rect(0, 0 ,bmp.getWidth() ,bmp.getHeight());
				canvas.drawBitmap(bmp, rect, rect, paint);
				bmp.recycle();
				bmp = resultBitmap;
			}

			// Copies the stored format and quality into the caller's key so findCacheSlot can
			// build its memory key from them.
			fileCacheKey.mCompressQuality = ((FileCacheKey)fileSlot.mKey).mCompressQuality;
			fileCacheKey.mCompressFormat = ((FileCacheKey)fileSlot.mKey).mCompressFormat;
		}catch (Exception e) {			
			e.printStackTrace();
			bmp = null;
		}finally{
			if (bis != null) {
				try { bis.close(); }catch (Exception e) { e.printStackTrace();}
			}
			if (fis != null) {
				try { fis.close(); }catch (Exception e) { e.printStackTrace();}
			}

			// The file slot is released on every path once it has been acquired.
			mFileCache.releaseSlot(fileSlot);
		}
		
		return bmp;
	}
	
	private void dumpBitmapToFileCache(final FileCacheKey fileCacheKey, final Bitmap bitmap) {
		assert fileCacheKey != null;
		assert bitmap != null;
				
		if (mFileCache == null) {
			return;
		}
		
		if (mFileCache.containsSlot(fileCacheKey)) {
			return;
		}
		
		// A null slot means no file could be made, and the bitmap is not written.
		CacheSlot<File> fileSlot = mFileCache.aquireNewSlot(fileCacheKey);
		if (fileSlot == null) {
			return;
		}
		
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		boolean saved = false;
		
		try{
			fos = new FileOutputStream(fileSlot.mValue);
			bos = new BufferedOutputStream(fos);
			// saved stays false both when compress returns false and when opening or writing
			// throws.
			saved = bitmap.compress(fileCacheKey.mCompressFormat, fileCacheKey.mCompressQuality, bos);
		}catch (Exception e){			
			e.printStackTrace();
		}finally{
			if (bos != null) {
				try { bos.close(); }catch (Exception e) { e.printStackTrace();}
			}
			if (fos != null) {
				try { fos.close(); }catch (Exception e) { e.printStackTrace();}
			}
			
			// A failed compress drops the slot, so that no broken file stays cached for the tag.
			if (!saved) {
				mFileCache.discardSlot(fileCacheKey);
			}
			mFileCache.releaseSlot(fileSlot);
		}
	}

	private void discardBitmapFromFileCache(FileCacheKey fileCacheKey) {
		if (mFileCache != null) {
			mFileCache.discardSlot(fileCacheKey);
		}
	}
	
	/**
	 * Shared by every aquire call above and by disk reloads in findCacheSlot.
	 */
	private final CacheValueFactory<Bitmap> mDefaultBitmapFactory = new CacheValueFactory<Bitmap>() {
		@Override
		public Bitmap newCacheValue(Object[] newParams) {
			Bitmap newBmp = newBitmapFromParams(newParams);
			assert (newBmp != null);		
			return newBmp;
		}

		@Override
		public boolean reuseCacheValue(Bitmap cacheValue, Object[] newParams) {
			// Answers false for every existing bitmap and its params.
			return false;
		}
	};
	
	/**
	 * Null when no disk tier was given.
	 */
	private final FileCache mFileCache;
}
