/*
 * A Dialog base class that sends show and dismiss through guarded versions and keeps a static
 * registry of showing dialogs for each activity, ordered by the z-index each subclass returns.
 * safeShow waits for the activity's window token, applies the touch and focus flags through
 * prepareShow, shows the window and only then records the dialog with put. safeDismiss runs
 * prepareDismiss, dismisses, removes the entry and prunes the registry. The registry holds weak
 * references to both activities and dialogs, so lookups skip collected entries, and getTopDialog
 * and getLowerDialog read the order that put set up. Key, touch and trackball events reaching the
 * dialog are reported to the activity as user interaction.
 */
package com.app.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.app.ui.sys.MainThread;
import com.app.ui.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 管理对话框的存活周期、层级关系和窗口属性，使用z-index保证内容
 */
public abstract class ManagedDialog extends Dialog {
    /**
     * 正在显示的对话框列表 
     */
    private final static LinkedList<ManagedDialogs> mShowingDialogsList = 
            new LinkedList<ManagedDialogs>();
    
    /**
     * These three values can be set before the dialog is shown. prepareShow writes them into the
     * window flags, and the setters push a change to a window that is already showing.
     */
    private boolean mTouchable = true;
    private boolean mFocusable = true;
    private boolean mBehindInputMethod =  true;

    public ManagedDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public ManagedDialog(Context context) {
        this(context, 0);
    }
    
    /**
     * 获取z-index序号：负值为下层，正值为上层，0为中立
     * @return 返回z-index序号
     */
    public final int getZIndex() {
        return zIndex();
    }
    
    /**
     * 子类实现的方法，返回z-index序号
     * @return 返回z-index序号
     */
    protected abstract int zIndex();
    
    /** 
     * 获取所在的窗口
     * @return 所在的窗口
     */
    public final Activity getActivity() {
        return UiUtils.getActivity(getContext());
    }
    
    /** 
     * 获取是否可（接收触摸点击）
     * @return true则可接收；否则不接收
     */
    public final boolean getTouchable() {
        return mTouchable;
    }

    /** 
     * 设置是否可（接收触摸点击）
     * @param touchable true则可接收；否则不接收
     */
    public final void setTouchable(boolean touchable) {
        // Flags are rewritten only when the value changes and the dialog is showing; otherwise the
        // new value waits for prepareShow on the next show.
        if (mTouchable != touchable) {
            mTouchable = touchable;
            if (isShowing()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                setupTouchFlags(params);
                getWindow().setAttributes(params);
            }
        }
    }
    
    /**
     * 获取是否可获取焦点
     * @return 是否可获取焦点
     */
    public final boolean getFocusable() {
        return mFocusable;
    }

    /**
     * 设置是否可获取焦点
     * @param focusable true则可获取焦点；否则不可获取
     */
    public final void setFocusable(boolean focusable) {
        if (mFocusable != focusable) {
            mFocusable = focusable;
            if (isShowing()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Focusability and the input-method setting are combined in one flag computation,
                // so both setters reapply setupInputFlags.
                setupInputFlags(params);
                getWindow().setAttributes(params);
            }
        }
    }

    /**
     * 获取是否在输入法之后（下）
     * @return true则在输入法之后；否则在输入法之前
     */
    public final boolean getBehindInputMethod() {
        return mBehindInputMethod;
    }
    
    /**
     * 设置是否在输入法之后（下）
     * @param behind true则在输入法之后；否则在输入法之前
     */
    public final void setBehindInputMethod(boolean behind) {
        if (mBehindInputMethod != behind) {
            mBehindInputMethod = behind;
            if (isShowing()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                setupInputFlags(params);
                getWindow().setAttributes(params);
            }
        }
    }
    
    /**
     * 获取层级关系匹配的下一级正在显示的对话框
     * 若为空，则表示没有下级正在显示的对话框
     * @return 层级关系匹配的下一级正在显示的对话框
     */
    public final ManagedDialog getLowerDialog() {
        // Returns null when not showing; the lookup creates an empty registry entry if the
        // activity had none.
        return !isShowing() ? null : 
            showingDialogs(getActivity()).getLowerDialog(this);
    }
    
    /**
     * 获取所在窗口当前正在显示最上一级对话框
     * 若为空，则表示没有正在显示的上级对话框
     * @return 所在窗口正在显示最上一级对话框
     */
    public final static ManagedDialog getTopDialog(Activity activity) {
        // The lookup creates an empty registry for the activity if needed. The result is the head
        // of its list, that is the highest z-index and the newest among equals, and isShowing is
        // not checked.
        return showingDialogs(activity).getTopDialog();
    }
    
    /** {@inheritDoc} */
    @Override
    public void show() {
        // Both show and dismiss go through the guarded versions, so the registry stays in step
        // with what callers show and hide.
        safeShow();
    }

    /** {@inheritDoc} */
    @Override
    public void dismiss() {
        safeDismiss();
    }

    /** {@inheritDoc} */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each event is reported to the owning activity's onUserInteraction before normal
        // dispatch, so the activity also learns of input that lands on the dialog's window.
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    /** {@inheritDoc} */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    /** {@inheritDoc} */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    /** {@inheritDoc} */
    @Override
    protected final void onStart() {
        // onStart and onStop are final and only call super, so subclasses hook into showing and
        // hiding through prepareShow, onShow, prepareDismiss and onDismiss.
        super.onStart();
    }

    /** {@inheritDoc} */
    @Override
    protected final void onStop() {
        super.onStop();
    }

    /** 
     * 通知所在窗口用户进行了交互 
     */
    private final void notifyUserInteraction() {
        getActivity().onUserInteraction();
    }
    
    /**
     * 安全的显示
     */
    private void safeShow() {
        //已在显示时
        if (isShowing()) {
            // When already showing, this delegates to Dialog.show without preparing the flags
            // again or touching the registry.
            super.show();
            return;
        }
        
        Activity activity = getActivity();
        // A finishing activity drops the request without error, and this check also ends any
        // pending retry loop below.
        if (activity.isFinishing()) {
            return;
        }
        
        //窗口和装饰视图尚未显示时
        Window appWindow = activity.getWindow();
        // The activity's decor view has no window token until it is attached, so showing is
        // postponed. Every retry runs safeShow from the start, repeating the showing and finishing
        // checks.
        IBinder token = appWindow.getDecorView().getWindowToken();
        if (token == null) {
            //窗口凭证尚未就绪，稍后重试
            MainThread.runLater(new Runnable() {
                @Override
                public void run() {
                    safeShow();
                }
            });
            return;
        }
        
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Flags are written into the window's own attribute object before super.show(), so they
        // take effect when the window is added. Subclasses may change the type, token and other
        // fields here.
        prepareShow(params);
        
        // The dialog is registered only after super.show() returns, so a failing show leaves the
        // registry unchanged and onShow is skipped. The throwable is printed and not rethrown.
        try {
            super.show();
            showingDialogs(activity).put(this);
            onShow();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * 安全的隐藏（关闭）
     */
    private void safeDismiss() {
        // When not showing, this returns before prepareDismiss, so the dismiss hooks run only for
        // an actual dismiss.
        if (!isShowing()) {
            return;
        }
        
        prepareDismiss();
        
        try {
            super.dismiss();
            // The entry is removed first so cleanShowingDialogs can drop this activity's registry
            // once it is empty, along with registries whose activity was collected. Pruning
            // happens only here, on dismiss.
            showingDialogs(getActivity()).remove(this);
            cleanShowingDialogs();
            onDismiss();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * 子类重写：显示准备，需再调用super.prepareShow()
     * @param params 窗口属性参数集
     */
    protected void prepareShow(WindowManager.LayoutParams params) {
        // Touch and input bits are independent, so the order of these two calls does not matter.
        setupTouchFlags(params);
        setupInputFlags(params);
    }
    
    protected void prepareDismiss() {
    }
    
    protected void onShow() {
    }
    
    protected void onDismiss() {
    }

    private void setupTouchFlags(WindowManager.LayoutParams params) {
        if (mTouchable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
    }
    
    private void setupInputFlags(WindowManager.LayoutParams params) {
        // FLAG_ALT_FOCUSABLE_IM inverts how FLAG_NOT_FOCUSABLE relates to the input method, so the
        // bit is toggled against focusability to keep mBehindInputMethod meaning the same.
        // Focusable and behind clears it; focusable and in front sets it; not focusable and behind
        // sets it; not focusable and in front clears it.
        if (mFocusable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (mBehindInputMethod) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            } else {
                params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (mBehindInputMethod) {
                params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            } else {
                params.flags &= ~WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        }
    }

    /**
     * Linear search that compares the weakly held activity by identity; an activity with no
     * registry gets a new empty one appended.
     */
    private static ManagedDialogs showingDialogs(Activity activity) {
        //若窗口之前已有对话框
        for (ManagedDialogs dialogs : mShowingDialogsList) {
            if (dialogs.getActivity() == activity) {
                return dialogs;
            }
        }
        
        //若窗口之前没有对话框
        ManagedDialogs dialogs = new ManagedDialogs(activity);
        mShowingDialogsList.add(dialogs);
        return dialogs;
    }
    
    /**
     * 清理正在显示对话框集合
     */
    private static void cleanShowingDialogs() {
        // Each registry first drops its collected dialog references (or all of them if its
        // activity is gone), and empty registries are then removed from the static list.
        for (Iterator<ManagedDialogs> i = mShowingDialogsList.iterator();
                i.hasNext();) {
            ManagedDialogs iDialogs = i.next();
            iDialogs.clean();
            if (iDialogs.isEmpty()) {
                i.remove();
            }
        }            
    }
    
    /**
     * A per-activity list of weak dialog references with the highest z-index at the head. Weak
     * references mean the static registry keeps neither the dialogs nor the activity alive.
     */
    private static class ManagedDialogs {
        /** 正在显示的对话框 */
        private final LinkedList<WeakReference<ManagedDialog>> mDialogList;
        /** 对话框所在的窗口 */
        private final WeakReference<Activity> mActivityRef;

        /**
         * 构造器
         * @param activity 对话框所在的窗口
         */
        public ManagedDialogs(Activity activity) {
            mActivityRef = new WeakReference<Activity>(activity);
            mDialogList = new LinkedList<WeakReference<ManagedDialog>>();
        }
        
        /**
         * 是否为空
         * @return true则表示没有对话框；否则表明存在对话框
         */
        public boolean isEmpty() {
            return mDialogList.isEmpty(); 
        }
        
        /** 
         * 获取对话框所在的窗口
         * @return 对话框所在的窗口
         */
        public Activity getActivity() {
            return mActivityRef.get();
        }
        
        /**
         * 获取层级关系匹配的下一级正在显示的对话框
         * 若为空，则表示没有下级正在显示的对话框
         * @param dialog 对话框
         * @return 层级关系匹配的下一级正在显示的对话框
         */
        public ManagedDialog getLowerDialog(ManagedDialog dialog) {
            Activity activity = getActivity();
            if (activity != null) {
                ManagedDialog eachDialog;
                boolean nextLower = false;
                // Walks from the top down; after the given dialog is found, the first later entry
                // that is still showing is returned. Example: for [A z5, B z0, C z-3 hidden, D
                // z-3], the lower dialog of B is D.
                for (WeakReference<ManagedDialog> each : mDialogList) {
                    eachDialog = each.get();
                    if (eachDialog == null) {
                        continue;
                    }
                    if (eachDialog == dialog) {
                        nextLower = true;
                    } else if (nextLower && eachDialog.isShowing()) {
                        return eachDialog;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        
        /**
         * 获取最上一级对话框
         * 若为空，则表示没有上级对话框
         * @return 最上一级对话框
         */
        public ManagedDialog getTopDialog() {
            Activity activity = getActivity();
            if (activity != null) {
                ManagedDialog eachDialog;
                // The head holds the highest z-index, so the first reference not yet collected is
                // the top.
                for (WeakReference<ManagedDialog> each : mDialogList) {
                    eachDialog = each.get();
                    if (eachDialog != null) {
                        return eachDialog;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        
        /**
         * 存放对话框（按Z轴从下到大由右向左存放）
         * @param dialog 对话框
         */
        public void put(ManagedDialog dialog) {
            //已存放了则无需再重新存放
            if (contains(dialog)) {
                return;
            }
            
            //查找距离头部最近小于或等于传入对话框z轴坐标的对话框的索引
            ManagedDialog iDialog;
            // The new dialog goes before the first live entry whose z-index is less than or equal
            // to its own. Example: for [5, 0, -3], putting a 0 stops at the existing 0, steps
            // back, and inserts it to give [5, 0new, 0, -3], so the newest wins among equals.
            ListIterator<WeakReference<ManagedDialog>> i = mDialogList.listIterator();
            while (i.hasNext()) {
                iDialog = i.next().get();
                if (iDialog == null) {
                    continue;
                }
                if (iDialog.getZIndex() <= dialog.getZIndex()) {
                    i.previous();
                    break;
                }
            }
            // If no entry qualified, the iterator is at the end and the dialog is appended as the
            // lowest.
            i.add(new WeakReference<ManagedDialog>(dialog));
        }
        
        /**
         * 移除对话框
         * @param dialog 对话框
         */
        public void remove(ManagedDialog dialog) {
            ManagedDialog iDialog;
            for (Iterator<WeakReference<ManagedDialog>> i = mDialogList.iterator();
                    i.hasNext();) {
                iDialog = i.next().get();
                // Matches by identity and removes only the first match; put never stores the same
                // dialog twice.
                if (iDialog == dialog) {
                    i.remove();
                    break;
                }
            }
        }
        
        /**
         * 是否包含对话框
         * @param dialog 对话框
         * @return 是否包含对话框
         */
        public boolean contains(ManagedDialog dialog) {
            ManagedDialog eachDialog;
            for (WeakReference<ManagedDialog> each : mDialogList) {
                eachDialog = each.get();
                if (eachDialog == dialog) {
                    return true; 
                }
            }
            return false;
        }
        
        /**
         * A collected activity empties the whole list. Otherwise only references whose dialog was
         * collected are dropped, and dialogs that are no longer showing stay in the list.
         */
        public void clean() {
            Activity activity = getActivity();
            if (activity == null) {
                mDialogList.clear();
            } else {
                ManagedDialog dialog;
                for (Iterator<WeakReference<ManagedDialog>> i = mDialogList.iterator();
                        i.hasNext();) {
                    dialog = i.next().get();
                    if (dialog == null) {
                        i.remove();
                    }
                }
            }
        }
    }
}
