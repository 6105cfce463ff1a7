/*
 * Static helpers that allocate or decode bitmaps and, when memory looks short, call System.gc,
 * wait 200 ms and try once more. createBitmap retries on any OutOfMemoryError, while decodeStream
 * retries a null decode only when getHeapUsage divided by getMaxHeapSize shows the heap nearly
 * full.
 */
package com.app.core.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Public {
	
	public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		Bitmap b = null;
		
		try {
			b = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError ex) {
			
			// A second OutOfMemoryError from the retry is not caught and reaches the caller; an
			// interrupt during the pause is swallowed.
			cleanMemory();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				
			}			
			b = Bitmap.createBitmap(width, height, config);
		}
		return b;
	}
	
	public static Bitmap decodeStream(Context context, InputStream is) {
		// Marked, so that the retry below reads the image again from its start.
		if (!is.markSupported()) {
			is = new BufferedInputStream(is);
		}
		is.mark(Integer.MAX_VALUE);
		Bitmap b = BitmapFactory.decodeStream(is);
		
		if (null == b) {
			
			long heapUsage = getHeapUsage(context);
			long maxSize = getMaxHeapSize(context);
			float usage = (float)heapUsage / (float)maxSize;
			// A null result is retried only above 80% heap use: with 52,000 KB of dalvik PSS
			// (53,248,000 bytes) against a 64 MB limit (67,108,864 bytes) usage is about 0.79, so
			// null is returned without a retry.
			if (usage > 0.8f) {
				
				cleanMemory();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					
				}
				try {
					is.reset();
					b = BitmapFactory.decodeStream(is);
				} catch (IOException e) {
					
				}
			}
		}
		return b;
	}
	
	public static long getHeapUsage(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int[] pids = new int[1];
	    pids[0] = android.os.Process.myPid();
	    Debug.MemoryInfo memoryInfo[] = am.getProcessMemoryInfo(pids);
	    Debug.MemoryInfo thisApp = memoryInfo[0];
	    // dalvikPss is reported in kilobytes; the 1024L factor turns it into bytes as a long, the
	    // same unit getMaxHeapSize returns.
	    return thisApp.dalvikPss * 1024L;	
	}
	
	@SuppressLint("NewApi")
	public static long getMaxHeapSize(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		long MB = 1024 * 1024;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return MB * am.getLargeMemoryClass();
		} else {
			return MB * am.getMemoryClass();
		}
	}

	public static void cleanMemory() {
		System.gc();
	}
}
