/*
 * Detects a tap. ACTION_DOWN records the down point and time. Each later event is checked against
 * that point and time. An up inside the touch slop, before the long-press timeout, reports onTap
 * and then onTouchUp. An up, a cancel, a second pointer, or any move out of the slop reports
 * onTouchCancel. Either outcome stops detection until the next restart.
 */
package com.app.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.app.ui.utils.UiUtils;

/**
 * Gesture: one finger down and up again within the touch slop and before a long press.
 */
public class TapGesture extends ViewGesture {
    public interface GestureListener extends ViewGesture.GestureListener {
        void onTouchDown(View view, PointF downPoint);

        void onTap(ViewGesture tapGesture, View view, PointF tapPoint);

        void onTouchUp(View view, PointF upPoint);

        void onTouchCancel(View view, PointF point);
    }

    /**
     * Set only by ACTION_DOWN and cleared on restart, so events that arrive without a down are
     * ignored.
     */
    private boolean mIsDown = false;
    private final PointF mDownPoint = new PointF();
    private long mDownTime = 0;

    @Override
    protected void doRestart(View view, boolean isNew) {
        mIsDown = false;
    }

    @Override
    protected void doDetect(View view, MotionEvent event, boolean delayed,
            ViewGesture.GestureListener gestureListener) {
        if (!(gestureListener instanceof TapGesture.GestureListener)) {
            // A listener without the tap callbacks gets nothing, and this gesture stays off until
            // restart.
            keepDetecting(false);
            return;
        }
        final TapGesture.GestureListener listener = (TapGesture.GestureListener) gestureListener;
        final PointF point = new PointF(event.getX(), event.getY());
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mIsDown = true;
            mDownPoint.set(point);
            mDownTime = event.getEventTime();
            listener.onTouchDown(view, point);
            return;
        }
        if (!mIsDown) {
            return;
        }
        // The distance from the down point is measured in view pixels; a distance equal to the
        // slop still counts as inside.
        final boolean inSlop = UiUtils.calcDistance(point, mDownPoint)
                <= ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // The time test is strict, so an up exactly at the long-press timeout is a cancel rather
        // than a tap.
        if (action == MotionEvent.ACTION_UP && inSlop
                && event.getEventTime() - mDownTime < ViewConfiguration.getLongPressTimeout()) {
            // Detection stops before the callbacks run, so nothing a listener does can feed this
            // gesture again before restart.
            keepDetecting(false);
            listener.onTap(this, view, point);
            listener.onTouchUp(view, point);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_DOWN || !inSlop) {
            keepDetecting(false);
            listener.onTouchCancel(view, point);
        }
    }
}
