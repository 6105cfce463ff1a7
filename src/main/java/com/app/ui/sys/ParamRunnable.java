/*
 * Callback that receives one argument of type T when run.
 */
package com.app.ui.sys;

public interface ParamRunnable<T> {

    void run(T param);
}
