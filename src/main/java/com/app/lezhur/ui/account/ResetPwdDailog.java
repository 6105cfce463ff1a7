/*
 * Collects a phone number, an SMS verification code and a new password, then asks LzStore to reset
 * the password. The get-code button sends an SMS through SMSUtils and, on success, keeps the
 * returned channel in mSmSChannel. The submit button passes that channel along with the three
 * inputs. Nothing enforces this order: submitting before any code was sent passes the initial
 * empty channel. Success closes the dialog; failures only show a toast.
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
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.lezhur.ui.utils.SMSUtils;
import com.app.ui.common.FullScreenDialog;

public class ResetPwdDailog extends FullScreenDialog {

	private EditText mPwdView;
	private EditText mPhoneView;
	private EditText mCodeView;
	/**
	 * Changes only when a send succeeds; a later failed send keeps the earlier channel, which is
	 * then submitted.
	 */
	private String mSmSChannel = "";

	public ResetPwdDailog(Context context, boolean isTranslucent) {
		super(context, isTranslucent);
		setContentView(R.layout.account__resetpwd_view);
		setWindowAttr();
		HeaderView headerView = (HeaderView) findViewById(R.id.account__resetpwd_view__header);
		headerView.setCenterTitle("");
		headerView.setHasBackButton(true);
		headerView.setOnBackListener(new HeaderView.OnBackListener() {

			@Override
			public boolean onBack() {
				dismiss();
				return true;
			}
		});
		headerView.setBackgroundColor(Color.TRANSPARENT);

		mPwdView = (EditText) findViewById(R.id.account__resetpwd_view__pwd);
		mPhoneView = (EditText) findViewById(R.id.account__resetpwd_view__phone);
		mCodeView = (EditText) findViewById(R.id.account__resetpwd_view__code);

		findViewById(R.id.account__resetpwd_view__getcode).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the login form, inputs here are not trimmed, so a phone field of only
				// spaces passes the emptiness check.
				String phone = mPhoneView.getEditableText().toString();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				} else {
					final LzProgressDialog dialog = new LzProgressDialog(getContext());
					dialog.setCancelable(false);
					dialog.setMessage("正在发送验证码...");
					dialog.show();
					SMSUtils.SendSmsCode(phone, new SMSUtils.SmsListener() {

						@Override
						public void onSendSmsCodeFinished(String phone, String channel, boolean isSuccess) {
							// Dismissed before the result is checked, so the progress dialog
							// closes on both success and failure.
							dialog.dismiss();

							if (!isSuccess) {
								Toast.makeText(getContext(), "验证码发送失败，请重试", Toast.LENGTH_SHORT).show();
							} else {
								mSmSChannel = channel;
							}
						}
					});
				}
			}
		});

		findViewById(R.id.account__resetpwd_view__submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = mPhoneView.getEditableText().toString();
				String pwd = mPwdView.getEditableText().toString();
				String code = mCodeView.getEditableText().toString();

				// Phone, then password, then code: the first empty field shows its toast and
				// returns, so each tap shows at most one message.
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}

				if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
					return;
				}

				if (TextUtils.isEmpty(code)) {
					Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}

				LzStore.get().resetPassword(phone, pwd, code, mSmSChannel, "YOUR_SMS_APP_KEY", new LzStore.RestPwdHandler() {

					@Override
					public void onRestPwdOk(String userId) {
						Toast.makeText(getContext(), "密码重置成功！", Toast.LENGTH_SHORT).show();
						// Closing goes back to the login dialog beneath, for the new password.
						ResetPwdDailog.this.dismiss();
					}

					@Override
					public void onRestPwdError(String reason) {
						// The server's reason is appended directly after the fixed message, with
						// no separator.
						Toast.makeText(getContext(), "操作失败，请重试！" + reason, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * The same bottom, full-width, content-height window setup as the login dialog.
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
