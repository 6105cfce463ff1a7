package com.app.lezhur.ui.utils;

/**
 * Class that owns bitmaps implements this interface must supply means of freeing 
 * its bitmaps.
 */
public interface BitmapsRecycler {
    
    /**
     * Frees the bitmap and assigns null to the bitmap fields.
     */
    void recycleBitmaps(RecycleReason reason);
    
    /**
     * Describes the recycle reason
     *
     */
    public enum RecycleReason {
        /**
         * BitmapUtils sends OutOfMemory when creating or decoding a bitmap runs short of memory.
         */
        OutOfMemory,
        ApplicationExit,
    }
}
