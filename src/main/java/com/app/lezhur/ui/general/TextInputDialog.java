/*
 * A dialog with an editable text field, prefilled from the given text, plus Cancel and OK buttons.
 * OK hands the typed text to the listener and closes only if the listener returns true. Cancel
 * always closes.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;

public class TextInputDialog extends CommonDialog {

    /**
     * These fields hold the values returned by addButtonView. Cancel is added before OK.
     */
    final int               BTN_POSITIVE_ID;
    final int               BTN_NEGATIVE_ID;

    private OnFinishListener mListener;
    private EditText         mEditText;

    private String           mInputText;

    public TextInputDialog(Context context, String title, String text, OnFinishListener listener) {
        super(context);
        setTitle(title);
        mInputText = text;
        mListener = listener;
        mEditText = (EditText) LayoutInflater.from(context).inflate(R.layout.general__text_input_dialog_view, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = UiUtils.dip2px(context, 15);
        lp.rightMargin = UiUtils.dip2px(context, 15);
        setExtraContentView(mEditText, lp);
        mEditText.setText(mInputText);
        BTN_NEGATIVE_ID = addButtonView(context.getString(R.string.general__shared__cancel));
        BTN_POSITIVE_ID = addButtonView(context.getString(R.string.general__shared__ok));
    }

    @Override
    protected void onButtonClicked(int btnIndex) {
        if (btnIndex == BTN_POSITIVE_ID) {
            mInputText = mEditText.getText().toString();
            // The listener is called with no null check, so one must be given. Returning false
            // keeps the dialog open with the text as typed.
            if (mListener.onFinish(mInputText)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    public interface OnFinishListener {
        public boolean onFinish(String string);
    }
}
