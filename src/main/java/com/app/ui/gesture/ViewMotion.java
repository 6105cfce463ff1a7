package com.app.ui.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.app.ui.utils.UiUtils;

/**
 * A snapshot of a touch event with its pointers in screen coordinates, so that it stays
 * comparable with later events while the view itself moves, turns or scales.
 */
public class ViewMotion {
    private int mActionMasked = -1;
    private int[] mPointerIds = new int[0];
    /** x and y of each pointer on screen, in pointer index order */
    private float[] mScreenCoords = new float[0];
    /** from screen coordinates into the view's, as the view was when captured */
    private final Matrix mFromScreen = new Matrix();

    public ViewMotion() {
    }

    public ViewMotion(View view, MotionEvent event) {
        mActionMasked = event.getActionMasked();
        mPointerIds = new int[event.getPointerCount()];
        mScreenCoords = new float[mPointerIds.length * 2];
        for (int i = 0; i < mPointerIds.length; ++i) {
            mPointerIds[i] = event.getPointerId(i);
            mScreenCoords[i * 2] = event.getX(i);
            mScreenCoords[i * 2 + 1] = event.getY(i);
        }
        // The event is in the view's own coordinates; its content is offset by the scroll.
        final View root = view.getRootView();
        final Matrix toScreen = new Matrix();
        UiUtils.getTransformMatrix(view, root, toScreen);
        toScreen.preTranslate(view.getScrollX(), view.getScrollY());
        final int[] rootXY = new int[2];
        root.getLocationOnScreen(rootXY);
        toScreen.postTranslate(rootXY[0] - root.getScrollX(), rootXY[1] - root.getScrollY());
        toScreen.mapPoints(mScreenCoords);
        toScreen.invert(mFromScreen);
    }

    /**
     * Takes the values of another motion; null empties this one.
     */
    public void copy(ViewMotion other) {
        if (other == null) {
            other = new ViewMotion();
        }
        mActionMasked = other.mActionMasked;
        mPointerIds = other.mPointerIds;
        mScreenCoords = other.mScreenCoords;
        mFromScreen.set(other.mFromScreen);
    }

    public boolean isEmpty() {
        return mPointerIds.length == 0;
    }

    public int getActionMasked() {
        return mActionMasked;
    }

    public int getPointerCount() {
        return mPointerIds.length;
    }

    public int getPointerId(int index) {
        return mPointerIds[index];
    }

    public int findPointerIndex(int id) {
        for (int i = 0; i < mPointerIds.length; ++i) {
            if (mPointerIds[i] == id) {
                return i;
            }
        }
        return -1;
    }

    public float getScreenX(int index) {
        return mScreenCoords[index * 2];
    }

    public float getScreenY(int index) {
        return mScreenCoords[index * 2 + 1];
    }

    public PointF copyScreenCoord(int index, PointF out) {
        out.set(getScreenX(index), getScreenY(index));
        return out;
    }

    /**
     * Maps a point on screen into the captured view's coordinates, in place.
     */
    public void transformPointFromScreen(PointF point) {
        final float[] xy = { point.x, point.y };
        mFromScreen.mapPoints(xy);
        point.set(xy[0], xy[1]);
    }
}
