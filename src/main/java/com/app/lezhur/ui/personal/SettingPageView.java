/*
 * Builds the settings screen as a vertical list: a header with a back button, rows for account
 * info, online customer service, about, editing authentication data and checking for updates, and
 * a logout button. The account and authentication rows query AccountManager first and open their
 * page only on success; on error they do nothing. Logout asks for confirmation in a YesNoDialog,
 * then queries the account, asks LzStore to log it off with this view as listener, and presses
 * back on the top activity. onLogoffOk then updates the button's visibility.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.UmengManager;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.account.RongCloudManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.CustomItemView;
import com.app.lezhur.ui.general.CustomShareButton;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.YesNoDialog;
import com.app.ui.utils.UiUtils;

public class SettingPageView extends LinearLayout implements Account.LogoffListener {
	/**
	 * The logout button. It is visible only while AccountManager reports an account; this is
	 * checked at construction and again after log-off.
	 */
	private TextView mExitLoginView;

	public SettingPageView(Context context, final Dresser personal) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.parseColor("#eeeeee"));
		HeaderView headerView = new HeaderView(getContext());
		headerView.setHasBackButton(true);
		headerView.setCenterTitle("设置");
		addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		CustomItemView accountView = new CustomItemView(getContext());
		accountView.hideNumView();
		accountView.setItemText("账户信息设置");
		accountView.setItemIcon(R.drawable.general__share__account);
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A 25 dp gap above the first row separates it from the header. Only this row gets that
		// margin.
		layoutParams.topMargin = UiUtils.dip2px(context, 25);
		accountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail page opens only once the account query succeeds; on error the screen
				// stays as it is. personal is passed through unchanged.
				AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
					
					@Override
					public void onQueryAccountOk(Account account) {
						ManagedContextBase contextBase = ManagedContext.of(getContext());
						AccountDetailController controller = new AccountDetailController(
								contextBase, personal);
						contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller,
								null);
					}
					
					@Override
					public void onQueryAccountError(Account account, String reason) {
					}
				}, "");
			}
		});
		addView(accountView, layoutParams);
		
		CustomItemView feedBackView = new CustomItemView(getContext());
		feedBackView.hideNumView();
		feedBackView.setItemIcon(R.drawable.general__share__feedback);
		feedBackView.setItemText("在线客服");
		addView(feedBackView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		feedBackView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chat is started from the app's top activity rather than from this view's
				// context.
				RongCloudManager.get().stratCustomerServiceChat(LeZhurApp.get().getTopActivity());
			}
		});
		
		CustomItemView aboutView = new CustomItemView(getContext());
		aboutView.hideNumView();
		aboutView.setItemText("关于乐猪美妆");
		aboutView.setItemIcon(R.drawable.general__share__about);
		addView(aboutView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		aboutView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ManagedContextBase contextBase = ManagedContext.of(getContext());
				AbountController controller = new AbountController(contextBase);
				contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller,
						null);
			}
		});
		
		CustomItemView renzhengView = new CustomItemView(getContext());
		renzhengView.hideNumView();
		renzhengView.setItemText("修改认证信息");
		renzhengView.setItemIcon(R.drawable.general__share__account);
		addView(renzhengView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		renzhengView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account returned by the query is handed to AuthenticController. An error
				// opens nothing.
				AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
					
					@Override
					public void onQueryAccountOk(final Account account) {
						ManagedContextBase contextBase = ManagedContext.of(getContext());
						AuthenticController controller = new AuthenticController(contextBase,account);
						contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller,
								null);
					}

					@Override
					public void onQueryAccountError(Account account, String reason) {
					}
				}, "");
			}
		});
		
		CustomItemView updateView = new CustomItemView(getContext());
		updateView.hideNumView();
		updateView.setItemText("检测升级");
		updateView.setItemIcon(R.drawable.general__share__feedback);
		addView(updateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		updateView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengManager.get().checkUpdateManual(getContext());
			}
		});
		mExitLoginView = new CustomShareButton(getContext());
		LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 15 dp side margins and a 25 dp top margin set the button apart from the rows.
		lParams.leftMargin = lParams.rightMargin = UiUtils.dip2px(context, 15);
		lParams.topMargin = UiUtils.dip2px(context, 25);
		mExitLoginView.setText("退出当前账号");
		addView(mExitLoginView, lParams);
		mExitLoginView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All work happens in onYes; cancelling only closes the dialog.
				YesNoDialog dailog = new YesNoDialog(getContext()) {
					@Override
					protected void onYes() {
						super.onYes();
						AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
							@Override
							public void onQueryAccountOk(Account account) {
								// The page is closed by pressing back on the top activity right
								// after the log-off request is made. Results come back through
								// this view's LogoffListener methods.
								LzStore.get().accountLogoOff(
										account, SettingPageView.this);
								LeZhurApp.get().getTopActivity().onBackPressed();
							}

							@Override
							public void onQueryAccountError(Account account, String reason) {
							}
						}, "");
					}
				};
				dailog.setTitle("账号退出");
				dailog.setPrompt("确认退出当前账号？");
				dailog.setOkLabel(R.string.general__shared__ok);
				dailog.setCancelLabel(R.string.general__shared__cancel);
				dailog.show();
			}
		});
		mExitLoginView.setVisibility(AccountManager.get().hasAccount() ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void onLogoffOk(Account account) {
		mExitLoginView.setVisibility(AccountManager.get().hasAccount() ? View.VISIBLE
				: View.GONE);
	}
	/**
	 * A failed log-off leaves the button as it was.
	 */
	@Override
	public void onLogoffError(Account account, String reason) {
		
	}
}
