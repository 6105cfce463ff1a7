/*
 * A ManagedDialog at the neutral z-index 0 whose prepareShow, after the base touch and input flags
 * are applied, sets the window type to TYPE_APPLICATION and clears the token on the window
 * attributes.
 */
package com.app.ui.common;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.app.ui.utils.UiUtils;

/**
 * 处于父级别的对话框，表现为：<br>
 * <li>不使用所在窗口Activity的Token，类型为TYPE_APPLICATION</li>
 */
public class TopLevelDialog extends ManagedDialog {
    private final Window mAttachedTo;
    
    public TopLevelDialog(Context context) {
        this(context, 0);
    }
    
    /**
     * Without an explicit window, the activity found from the context supplies its own window as
     * attachedTo.
     */
    public TopLevelDialog(Context context, int theme) {
        this(context, theme, 
                UiUtils.getActivity(context).getWindow());
    }
    
    /**
     * 构造器
     * @param context 上下文
     * @param theme 主题
     * @param attachedTo 所归属的窗口
     */
    public TopLevelDialog(Context context, int theme, Window attachedTo) {
        super(context, theme);
        mAttachedTo = attachedTo;
    }

    @Override
    protected void prepareShow(WindowManager.LayoutParams params) {
        // super runs first so the touch and input flags are still applied; type and token are set
        // afterwards, so they override anything written earlier.
        super.prepareShow(params);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        //不使用所在窗口的凭证
        params.token = null;
    }

    @Override
    protected int zIndex() {
        // Zero sorts below positive and above negative z-index dialogs, and a newly shown one goes
        // ahead of other dialogs at level zero.
        return 0;
    }
}
