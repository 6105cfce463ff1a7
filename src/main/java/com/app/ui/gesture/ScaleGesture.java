/*
 * Reports two-finger pinch scaling on a view as the ratio between the current and the baseline
 * distance of the two pointers. A first phase waits until the distance has changed by more than
 * mScaleSlop since the first two-pointer move; that motion then becomes the baseline and mScaling
 * is set, without a report. After that, each move whose ratio differs from 1 by at least mMinStep
 * is reported with the midpoint in view coordinates, and the baseline advances only on a report.
 * doRestart clears both the baseline and the scaling state.
 */
package com.app.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势：缩放
 */
public class ScaleGesture extends ViewGesture {
    public interface GestureListener extends ViewGesture.GestureListener {
        /**
         * 当用户缩放时触发
         * @param gesture 发起者手势
         * @param view 视图
         * @param scaleCenter 缩放中心点，基于所在视图
         * @param scale 缩放比例，例如：1为不变；0.8为缩小20%；1.2为放大20%（负数无效）
         */
        void onScale(ViewGesture gesture, View view, PointF scaleCenter, float scale);
    }
    
    /**
     * Baseline two-pointer motion; distances are measured between its pointers at indices 0 and 1.
     */
    private final ViewMotion mLastTwoPointMotion = new ViewMotion();
    /** 最小缩放幅度，0为不限制*/
    private float mMinStep = 0;
    /** 开始缩放前两点距离变化的阈值 */
    private int mScaleSlop = 0;
    /** 是否已缩放 */
    private boolean mScaling = false;
    
    public void setMinStep(float minStep) {
        mMinStep = minStep;
    }
    
    public void setScaleSlop(int scaleSlop) {
        mScaleSlop = scaleSlop;
    }
    
    @Override
    protected void doRestart(View view, boolean isNew) {
        setLastTwoPointMotion(null);
        // Only a restart clears mScaling, so the slop phase runs once per gesture sequence.
        mScaling = false;
    }
    
    @Override
    protected void doDetect(final View view, final MotionEvent event,
            final boolean delayed, final ViewGesture.GestureListener gestureListener) {
        final ViewMotion motion = new ViewMotion(view, event);
        if (!(gestureListener instanceof ScaleGesture.GestureListener)) {
            keepDetecting(false);
            return;
        }

        ScaleGesture.GestureListener listener = (ScaleGesture.GestureListener)gestureListener;
        //不是移动类事件
        if (motion.getActionMasked() != MotionEvent.ACTION_MOVE) {
            // Non-move events and pointer counts other than two clear the baseline but leave
            // mScaling set. After a finger is lifted and put back, scaling resumes from the next
            // baseline without waiting for the slop again.
            setLastTwoPointMotion(null);
            return;
        }

        //不是两个触点事件
        if (motion.getPointerCount() != 2) {
            setLastTwoPointMotion(null);
            return;
        }

        //获取保存的第一次所按下的两个触点
        if (mLastTwoPointMotion.isEmpty()) {
            setLastTwoPointMotion(motion);
            return;
        }

        //上次两点之间距离
        final double lastDis = calcDistance( 
                mLastTwoPointMotion.copyScreenCoord(0, new PointF()),//上一次触点1 
                mLastTwoPointMotion.copyScreenCoord(1, new PointF()));//上一次触点2 

        //本次两点之间距离
        final double curDis = calcDistance( 
                motion.copyScreenCoord(0, new PointF()),//本次触点1
                motion.copyScreenCoord(1, new PointF()));//本次触点2

        // Slop example: with mScaleSlop 10 and a first distance of 200, moves to 205 and 208
        // change nothing. A move to 215 exceeds 10, becomes the baseline and switches to scaling
        // without a report.
        if (!mScaling) {//尚未缩放时
            //当变化超过触点滑动阈值，表示要开始缩放
            if (Math.abs(curDis - lastDis) > mScaleSlop) {//缩放的大小阈值
                setLastTwoPointMotion(motion);
                mScaling = true;
            }
            return;
        }
        
        //缩放比例
        float disScale = (float)(curDis / lastDis);
        //缩放中心点
        PointF scaleCenter = new PointF(
                (motion.getScreenX(0) + motion.getScreenX(1))/2, 
                (motion.getScreenY(0) + motion.getScreenY(1))/2);
        
        //转换成视图坐标
        motion.transformPointFromScreen(scaleCenter);

        //缩放幅度差
        if (Float.compare(Math.abs(disScale-1), mMinStep) >= 0) {
            // Example: a baseline distance of 200 and a current one of 240 give a ratio of 1.2,
            // which is reported when mMinStep is 0.05. The reported scale is relative to the last
            // reported motion, not to the start of the pinch.
            listener.onScale(this, view, scaleCenter, disScale);
            setLastTwoPointMotion(motion);
        }
    }
    
    private void setLastTwoPointMotion(ViewMotion motion) {
        mLastTwoPointMotion.copy(motion);
    }
}
