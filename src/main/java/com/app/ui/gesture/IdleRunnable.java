package com.app.ui.gesture;

/**
 * Implementations decide their own rescheduling through the returned value.
 */
public interface IdleRunnable {
    /**
     * 空闲运行
     * @return true将继续延迟运行；否则停止运行，直到再次触发
     */
    public boolean idleRun();
}
