/*
 * Requests a phone verification code through the SMSSDK and reports the outcome to a
 * SMSUtils.SmsListener. The constructor initialises the SDK and registers an EventHandler that
 * forwards each SDK callback as a Message to this Handler. sendSmsCode starts the request and arms
 * a two-minute timeout. handleMessage cancels that timeout when the code-request event arrives,
 * reports success or failure, then schedules unregistering all SDK event handlers.
 */
package com.app.lezhur.ui.utils;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.app.lezhur.LeZhurApp;
import com.app.ui.sys.MainThread;

public class MobSmsAssistant extends Handler {

	private static final String SMS_MOB_SECRET = "YOUR_MOB_SMS_SECRET";
	public static final String SMS_MOB_APPKEY = "YOUR_MOB_SMS_APPKEY";
	private SMSUtils.SmsListener mListener;
	private Runnable mTimeOutRunnable;
	private Runnable mAutoReleaseRunnable;

	public MobSmsAssistant() {
		SMSSDK.initSDK(LeZhurApp.get(), SMS_MOB_APPKEY, SMS_MOB_SECRET);
		mTimeOutRunnable = new Runnable() {

			@Override
			public void run() {
				if (mListener != null) {
					mListener.onSendSmsCodeFinished("", "mob", false);
					// The SDK handlers are released here only when a listener was set.
					MainThread.runLater(mAutoReleaseRunnable);
				}
			}
		};
		mAutoReleaseRunnable = new Runnable() {

			@Override
			public void run() {
				// Removes every registered SDK event handler, not only this instance's.
				SMSSDK.unregisterAllEventHandler();
			}
		};
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// Repacks the event, result and data so handleMessage processes them on this
				// Handler's looper thread.
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eh);
	}

	public void setMobSmsListener(SMSUtils.SmsListener l) {
		this.mListener = l;
	}

	public void sendSmsCode(String phone) {
		// Country code 86 is fixed for every request.
		SMSSDK.getVerificationCode("86", phone);
		// 2 * 60 * 1000 = 120000 ms before a failure is reported.
		MainThread.runLater(mTimeOutRunnable, 2 * 60 * 1000);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int event = msg.arg1;
		int result = msg.arg2;
		// event 2: verification code request; result -1: sent, any other: failed
		if (event == 2) {
			MainThread.cancel(mTimeOutRunnable);
			// This path passes an empty phone and "mob" in the code slot.
			mListener.onSendSmsCodeFinished("", "mob", result == -1);
			MainThread.runLater(mAutoReleaseRunnable);
		}
	}

	public static interface MobSmsListener {
		public void onMobSmsFinished(boolean isOK);
	}
}
