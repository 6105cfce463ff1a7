/*
 * Shows a full-width registration form at the bottom of the screen. The user types the phone
 * number twice and a password, and the register button checks them in order before calling
 * LzStore.accountRegister behind a progress dialog that cannot be cancelled. On success the form
 * closes and the caller's listener gets the account data; on failure a toast shows the reason and
 * the form stays open. Closing the form any other way reports an error with an empty reason,
 * because dismiss tells mListener until success clears it.
 */
package com.app.lezhur.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.app.ilezhur.R;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountDetail;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.ui.common.FullScreenDialog;

public class RegisterDailog extends FullScreenDialog {
	private EditText mPwdView;
	/**
	 * Non-null until registration succeeds; dismiss reports an error to it, so closing the form
	 * before success always ends in onAccountRegisterError.
	 */
	private Account.AccountRegisterListener mListener;
	private EditText mPhoneView;
	private EditText mPhoneAgainView;

	public RegisterDailog(Context context, boolean translucentBackground, final Account.AccountRegisterListener listener) {
		super(context, true);
		mListener = listener;
		setContentView(R.layout.account__register_view);
		setWindowAttr();
		HeaderView headerView = (HeaderView) findViewById(R.id.account__register_view__header);
		headerView.setCenterTitle("注册");
		headerView.setHasBackButton(true);
		headerView.setOnBackListener(new HeaderView.OnBackListener() {

			@Override
			public boolean onBack() {
				dismiss();
				return true;
			}
		});
		headerView.setBackgroundColor(Color.TRANSPARENT);
		mPwdView = (EditText) findViewById(R.id.account__register_view__password); 
		mPhoneView = (EditText) findViewById(R.id.account__register_view__phone); 
		mPhoneAgainView = (EditText) findViewById(R.id.account__register_view__phone_again); 
		findViewById(R.id.account__register_view__register).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = mPwdView.getEditableText().toString();
				String phone = mPhoneView.getEditableText().toString();
				String phoneAgain = mPhoneAgainView.getEditableText().toString();
				// The checks run in this order: an empty phone is reported before a mismatch, and
				// a mismatch before an empty password. For example, "123" and "124" with no
				// password shows the mismatch toast.
				if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phoneAgain)) {
					Toast.makeText(RegisterDailog.this.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (!phone.equals(phoneAgain)) {
					Toast.makeText(RegisterDailog.this.getContext(), "输入手机号不一致", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(RegisterDailog.this.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					final LzProgressDialog dialog = new LzProgressDialog(getContext());
					// Not cancelable, so the user cannot close it while the request is running;
					// each outcome below dismisses it.
					dialog.setCancelable(false);
					dialog.setMessage("正在注册....");
					dialog.show();
					LzStore.get().accountRegister(phone, pwd, new Account.AccountRegisterListener() {

						@Override
						public void onAccountRegisterOk(final String accountId, String password, final String registerToken, AccountDetail detail) {
							// cleared first so that dismiss() does not report an error
							mListener = null;
							dialog.dismiss();
							dismiss();
							Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
							// The constructor's listener is used because mListener is already null
							// here.
							listener.onAccountRegisterOk(accountId, password, registerToken, detail);
						}

						@Override
						public void onAccountRegisterError(String reason) {
							// mListener stays set, so the form remains open and closing it later
							// still reports an error.
							dialog.dismiss();
							Toast.makeText(getContext(), "注册失败: " + reason, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}

	@Override
	public void dismiss() {
		// super.dismiss runs before the listener is told, and this happens on every close,
		// including the header's back button.
		super.dismiss();
		if (mListener != null)
			mListener.onAccountRegisterError("");
	}
	
	/**
	 * Places the window at the bottom, full width and as tall as its content, with the dialog
	 * animation style.
	 */
	private void setWindowAttr() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.general__shared__right_dialog_animation);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
