package com.app.lezhur.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.ui.common.FullScreenDialog;

/**
 * Chat. Stand-in: the instant-messaging service is not part of this build, so a chat opens a
 * plain conversation page that says the chat is not available here.
 */
public class RongCloudManager {
	private static RongCloudManager sManager = null;

	public static synchronized RongCloudManager get() {
		if (sManager == null) {
			sManager = new RongCloudManager();
		}
		return sManager;
	}

	/**
	 * Opens the conversation with a user.
	 */
	public void stratChat(Activity activity, String targetUid, String title, String portraitUri) {
		showConversation(activity, title);
	}

	public void stratCustomerServiceChat(Activity activity) {
		showConversation(activity, "在线客服");
	}

	private void showConversation(Activity activity, String title) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		final FullScreenDialog dialog = new FullScreenDialog(activity, false);
		dialog.setContentView(R.layout.rongyun__conversation_view);
		((TextView) dialog.findViewById(R.id.rongyun__conversation_view__title)).setText(title);
		dialog.findViewById(R.id.rongyun__conversation_view__back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
