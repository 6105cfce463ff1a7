package com.app.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.app.ui.utils.UiUtils;

/**
 * A gesture detected over the touch events a view gets. The host view calls restart when a
 * gesture starts and then detect for each event. While delayTouchUp() is true the host holds an
 * ACTION_UP back and delivers it again later with delayed=true.
 */
public abstract class ViewGesture {
    /**
     * Marker; each gesture declares its callbacks in a sub-interface.
     */
    public interface GestureListener {
    }

    private boolean mKeepDetecting = true;
    private boolean mDelayTouchUp = false;

    public final void restart(View view, boolean isNew) {
        mKeepDetecting = true;
        mDelayTouchUp = false;
        doRestart(view, isNew);
    }

    public final void detect(View view, MotionEvent event, boolean delayed, GestureListener listener) {
        if (mKeepDetecting) {
            doDetect(view, event, delayed, listener);
        }
    }

    /**
     * Once false, detect does nothing until the next restart.
     */
    public boolean keepDetecting() {
        return mKeepDetecting;
    }

    /**
     * Whether the host should hold back the next ACTION_UP.
     */
    public boolean delayTouchUp() {
        return mDelayTouchUp;
    }

    protected void keepDetecting(boolean keep) {
        mKeepDetecting = keep;
    }

    protected void delayTouchUp(boolean delay) {
        mDelayTouchUp = delay;
    }

    protected abstract void doRestart(View view, boolean isNew);

    protected abstract void doDetect(View view, MotionEvent event, boolean delayed, GestureListener listener);

    /**
     * The direction from p1 to p2 in degrees; clockwise on screen is positive.
     */
    public static double calcAngle(PointF p1, PointF p2) {
        return Math.toDegrees(Math.atan2(p2.y - p1.y, p2.x - p1.x));
    }

    public static double normalizeDegree(double degree, double min, double max) {
        return UiUtils.normalizeDegree(degree, min, max);
    }

    public static double calcDistance(PointF p1, PointF p2) {
        return UiUtils.calcDistance(p1, p2);
    }
}
