/*
 * Recognises a sequence of a fixed number of taps on a view by passing each event to an inner
 * TapGesture and counting the taps it reports. Each tap must follow the previous one within the
 * double-tap timeout and within the scaled paging touch slop of the previous tap point; otherwise
 * detection stops. When the count reaches the target, onClick fires with the last tap point,
 * unless the event was delayed and the timeout has not yet passed. The counters persist across
 * doDetect calls and are reset only when doRestart is called with isNew set.
 */
package com.app.ui.gesture;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.ui.utils.UiUtils;

/**
 * 手势：用户点击
 */
public class ClickGesture extends ViewGesture {
    public interface GestureListener extends ViewGesture.GestureListener {
        /**
         * 当用户操作结束抬手时触发
         * @param gesture 发起者手势
         * @param view 视图
         * @param tapPoint 在视图里的接触点
         * @param numTaps 点击次数
         */
        void onClick(ViewGesture gesture, View view, PointF tapPoint, int numTaps);
    }
    
    /**
     * The inner detector decides what counts as a single tap; this class only counts and times the
     * taps it reports.
     */
    private final TapGesture mTapGesture = new TapGesture();
    private final int mNumTaps;
    private int mTapCount = 0;
    private PointF mLastTapPoint = new PointF();
    private long mLastTapTime = 0;

    public ClickGesture(int numTaps) {
        // numTaps must be at least 1. Java assertions are checked only when enabled, and nothing
        // else here rejects zero or negative values.
        assert (numTaps > 0);
        mNumTaps = numTaps;
    }
    
    public ClickGesture() {
        this(1);
    }
    
    @Override
    protected void doRestart(View view, boolean isNew) {
        // The inner gesture is always restarted with the same flag, while the tap count, last
        // point and last time are cleared only for a new sequence.
        mTapGesture.restart(view, isNew);
        if (isNew) {
            mTapCount = 0;
            mLastTapPoint = new PointF();
            mLastTapTime = 0;
        }
    }
    
    @Override
    protected void doDetect(final View view, final MotionEvent event,
            final boolean delayed, final ViewGesture.GestureListener gestureListener) {
        //取消事件
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            keepDetecting(false);
            return;
        }

        if (!(gestureListener instanceof ClickGesture.GestureListener)) {
            // Without a ClickGesture listener there is nowhere to report the click, so detection
            // stops.
            keepDetecting(false);
            return;
        }

        final ClickGesture.GestureListener listener = 
                (ClickGesture.GestureListener)gestureListener;
        // After at least one tap, the next event must arrive before the double-tap timeout and
        // within the slop of the previous tap point, or the sequence is abandoned; the first tap
        // is never checked this way.
        final long motionTime = event.getEventTime();
        //事件不匹配
        if ((mTapCount > 0) && 
                ((motionTime - mLastTapTime >= UiUtils.getDoubleTapTimeout()) ||
                (UiUtils.calcDistance(new PointF(event.getX(), event.getY()), 
                        mLastTapPoint) > UiUtils.getScaledPagingTouchSlop(view.getContext())))) {
            keepDetecting(false);
            return;
        }

        // Delayed touch-up is requested while more taps are still expected. With numTaps 2, the
        // argument is true before the first tap (0 < 1) and false once one tap is counted (1 < 1).
        delayTouchUp(mTapCount < (mNumTaps-1));
        //点击探测
        mTapGesture.detect(view, event, delayed,
                new TapGesture.GestureListener() {
                    @Override
                    public void onTouchDown(View view, PointF downPoint) {
                    }
                    
                    @Override
                    public void onTap(ViewGesture tapGesture, View view,
                            PointF tapPoint) {
                        // Counting past numTaps stops detection, and reaching it fires the click.
                        // For a delayed event, the click fires only once at least the double-tap
                        // timeout has passed since the event time; otherwise this tap is counted
                        // without a report.
                        ++mTapCount;
                        if (mTapCount > mNumTaps) {
                            keepDetecting(false);
                        } else if (mTapCount == mNumTaps) {
                            final long nowTime = SystemClock.uptimeMillis();
                            if (!delayed || (nowTime - motionTime >= UiUtils.getDoubleTapTimeout())) {
                                keepDetecting(false);
                                listener.onClick(ClickGesture.this, view, tapPoint, mNumTaps);
                            }
                        }
                        // Every reported tap, including the final one, becomes the reference point
                        // and time for the gap and distance check on the next event.
                        mLastTapPoint = tapPoint;
                        mLastTapTime = event.getEventTime();
                    }
                    
                    @Override
                    public void onTouchUp(View view, PointF tapPoint) {
                    }
                    
                    @Override
                    public void onTouchCancel(View view, PointF tapPoint) {
                    }
                });
        
        // Detection continues only while both this gesture and the inner tap gesture still want
        // it.
        keepDetecting(keepDetecting() && mTapGesture.keepDetecting());
    }
}
