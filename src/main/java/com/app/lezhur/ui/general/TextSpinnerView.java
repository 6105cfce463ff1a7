/*
 * A spinner whose shown view is a text label that mirrors the chosen row's text. Its list gets
 * FrameLayout params with a right margin, which makes SpinnerView wrap the list in a FrameLayout
 * inside the popup.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.ui.utils.UiUtils;

/**
 * 通用text spinner
 */

public class TextSpinnerView extends SpinnerView {

    private TextView mTextView;

    public TextSpinnerView(Context context) {
        this(context, null);
    }

    public TextSpinnerView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public TextView getAloneView(Context context) {
        // Called from the SpinnerView constructor before this class's fields are set up. mTextView
        // has no initializer, so the view stored here survives.
        if (mTextView == null) {
            mTextView = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.general__shared__spinner_text_view, this, false);
        }
        return mTextView;
    }

    @Override
    protected void onActivedDropItemChanged(String text, int index, Runnable finish) {
        // The label is updated whether the popup is open or closed.
        mTextView.setText(text);
        super.onActivedDropItemChanged(text, index, finish);
    }

    @Override
    protected DropDownListView newDropDownListView() {
        // Repeats the base shadow setup rather than calling super, then adds the params.
        DropDownListView dropDownListView = new DropDownListView(getContext());
        dropDownListView.setCenterViewShadow(0, 2, 0, 0);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lParams.setMargins(0, 0, UiUtils.dip2px(getContext(), 10), 0);// 10 is margin right
        dropDownListView.setLayoutParams(lParams);
        return dropDownListView;
    }

}
