/*
 * Hosts an AccountDetailView for the given AccountDetail in a full-screen dialog and closes itself
 * when that view asks to go back. Callers can chain further steps onto its dismissal, as
 * registration does.
 */
package com.app.lezhur.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.app.ilezhur.R;
import com.app.lezhur.account.AccountDetail;
import com.app.lezhur.ui.personal.AccountDetailView;
import com.app.ui.utils.UiUtils;

public class SetAccountDetailDialog extends Dialog implements AccountDetailView.AccountDetailViewCallBack {

	public SetAccountDetailDialog(Context context, AccountDetail detail) {
		super(context, R.style.general__shared__common_dialog2);
		setContentView(new AccountDetailView(getContext(), detail, this));
		setWindowAttr();
	}

	/**
	 * The screen-size width and height set in the attributes are then replaced by setLayout with
	 * MATCH_PARENT on both sides, so the window fills its parent.
	 */
	private void setWindowAttr() {
		Window w = getWindow();
		w.setWindowAnimations(R.style.general__shared__right_dialog_animation);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = UiUtils.getScreenWidth(getContext());
		lp.height = UiUtils.getScreenHeight(getContext());
		w.setAttributes(lp);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void requestBack() {
		dismiss();
	}
}
