/*
 * A list of plain strings whose rows are single TextViews inflated from a layout.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ilezhur.R;

public abstract class TextListView extends CustomListView<String> {

    public TextListView(Context context) {
        this(context, null);
    }

    public TextListView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected View getItemView(View oldView, ViewGroup parentView, String text) {
        TextView textView;
        // A recycled view is reused as it is and must be a TextView made here. Only its text is
        // reset, so any other per-row state would carry over.
        if (oldView == null) {
            textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.general__text_list_item_view, parentView, false);
        } else {
            textView = (TextView) oldView;
        }
        textView.setText(text);
        return textView;
    }

}
