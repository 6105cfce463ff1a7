/*
 * Drives one BitmapCache over a FileCache in the app's cache folder through a full round: a held
 * slot stays in memory, the least recently used free slot moves to the file cache when a third
 * bitmap goes over the limit, it comes back with its pixels, and discarding it removes it from
 * both.
 */
package com.app.core.cache;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Slots are handed out again while cached; free ones shrink to disk when memory is full, and come
 * back from there, in this run or the next.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

	@Test
	public void cachedSlotIsReusedAndFreeSlotsShrinkToDisk() {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		FileCache files = new FileCache("bitmaps", 1 << 20, dir);
		// room for two 10 x 10 bitmaps
		BitmapCache cache = new BitmapCache("bitmaps", 800, files);

		CacheSlot<Bitmap> a = cache.aquireNewSlot(new BitmapCache.CacheKey("a"), bitmap(0xffff0000));
		cache.releaseSlot(a);
		// Acquired again and never released, so a stays held while b and c come in.
		CacheSlot<Bitmap> held = cache.aquireCachedSlot(new BitmapCache.CacheKey("a"));
		assertSame(a, held);

		// Each bitmap is 10 x 10 pixels at 4 bytes in ARGB_8888, 400 bytes, so a, b and c together
		// go over the limit of 800 and a free slot has to leave memory.
		cache.releaseSlot(cache.aquireNewSlot(new BitmapCache.CacheKey("b"), bitmap(0xff00ff00)));
		cache.releaseSlot(cache.aquireNewSlot(new BitmapCache.CacheKey("c"), bitmap(0xff0000ff)));
		assertTrue("held", cache.containsSlotInMemory(new BitmapCache.CacheKey("a")));
		assertFalse("least recently used free slot", cache.containsSlotInMemory(new BitmapCache.CacheKey("b")));
		assertTrue(cache.containsSlotInMemory(new BitmapCache.CacheKey("c")));
		assertTrue(files.containsSlot(new FileCache.CacheKey("b")));

		CacheSlot<Bitmap> b = cache.aquireCachedSlot(new BitmapCache.CacheKey("b"));
		assertEquals(0xff00ff00, b.mValue.getPixel(5, 5));
		// A new FileCache over the same folder still finds b, as a later run would.
		assertTrue(new FileCache("bitmaps", 1 << 20, dir).containsSlot(new FileCache.CacheKey("b")));

		cache.discardSlot(new BitmapCache.CacheKey("b"));
		assertNull(cache.aquireCachedSlot(new BitmapCache.CacheKey("b")));
		assertFalse(files.containsSlot(new FileCache.CacheKey("b")));
	}

	private static Bitmap bitmap(int color) {
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}
}
