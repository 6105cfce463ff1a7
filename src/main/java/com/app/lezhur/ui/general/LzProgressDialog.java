/*
 * A centred progress dialog, half the screen wide, with a rounded translucent dark background and
 * one message line. Each static show overload fills in defaults and passes them on to the
 * six-argument one, which builds, configures and shows the dialog. dismiss does nothing when the
 * app's top activity is missing or finishing.
 */
package com.app.lezhur.ui.general;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.ui.common.TopLevelDialog;
import com.app.ui.utils.UiUtils;

public class LzProgressDialog extends TopLevelDialog {

    private View mContentView;

    /**
     * The content is inflated without a parent and given its own background; the window is then
     * centred and set to half the screen width, for example 540 px on a 1080 px wide screen.
     */
    public LzProgressDialog(Context context) {
        super(context, R.style.general__shared__common_dialog);
        mContentView = LayoutInflater.from(context).inflate(
                R.layout.general__progress_dialog_view, null);
        // The colour string is ARGB, so this is black at alpha 0xaa out of 0xff.
        mContentView.setBackground(new RoundRectDrawable(10, 10, Color.parseColor("#aa000000")));
        setContentView(mContentView);
        Window window = getWindow();
        window.setWindowAnimations(R.style.general__shared__spirt_dialog_animation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = UiUtils.getScreenWidth(context) / 2;
        window.setAttributes(wl);
    }

    public void setIndeterminate(boolean indeterminate) {
    }

    public static LzProgressDialog show(Context context, CharSequence title,
                                        CharSequence message) {
        // Defaults are not indeterminate, not cancelable and no cancel listener.
        return show(context, title, message, false);
    }

    public static LzProgressDialog show(Context context, CharSequence title,
                                        CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static LzProgressDialog show(Context context, CharSequence title,
                                        CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static LzProgressDialog show(Context context, CharSequence title,
                                        CharSequence message, boolean indeterminate, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        LzProgressDialog dialog = new LzProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // One flag governs both the back key and taps outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public void setMessage(CharSequence message) {
        // The text view is looked up again on every call, from the content inflated in the
        // constructor.
        TextView view = (TextView) mContentView.findViewById(R.id.general__shared__progress_dialog_view);
        view.setText(message);
    }

    @Override
    public void dismiss() {
        // Checks the app's current top activity, which need not be the one that opened the dialog;
        // when it is null or finishing, the call returns and the dialog stays up.
        Activity activity = LeZhurApp.get().getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
