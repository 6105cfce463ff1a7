/*
 * Shows a bottom-anchored login form that writes the typed name and password into the given
 * Account and submits it through LzStore, reporting the result to the caller's LoginListener. Two
 * links open further dialogs: registration, whose success saves the account and shows a
 * profile-detail dialog before reporting login, and password reset. The mListener field doubles as
 * a "not yet reported" flag. dismiss() calls onLoginError with an empty reason unless a success
 * path has cleared it, so closing the dialog any other way counts as a failed login.
 */
package com.app.lezhur.ui.account;

import android.content.Context;
import android.content.DialogInterface;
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

public class ReloginDialog extends FullScreenDialog {

	private EditText mPhoneNumView;
	private EditText mPwdView;
	/**
	 * Set to null on success so dismiss() does not also report an error; success itself is
	 * reported through the constructor's final listener parameter, not this field.
	 */
	private Account.LoginListener mListener;
	private Account mAccount;

	public ReloginDialog(Context context, final Account account, final Account.LoginListener listener) {
		super(context, true);
		mListener = listener;
		mAccount = account;

		setContentView(R.layout.account__relogin_view);
		setWindowAttr();

		HeaderView headerView = (HeaderView) findViewById(R.id.account__relogin_view__header);
		headerView.setCenterTitle("登录");
		headerView.setHasBackButton(true);
		headerView.setOnBackListener(new HeaderView.OnBackListener() {

			@Override
			public boolean onBack() {
				dismiss();
				return true;
			}
		});
		headerView.setBackgroundColor(Color.TRANSPARENT);

		mPwdView = (EditText) findViewById(R.id.account__relogin_view__password);
		mPhoneNumView = (EditText) findViewById(R.id.account__relogin_view__phone);
		findViewById(R.id.account__relogin_view__login).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so input made only of spaces counts as empty and is
				// rejected below.
				String pwd = mPwdView.getEditableText().toString().trim();
				String phoneNum = mPhoneNumView.getEditableText().toString().trim();

				if (TextUtils.isEmpty(phoneNum)) {
					Toast.makeText(getContext(), "请输入账号", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
				}else {
					// The account is changed before the request is sent, so after a failed login
					// it still holds the values just typed.
					account.setLoginPwd(pwd);
					account.setLoginName(phoneNum);
					// The progress dialog cannot be cancelled, which blocks further taps until
					// LzStore answers; both callbacks dismiss it.
					final LzProgressDialog dialog = new LzProgressDialog(getContext());
					dialog.setCancelable(false);
					dialog.setMessage("登录中....");
					dialog.show();
					LzStore.get().accountLogin(account, new Account.LoginListener() {

						@Override
						public void onLoginOk(Account account) {
							// Cleared before dismiss() so the override below skips its error
							// callback; swapping these two lines would report an error and then
							// success to the caller.
							mListener = null;
							dismiss();
							dialog.dismiss();
							Toast.makeText(getContext(), "成功登录", Toast.LENGTH_SHORT).show();
							listener.onLoginOk(account);
						}

						@Override
						public void onLoginError(Account account, String reason) {
							// Only the progress dialog closes on error, leaving the form open for
							// another try; the caller hears nothing until this dialog is
							// dismissed.
							dialog.dismiss();
							Toast.makeText(getContext(), "登录失败: " + reason, Toast.LENGTH_SHORT).show();
						}
					});
				}

			}
		});

		findViewById(R.id.account__relogin_view__regeist).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterDailog registerDailog = new RegisterDailog(getContext(), true, new Account.AccountRegisterListener() {

					@Override
					public void onAccountRegisterOk(String id, String pwd, String token, AccountDetail detail) {
						// Cleared for the same reason as after a normal login, because this dialog
						// is dismissed further down.
						mListener = null;
						account.setLoginName(id);
						account.setLoginPwd(pwd);
						account.setLoginToken(token);
						account.setDetail(detail);
						// The caller's onLoginOk waits until the detail dialog is dismissed,
						// however that happens, so it runs after the user has seen the profile
						// form.
						account.save();
						SetAccountDetailDialog dialog = new SetAccountDetailDialog(getContext(), detail);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								listener.onLoginOk(account);
							}
						});
						dialog.show();
						ReloginDialog.this.dismiss();
					}

					@Override
					public void onAccountRegisterError(String reason) {

					}
				});
				registerDailog.show();
			}
		});

		findViewById(R.id.account__relogin_view__forgot_password).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new ResetPwdDailog(getContext(), true).show();
			}
		});

	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (mListener != null) {
			mListener.onLoginError(mAccount, "");
		}
	}

	/**
	 * Anchors the window to the bottom at full width and content height, with the shared
	 * right-dialog animation.
	 */
	private void setWindowAttr() {
		Window w = getWindow();
		w.setWindowAnimations(R.style.general__shared__right_dialog_animation);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		w.setAttributes(lp);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
