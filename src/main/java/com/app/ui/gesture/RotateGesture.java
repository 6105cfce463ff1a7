/*
 * Reports two-finger rotation on a view as the change in angle of the line between the two
 * pointers. The first two-pointer move stores a baseline motion. Later moves match its pointers by
 * id, compute the angle difference in screen coordinates, normalise it into -180 to 180 degrees,
 * and report it with the midpoint mapped into view coordinates. The baseline is replaced only when
 * a rotation is reported, and any non-move event or pointer count other than two clears it.
 */
package com.app.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势：旋转
 */
public class RotateGesture extends ViewGesture {
    public interface GestureListener extends ViewGesture.GestureListener {
        /**
         * 当用户旋转时触发
         * @param view 视图
         * @param rotateCenter 旋转中心点
         * @param angle 旋转角度
         */
        void onRotate(View view, PointF rotateCenter, float angle);
    }
    
    /**
     * Baseline two-pointer motion; when it is empty, the next valid move only records a new
     * baseline.
     */
    private final ViewMotion mLastTwoPointMotion = new ViewMotion();
    /** 最小旋转幅度，0为不限制 （角度）*/
    private float mMinStep = 0;
    
    public void setMinStep(float minStep) {
        mMinStep = minStep;
    }
    
    @Override
    protected void doRestart(View view, boolean isNew) {
        // A restart clears only the baseline; the configured mMinStep is kept.
        setLastTwoPointMotion(null);
    }

    @Override
    protected void doDetect(final View view, final MotionEvent event,
            final boolean delayed, final ViewGesture.GestureListener gestureListener) {
        final ViewMotion motion = new ViewMotion(view, event);
        if (!(gestureListener instanceof RotateGesture.GestureListener)) {
            keepDetecting(false);
            return;
        }
        
        RotateGesture.GestureListener listener = (RotateGesture.GestureListener)gestureListener;
        //不是移动类事件
        if (motion.getActionMasked() != MotionEvent.ACTION_MOVE) {
            // Lifting or adding a finger, or any other non-move action, ends the current rotation
            // without stopping detection, so the next two-pointer move starts from a fresh
            // baseline.
            setLastTwoPointMotion(null);
            return;
        }

        //不是两个触点事件
        if (motion.getPointerCount() != 2) {
            setLastTwoPointMotion(null);
            return;
        }
        
        if (mLastTwoPointMotion.isEmpty()) {
            setLastTwoPointMotion(motion);
            return;
        }

        //上一次两个触点在本次事件中的索引
        int lastIndex1 = motion.findPointerIndex(mLastTwoPointMotion.getPointerId(0));
        int lastIndex2 = motion.findPointerIndex(mLastTwoPointMotion.getPointerId(1));
        // Pointers are matched by id because their indices can shift between events; if either
        // baseline pointer is gone, detection stops.
        if (lastIndex1 < 0 || lastIndex2 < 0) {
            keepDetecting(false);
            return;
        }
        
        //获取上一次的两点
        final PointF lastP1 = mLastTwoPointMotion.copyScreenCoord(0, new PointF());
        final PointF lastP2 = mLastTwoPointMotion.copyScreenCoord(1, new PointF());
        //获取当前的两点
        final PointF p1 = motion.copyScreenCoord(lastIndex1, new PointF());
        final PointF p2 = motion.copyScreenCoord(lastIndex2, new PointF());
        //计算最后两点之间的角度
        double lastAngle = calcAngle(lastP1, lastP2);
        //计算当前两点之间的角度
        double curAngle = calcAngle(p1, p2);
        
        //计算旋转中心点并转换为视图坐标
        PointF rotateCenter = new PointF((p1.x + p2.x)/2, (p1.y + p2.y)/2);
        motion.transformPointFromScreen(rotateCenter);

        //角度差值
        float disDegree = (float)normalizeDegree(
                curAngle - lastAngle, -180, 180);

        //角度变幅检测
        if (Float.compare(Math.abs(disDegree), mMinStep) >= 0) {
            // The baseline advances only on a report, so small moves add up: with mMinStep 5 and
            // three moves of 2 degrees, nothing is reported until the third, which reports 6
            // relative to the original baseline. A step of 0 reports every move.
            listener.onRotate(view, rotateCenter, disDegree);
            setLastTwoPointMotion(motion);
        }
    }
    
    private void setLastTwoPointMotion(ViewMotion motion) {
        mLastTwoPointMotion.copy(motion);
    }
}
