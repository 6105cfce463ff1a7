/*
 * Sends a verification code over the channel that LzStore reports.
 */
package com.app.lezhur.ui.utils;

import android.text.TextUtils;

import com.app.lezhur.domain.web.LzStore;

public class SMSUtils {
	public static interface SmsListener {
		public void onSendSmsCodeFinished(String phone, String code, boolean isOK);
	}

	public static void SendSmsCode(final String phone, final SmsListener l) {
		LzStore.get().FetchSmsChannel(new LzStore.FetchSmsChannelHandler() {

			@Override
			public void onFetchSmsChannelOk(String channel) {
				// Only "mob", in any letter case, uses the Mob SDK; an empty or any other channel
				// uses LzStore's own code request.
				if (!TextUtils.isEmpty(channel) && channel.equalsIgnoreCase("mob")) {
					// MobSms
					MobSmsAssistant mobsmsAssistant = new MobSmsAssistant();
					// The Mob path reports an empty phone and "mob" instead of the code.
					mobsmsAssistant.setMobSmsListener(l);
					mobsmsAssistant.sendSmsCode(phone);
				} else {
					// LzSms
					LzStore.get().FetchSmsCode(phone, new LzStore.FetchSmsCodeHandler() {
						@Override
						public void onFetchSmsCodeOk(String code) {
							// The LzStore path returns the real phone and code.
							l.onSendSmsCodeFinished(phone, code, true);
						}

						@Override
						public void onFetchSmsCodeError(String reason) {
							l.onSendSmsCodeFinished(phone, "", false);
						}
					});
				}
			}

			@Override
			public void onFetchSmsChannelError(String reason) {
				// A failed channel lookup is reported as a failed send with no code.
				l.onSendSmsCodeFinished(phone, "", false);

			}
		});

	}
}
