/*
 * A dialog with optional OK and Cancel buttons that routes clicks to onYes or onNo and then
 * closes. Subclasses override these hooks.
 */
package com.app.lezhur.ui.general;

import android.content.Context;

public class YesNoDialog extends CommonDialog {

    private int mOkButtonIndex;

    private int mCancelButtonIndex;

    /**
     * Set false by the first OK press, so a repeated press before the next show() cannot run onYes
     * twice.
     */
    private boolean mOKBtnEnable;

    public YesNoDialog(Context context) {
        super(context);
    }

    public void setOkLabel(int okLabelId) {
        mOKBtnEnable = true;
        mOkButtonIndex = addButtonView(getContext().getString(okLabelId));
    }

    public void setCancelLabel(int cancelLabelId) {
        mCancelButtonIndex = addButtonView(getContext().getString(cancelLabelId));
    }

    protected void onYes() {
    }

    protected void onNo() {
    }

    protected void onCancel() {
    }

    @Override
    protected void onButtonClicked(int btnIndex) {
        if (btnIndex == mOkButtonIndex && mOKBtnEnable) {
            mOKBtnEnable = false;
            onYes();
            dismiss();
        } else if (btnIndex == mCancelButtonIndex) {
            onNo();
            dismiss();
        }
    }

    @Override
    public void cancel() {
        // onCancel runs only after super.cancel() returns.
        super.cancel();
        onCancel();
    }

    @Override
    public void show() {
        mOKBtnEnable = true;
        super.show();
    }

}
