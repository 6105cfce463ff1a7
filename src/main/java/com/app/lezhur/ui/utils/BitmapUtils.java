package com.app.lezhur.ui.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Debug;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * Static helpers for sizing, saving, copying and decoding bitmaps. Most creation and decoding goes
 * through createBitmap(Context, BitmapCreator, Options). On a memory shortage it asks the
 * registered recyclers to free bitmaps, then tries again.
 */
public class BitmapUtils {
    /**
     * The recyclers of bitmaps.
     */
    private static final LinkedList<BitmapsRecycler> mRecyclers = new LinkedList<BitmapsRecycler>();

    private BitmapUtils() {

    }

    @SuppressLint("NewApi")
    public static int getBitmapAllocationByteCount(Bitmap bitmap) {
        // Before API 12 there is no getByteCount, so the size is row bytes times rows. For
        // example, 100 rows of 400 bytes give 40000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        // From API 19 the allocation can be larger than the pixels in use, for example when a
        // bigger bitmap was reused through inBitmap. That is why this count is used here instead
        // of getByteCount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();
    }

    /**
     * Returns the number of bytes used to store this bitmap's pixels.
     *
     * @param bitmap The bitmap to get the bytes from.
     * @return The number of bytes used to store this bitmap's pixels.
     * 
     * @see Bitmap#getByteCount()
     */
    @SuppressLint("NewApi")
    public static int getBitmapByteCount(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Returns the bytes count of one pixel for a given configuration.
     *
     * @param config The configuration.
     * @return The bytes count of one pixel for a given configuration.
     * 
     * @see #getBitmapByteCount(Bitmap)
     */
    public static int getPixelByteCount(Bitmap.Config config) {
        int pixelByteCountOnMemory;
        // These are identity comparisons, so a null config reaches the exception below, as does
        // any config not listed.
        if (config == Bitmap.Config.ALPHA_8) {
        	//	Each pixel is stored as a single translucency (alpha) channel.
        	//	This is very useful to use for masks.
        	//	Each pixel takes 1 byte of memory.
            pixelByteCountOnMemory = 1;
        }
        else if (config == Bitmap.Config.ARGB_4444) {
        	//	Because of the poor quality of this configuration, it is advised to use ARGB_8888 instead.
            pixelByteCountOnMemory = 2;
        }
        else if (config == Bitmap.Config.ARGB_8888) {
        	//	Each pixel is stored on 4 bytes.
        	//	Each channel (RGB and alpha for translucency) is stored with 8 bits of precision (256 possible values.)
        	//	This configuration is very flexible and offers the best quality.
        	//	It should be used whenever possible.
            pixelByteCountOnMemory = 4;
        }
        else if (config == Bitmap.Config.RGB_565) {
        	//	Each pixel is stored on 2 bytes and only the RGB channels are encoded:
        	//	red is stored with 5 bits of precision (32 possible values),
        	//	green is stored with 6 bits of precision (64 possible values)
        	//	and blue is stored with 5 bits of precision.
        	//	This configuration can produce slight visual artifacts depending on the configuration of the source.
        	//	For instance, without dithering, the result might show a greenish tint.
        	//	To get better results dithering should be applied.
        	//	This configuration may be useful when using opaque bitmaps that do not require high color fidelity.
            pixelByteCountOnMemory = 2;
        }
        else {
            throw new IllegalArgumentException("config");
        }
        return pixelByteCountOnMemory;
    }

    /**
     * Calculates the size of the allocated memory
     * used to store the bitmap pixels.
     *
     * @param width    The image width.
     * @param height   The image height.
     * @param config   The bitmap pixel configuration.
     * @return The size of the allocated memory
     * used to store the bitmap pixels.
     */
    public static int sizeOfBitmap(int width, int 
            height, Bitmap.Config config) {
        // This is plain int arithmetic with no overflow check. For example, 1080 x 1920 in
        // ARGB_8888 is 1080 * 1920 * 4 = 8294400 bytes.
        return width * height * pixelBytes(config);
    }

    /**
     * Calculates the size of the allocated memory
     * used to store the bitmap pixels.
     *
     * @param bitmap  The bitmap.
     * @return The size of the allocated memory
     * used to store the bitmap pixels.
     */
    public static int sizeOfBitmap(Bitmap bitmap) {
        // A null bitmap counts as zero bytes instead of failing.
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getWidth() * bitmap.getHeight() * 
                pixelBytes(bitmap.getConfig());
    }

    /**
     * Returns the pixel bytes of the given configuration.
     *
     * @param config The bitmap pixel configuration.
     * @return The pixel bytes of the given configuration.
     */
    public static int pixelBytes(Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return 1;
                
            case RGB_565:
            case ARGB_4444:
                return 2;
                
            case ARGB_8888:
                return 4;
                
            // Assertions are usually off at run time, so an unlisted config quietly counts as 4
            // bytes per pixel.
            default:
                assert false; // Unknown pixel size.
                return 4;
        }
    }

    /**
     * Gets the maximum supported bitmap width for drawing on 
     * the given canvas.
     * 
     * @param canvas The canvas.
     * @return The maximum supported bitmap width.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static int getMaxBitmapWidth(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return canvas.getMaximumBitmapWidth();
        }
        // Before API 14 the canvas cannot report its limit, so a fixed 2048 is assumed.
        return 2048;
    }

    /**
     * Gets the maximum supported bitmap height for drawing on 
     * the given canvas.
     *
     * @param canvas The canvas.
     * @return The maximum supported bitmap height.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static int getMaxBitmapHeight(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return canvas.getMaximumBitmapHeight();
        }
        return 2048;
    }

    /**
     * Saves the bitmap as the given file and format.
     *
     * @param dstFile    The file to save the bitmap.
     * @param bitmap     The bitmap.
     * @param format     The format of compression. 
     * @param quality    The quality of compression.
     * @return true if the bitmap saved successfully, false otherwise.
     */
    public static boolean saveBitmapAs(
            File dstFile, 
            Bitmap bitmap, 
            Bitmap.CompressFormat format, 
            int quality) {
        if (dstFile != null) {
        	FileOutputStream os = null;
            try {
                os = new FileOutputStream(dstFile);
                // Compression holds the bitmap's monitor, so it cannot run alongside other code
                // that locks the same bitmap. A null bitmap throws here and ends in the catch
                // below, which returns false.
                synchronized (bitmap) {
                    return bitmap.compress(format, quality, os);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            finally {
            	// The stream is closed on every path. A close failure is only logged and does not
            	// change the result.
            	if (os != null) {
                    try {
                    	os.close();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
            	}
            }
        }
        return false;
    }

    /**
     * Writes the bitmap to dst through a buffer. Returns true only when compress reports success.
     * On any failure the file is deleted, so no partial image is left behind.
     */
    public final static boolean saveBitmapToFile(
    		Bitmap src, 
    		File dst, 
    		Bitmap.CompressFormat fmt, 
    		int quality) {
        if (dst == null) {
            return false;
        }

        boolean success = false;
        BufferedOutputStream bufferStream = null;
        try {
            bufferStream = new BufferedOutputStream(
            		new FileOutputStream(dst));
            success = saveBitmapToStream(
            		src, 
            		bufferStream, 
            		fmt, 
            		quality);
        }
        catch (Throwable t) {
            // The stream is still null when opening the file failed.
            if (bufferStream != null) {
                try {
                	bufferStream.close();
                }
                catch (Throwable t2) {
                    // Do nothing.
                }
            }

            // In case of failure delete the file.
            if (!success) {
                dst.delete();
            }
            return false;
        }

        // Closing flushes the buffer. Errors here are ignored and do not change success.
        if (bufferStream != null) {
            try {
            	bufferStream.close();
            }
            catch (Throwable t) {
                // Do nothing.
            }
        }

        if (!success) {
            // In case of failure delete the file.
            dst.delete();
        }
        return success;
    }

    /**
     * Compresses into a stream that the caller owns; the stream is left open. Any throwable,
     * including one from a null src, yields false.
     */
    public final static boolean saveBitmapToStream(
    		Bitmap src, 
    		OutputStream ost, 
    		Bitmap.CompressFormat fmt, 
    		int quality) {
        boolean success = false;
        try {
            success = src.compress(fmt, quality, ost);
        }
        catch (Throwable t) {
            // Do nothing.
        }
        return success;
    }

    /**
     * Registers the bitmap recycler in the bitmap utils system.
     * 
     * @param recycler The bitmap recycler.
     */
    public static void registerBitmapRecycler(BitmapsRecycler recycler) {
        // A recycler is kept only once. Duplicates are found with equals.
        synchronized (mRecyclers) {
            if (!mRecyclers.contains(recycler)) {
                mRecyclers.add(recycler);
            }
        }
    }

    /**
     * Unregisters the bitmap recycler from the bitmap utils system.
     * 
     * @param recycler The bitmap recycler.
     */
    public static void unregisterBitmapRecycler(BitmapsRecycler recycler) {
        synchronized (mRecyclers) {
            mRecyclers.remove(recycler);
        }
    }

    /**
     * Gets the bitmap from the specified view. 
     * The view can be any view in the view hierarchy.
     *
     * @param view The view.
     * @return The bitmap of the view.
     */
    public static Bitmap getBitmapFromView(View view) {
        // Focus and pressed highlights are cleared so they are not drawn into the snapshot.
        view.clearFocus();
        view.setPressed(false);

        // Say that we're going to be building a bitmap cache.
        boolean viewWillNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Store the original background color. If there is no set the 
        // background color, Android return the color 0, i.e. 
        // transparent.
        int originalBackgroundColor = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // Reset the cache.
        if (originalBackgroundColor != 0) {
            // The cache is dropped only when the old background color was nonzero, so it is
            // rebuilt with the color just set.
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();

        Bitmap originalCacheBitmap = view.getDrawingCache();

        // Failed to create cache.
        if (originalCacheBitmap == null) {
            view.setWillNotCacheDrawing(viewWillNotCacheDrawing);
            view.setDrawingCacheBackgroundColor(originalBackgroundColor);
            return null;
        }

        // prevents this bitmap recycle by code in other place.
        Bitmap cacheBitmap = copyBitmap(originalCacheBitmap);

        // The drawing cache belongs to the view and is released here, which is why a copy is
        // returned. The copy is null when copyBitmap could not create it.
        view.destroyDrawingCache();

        // Restore drawing.
        view.setWillNotCacheDrawing(viewWillNotCacheDrawing);

        // Restore the original color.
        view.setDrawingCacheBackgroundColor(originalBackgroundColor);

        return cacheBitmap;
    }

    /**
     * Decodes the stream with the given sample size.
     *
     * @param context The application context.
     * @param bmpInputStream The input stream.
     * @param inSampleSize The sample size used for decoding.
     * @return The decoded bitmap, or null.
     */
    public static Bitmap getZoomedBitmap(Context context, InputStream bmpInputStream, int inSampleSize) {
        Bitmap bitmap = null;

        // A null stream yields null without any decoding.
        if (bmpInputStream != null) {
            // Marked, so that the real decode reads the image again from its start.
            if (!bmpInputStream.markSupported()) {
                bmpInputStream = new BufferedInputStream(bmpInputStream);
            }
            bmpInputStream.mark(Integer.MAX_VALUE);
            BitmapFactory.Options justBoundsOption = new BitmapFactory.Options();
            justBoundsOption.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bmpInputStream, null, 
            		justBoundsOption);
            try {
                bmpInputStream.reset();
            }
            catch (IOException e) {
                return null;
            }
            justBoundsOption.inJustDecodeBounds = false;
            // The same options object is reused for the real decode. Bounds-only mode is now off,
            // so createBitmap will retry on a null result.
            justBoundsOption.inSampleSize = inSampleSize;
            bitmap = decodeStream(context, bmpInputStream, justBoundsOption);
        }

        return bitmap;
    }

    /**
     *Create bitmap safely. if out of memory, it will do system gc, and try again.
     *      
     * @param dstWidth    The bitmap destination width.
     * @param dstHeight   The bitmap destination height.
     * @param config      The bitmap pixel configuration.
     * @return A new bitmap, or null if it never fits in memory.
     */
    public static Bitmap safeCreateBitmap(int dstWidth, int dstHeight, Bitmap.Config config) {
        Bitmap bitmap = null;

        int createCount = 0;
        // Bitmap.createBitmap rejects zero or negative sizes, so each side is raised to at least
        // 1.
        dstWidth = Math.max(dstWidth, 1);
        dstHeight = Math.max(dstHeight, 1);
        // Only an OutOfMemoryError that survives the single retry inside createBitmap reaches the
        // catch. After three such rounds the bitmap is taken to never fit, and null is returned.
        while (createCount < 3) {
            try {
                bitmap = createBitmap(dstWidth, dstHeight, config);
                break;
            }
            catch (OutOfMemoryError oom) {
                oom.printStackTrace();
                // An interrupt only cuts the wait short; the loop keeps going.
                try {
                    System.gc();
                    // The wait grows linearly: 50 ms, then 100 ms, then 150 ms.
                    Thread.sleep(50 * (createCount + 1));
                }
                catch (InterruptedException interruptedException) {
                    // no use.
                }
                createCount++;
            }
        }

        return  bitmap;
    }

    /**
     * Creates a bitmap with the given size and configuration.
     * <p>
     * <em>Note : On out of memory, the registered bitmaps are recycled and the creation is retried once.</em>
     * 
     * @param dstWidth    The bitmap destination width.
     * @param dstHeight   The bitmap destination height.
     * @param config      The bitmap pixel configuration.
     * @return  The new bitmap, or null if it could not be created.
     */
    public static Bitmap createBitmap(final int dstWidth, final int dstHeight, final Bitmap.Config config) {
        // No context is passed, so a null result is returned as is. Only an OutOfMemoryError
        // triggers the recycle-and-retry path.
        return createBitmap(null, new BitmapCreator() {
            @Override
            public Bitmap create() {
                return Bitmap.createBitmap(Math.max(dstWidth, 1), Math.max(dstHeight, 1), config);
            }
            
        }, null);
    }

    /**
     * Creates a bitmap with the given colors, size and configuration.
     * <p>
     * <em>Note : On out of memory, the registered bitmaps are recycled and the creation is retried once.</em>
     * 
     * @param colors color array of the new bitmap.
     * @param dstWidth    The bitmap destination width.
     * @param dstHeight   The bitmap destination height.
     * @param config      The bitmap pixel configuration.
     * @return  The new bitmap, or null if it could not be created.
     */
    public static Bitmap createBitmap(final int colors[], final int dstWidth, final int dstHeight, final Bitmap.Config config) {
        return createBitmap(null, new BitmapCreator() {
            @Override
            public Bitmap create() {
                return Bitmap.createBitmap(colors, Math.max(dstWidth, 1), Math.max(dstHeight, 1), config);
            }

        }, null);
    }
    
    /**
     * Creates an immutable bitmap from the source bitmap.
     * <p>
     * <em>Note : On out of memory, the registered bitmaps are recycled and the creation is retried once.</em>
     * 
     * @param src The bitmap to copy.
     * @return The new bitmap, or null if it could not be created.
     */
    public static Bitmap copyBitmap(final Bitmap src) {
        return createBitmap(null, new BitmapCreator() {
            @Override
            public Bitmap create() {
                return Bitmap.createBitmap(src);
            }

        }, null);
    }

    /**
     * Creates a mutable copy of the source bitmap.
     * <p>
     * <em>Note : On out of memory, the registered bitmaps are recycled and the creation is retried once.</em>
     *
     * @param src The bitmap to copy.
     * @return The new bitmap, or null if it could not be created.
     */
    public static Bitmap createNewCopyOfBitmap(final Bitmap src) {
        return createBitmap(null, new BitmapCreator() {
            @Override
            public Bitmap create() {
                // Passing true asks for a mutable result in the same config as the source.
                return src.copy(src.getConfig(), true);
            }

        }, null);
    }

	
	/**
	 * Draws srcBitmap scaled to fill all of descBitmap, so the aspect ratio follows the
	 * destination. The destination must be mutable to back a Canvas. The asserts run only when
	 * assertions are enabled.
	 */
	public static void copyBitmap(Bitmap srcBitmap, Bitmap descBitmap){
		
		assert (srcBitmap != null);
		assert (descBitmap != null);
		Canvas canvas = new Canvas(descBitmap);
		canvas.drawBitmap(srcBitmap, 
				new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight()), 
				new Rect(0, 0, descBitmap.getWidth(), descBitmap.getHeight()), new Paint());
		
	}
    /**
     * Decodes an input stream into a bitmap.
     * <p>
     * If decoding fails and the heap is nearly full, the registered bitmaps are recycled
     * and decoding is retried. On out of memory, the registered bitmaps are recycled and
     * decoding is retried once.
     * </p>
     *
     * @param context The application context.
     * @param is The input stream.
     * @return The decoded bitmap.
     */
    public static Bitmap decodeStream(final Context context, InputStream is) {
        return decodeStream(context, is, null);
    }

    /**
     * Decodes an input stream into a bitmap without a context.
     *
     * @param is The input stream.
     * @param opts The decoding options, may be null.
     * @return The decoded bitmap.
     */
    public static Bitmap decodeStream(final InputStream is, final BitmapFactory.Options opts) {
        return decodeStream(null, is, opts);
    }
    /**
     * Decodes an input stream into a bitmap.
     * <p>
     * If decoding fails and the heap is nearly full, the registered bitmaps are recycled
     * through {@link #recycleBitmaps(BitmapsRecycler.RecycleReason)} and decoding is retried.
     * On out of memory, the registered bitmaps are recycled and decoding is retried once.
     * </p>
     *
     * @param context The application context.
     * @param is The input stream.
     * @param opts
     *      the object that specifies Bitmap options for the 
     *      decoding. This argument may be null.
     * @return The decoded bitmap.
     */
    public static Bitmap decodeStream(final Context context, 
    		final InputStream is, 
    		final BitmapFactory.Options opts) {
        // The options are passed along so that a bounds-only decode, which returns no bitmap, is
        // not retried. The stream is marked, so that a retry reads the image from its start.
        final InputStream in = (is == null || is.markSupported() ? is : new BufferedInputStream(is));
        if (in != null) {
            in.mark(Integer.MAX_VALUE);
        }
        return createBitmap(context, new BitmapCreator() {
            @Override
            public Bitmap create() {
                try {
                    if (in != null) {
                        in.reset();
                    }
                }
                catch (IOException e) {
                    return null;
                }
                return BitmapFactory.decodeStream(in, null, opts);
            }
            
        }, opts);
    }

    /**
     * @param context
     *    the context used to get the resources.
     * @param resId
     *      the resource id of the bitmap who is drawable.
     * @return the decoded bitmap or null on error.
     */
    public static Bitmap decodeResource(final Context context, int resId) {
        return decodeResource(context, resId, null);
    }

    /**
     * @param context
     *    the context used to get the resources.
     * @param resId
     *      the resource id of the bitmap who is drawable.
     * @param options
     *      the object that specifies Bitmap options for the 
     *      decoding. This argument may be null.
     * @return the decoded bitmap or null on error.
     */
    public static Bitmap decodeResource(final Context context, final int resId, final BitmapFactory.Options options) {
        return createBitmap(context, new BitmapCreator() {
            @Override
            public Bitmap create() {
                // context must not be null here, because its resources are read.
                return BitmapFactory.decodeResource(context.getResources(), resId, options);
            }
        }, options);
    }

    /**
     * Decode file.
     * <br />The sample size is increased until the image fits into the given bounds.
     * @param context The application context.
     * @param pathName The file path.
     * @param maxWidth The maximum width.
     * @param maxHeight The maximum height.
     * @return The decoded bitmap, in RGB_565.
     */
    public static Bitmap decodeFile(final Context context, final String pathName, final int maxWidth, final int maxHeight) {
        // No options are passed, but a context is, so a null decode result can lead to the heap
        // check and a retry.
        return createBitmap(context, new BitmapCreator() {
            @Override
            public Bitmap create() {
                return internalDecodeFile(context, pathName, maxWidth, maxHeight);
            }

        }, null);
    }

    private static Bitmap internalDecodeFile(
    		Context context, 
    		String pathName, 
    		int maxWidth, 
    		int maxHeight) {
        // Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // The sample size grows by one until both scaled sides fit. For example, 3000 x 2000 into
        // 800 x 800 tries 2 (1500 x 1000), then 3 (1000 x 666), and stops at 4 (750 x 500). The
        // decoder may round a value such as 3 down to a power of two, giving a larger image.
        // maxWidth and maxHeight must not be negative, otherwise the loop never ends. An
        // unreadable file leaves the sizes at -1, so scale stays 1 and the decode below returns
        // null.
        int scale = 1;
        int widthTmp = options.outWidth;
        int heightTmp = options.outHeight;
        while (true) {
            if (widthTmp > maxWidth || heightTmp > maxHeight) {
                scale++;
                widthTmp = options.outWidth / scale;
                heightTmp = options.outHeight / scale;
                continue;
            }
            else {
                options.inSampleSize = scale;
                break;
            }
        }

        options.inJustDecodeBounds = false;
        // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(pathName, options);
    }
    
    /**
     *  Decodes a new Bitmap from a file descriptor.
     */
    public static Bitmap decodeFileDescriptor(
    		final Context context, 
    		final FileDescriptor fd, 
    		final Rect outPadding, 
    		int maxWidth, 
    		int maxHeight,
            final BitmapFactory.Options opts) {
    	
        return createBitmap(context, new BitmapCreator() {
            @Override
            @SuppressLint("NewApi")
            public Bitmap create() {
            	Bitmap bitmap;
                // opts must not be null, since it is read here first. Reuse through inBitmap is
                // kept only from API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && opts.inBitmap != null) {
                	bitmap = BitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
                }
                else {
                	// Bitmap reuse is only used from API 16 on.
                	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                		// The inBitmap field exists from API 11 on. Clearing it changes the
                		// caller's options object.
                		opts.inBitmap = null;
                	}
                    bitmap = BitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
                }

                return bitmap;
            }

        }, opts);
    }
    
	
    /**
     * Decode file.
     * @param context The application context.
     * @param pathName The file path.
     * @return The decoded bitmap.
     */
    public static Bitmap decodeFile(
    		final Context context, 
    		final String pathName) {
        return createBitmap(context, new BitmapCreator() {
            @Override
            public Bitmap create() {
                return BitmapFactory.decodeFile(pathName);
            }

        }, null);
    }

    /**
     * @param context The application context.
     * @param data The byte array of compressed image data.
     * @param offset The offset into the data.
     * @param length The number of bytes to parse.
     * @return The decoded bitmap.
     */
    public static Bitmap decodeByteArray(final Context context, final byte[] data, final int offset, final int length) {
        return decodeByteArray(context, data, offset, length, null);
    }

	/**
     *  Decodes a new Bitmap from a byte array.
     */
    public static Bitmap decodeByteArray(
    		final Context context, 
    		final byte[] data,
    		final int offset, 
    		final int length, 
    		final BitmapFactory.Options opts) {
    	
        return createBitmap(context, new BitmapCreator() {
            @Override
            public Bitmap create() {
            	Bitmap bitmap;
                // Unlike decodeFileDescriptor, null options are accepted here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && opts != null && opts.inBitmap != null) {
                	bitmap = BitmapFactory.decodeByteArray(data, offset, length, opts);
                }
                else {
                	if (opts != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                		opts.inBitmap = null;
                	}
                	bitmap = BitmapFactory.decodeByteArray(data, offset, length, opts);
                }
                
                return bitmap;
            }

        }, opts);
    }

    /**
     * Creates a bitmap through the creator, recycling registered bitmaps and
     * retrying when memory is low.
     *
     * @param context The application context, may be null.
     * @param creator The bitmap creator.
     * @param options The decoding options, may be null.
     * @return The new bitmap or null in case of error.
     */
    private static Bitmap createBitmap(
    		Context context, 
    		BitmapCreator creator, 
    		BitmapFactory.Options options) {
    	
    	
        // Pause in milliseconds after recycling, to give memory time to be released.
        long maxMemoryReleaseTime = 200;
        Bitmap bitmap;
        try {
            bitmap = creator.create();
            
            // A null result is expected in bounds-only mode, and without a context the heap cannot
            // be measured, so no retry is made in those cases.
            if ((options != null && options.inJustDecodeBounds) || bitmap != null || context == null) {
                return bitmap;
            }

            long heapUsage = getHeapUsage(context);
            long maxHeapSize = getMaxHeapSize(context);
            // Recycles only when Dalvik PSS is above 90% of the heap limit. For example, 240 MB of
            // 256 MB is 0.94 and recycles, while 220 MB is 0.86 and does not. Either way one more
            // attempt follows.
            if ((float) heapUsage / (float) maxHeapSize > 0.9f) {
                recycleBitmaps(BitmapsRecycler.RecycleReason.OutOfMemory);
                try {
                    Thread.sleep(maxMemoryReleaseTime);
                }
                catch (InterruptedException e) {
                    // Do nothing.
                }
            }
            // An OutOfMemoryError from this second attempt is caught below, so creation can run up
            // to three times.
            bitmap = creator.create();
        }
        catch (OutOfMemoryError e) {
            recycleBitmaps(BitmapsRecycler.RecycleReason.OutOfMemory);
            try {
                Thread.sleep(maxMemoryReleaseTime);
            }
            catch (InterruptedException e2) {
                // Do nothing.
            }
            // This last attempt is outside any catch, so an OutOfMemoryError from it reaches the
            // caller.
            bitmap = creator.create();
        }
        return bitmap;
    }

    private static long getHeapUsage(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        int pids[] = new int[1];
        pids[0] = myPid;
        Debug.MemoryInfo[] memoryInfoArray = actManager.getProcessMemoryInfo(pids);
        // dalvikPss is in kilobytes. The array holds a single entry because only one pid was asked
        // for.
        return memoryInfoArray[0].dalvikPss * 1024l;
    }

    @SuppressLint("NewApi")
	private static long getMaxHeapSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memoryClass;
        // Both memory classes are in megabytes. getLargeMemoryClass is used from API 11 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            memoryClass = manager.getLargeMemoryClass();
        }
        else {
            memoryClass = manager.getMemoryClass();
        }
        // The long literals keep the product from overflowing int. For example, 256 gives
        // 268435456 bytes.
        return (1024l * 1024l * memoryClass);
    }
    
    /**
     * Asks all registered recyclers to free their bitmaps, then runs the garbage collector.
     */
    public static void recycleBitmaps(BitmapsRecycler.RecycleReason reason) {
        LinkedList<BitmapsRecycler> recyclers;
        synchronized (mRecyclers) {
            // Working on a copy lets the callbacks run without the lock held. It also lets them
            // register or unregister recyclers without disturbing the loop.
            recyclers = new LinkedList<BitmapsRecycler>(mRecyclers);
        }
        for (BitmapsRecycler recycler: recyclers) {
            recycler.recycleBitmaps(reason);
        }
        System.gc();
    }

    private interface BitmapCreator {
        Bitmap create();
    }
}
