/*
 * A dialog with a title and a white in-dialog list of text rows. Row text takes one color when
 * pressed or selected and another otherwise. A click handler set through setOnItemClickListener
 * closes the dialog after it runs.
 */
package com.app.lezhur.ui.general;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.app.uicore.R;

public class SpirtListDialog extends CommonDialog {
    protected DropDownListView mListView;

    public SpirtListDialog(Context context, String title) {
        super(context);
        setTitle(title);
        // Built before its content view is taken, so an override of genDropDownListView runs
        // during construction.
        mListView = genDropDownListView(context);
        View view = mListView.getContentView();
        view.setBackgroundColor(Color.WHITE);
        setExtraContentView(view);
    }

    protected DropDownListView genDropDownListView(Context context) {
        return new DropDownListView(context, false) {

            @Override
            protected ColorStateList getDropItemTextColor() {
                int normalColor = getResources().getColor(
                        R.color.general__shared__333333);
                int focusColor = getResources().getColor(
                        R.color.general__shared__ff6518);
                int pressedColor = getResources().getColor(
                        R.color.general__shared__ff6518);
                // ColorStateList takes the first state set that matches. The empty set matches any
                // state, so it must stay last as the default.
                int[] colors = new int[] {
                        pressedColor, focusColor, normalColor
                };
                int[][] stateSet = new int[][] {
                        new int[] {
                            android.R.attr.state_pressed
                        }, new int[] {
                            android.R.attr.state_selected
                        }, new int[] {}
                };
                return new ColorStateList(stateSet, colors);
            }
        };
    }

    public void addListItem(String text) {
        mListView.addDropItem(text);
    }

    /**
     * The listener is called with no null check, so it must not be null. The dialog is dismissed
     * only after it returns.
     */
    public void setOnItemClickListener(final DropDownListView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(new DropDownListView.OnItemClickListener() {

            @Override
            public void onItemClick(View containerView, String text, int index) {
                listener.onItemClick(containerView, text, index);
                dismiss();
            }
        });
    }
}
