package com.app.ui.sys;

/**
 * Description : 线程安全
 */
public interface ThreadSafe {

}
