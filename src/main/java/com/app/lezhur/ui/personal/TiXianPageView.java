/*
 * Shows a withdrawal form. It loads the account's authenticated info, then shows the real name,
 * mAliAccount and the wallet sum as the upper limit. On click it sends a withdrawal request to
 * LzStore in cents. The withdraw button stays disabled until that info arrives, so the click
 * handler can read mAuthenticatedInfo. Results come back through the TiXianHandler callbacks,
 * which only show a toast.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ilezhur.R;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.AuthenticatedInfo;
import com.app.lezhur.domain.WalletSum;
import com.app.lezhur.domain.web.LzStore;

public class TiXianPageView extends FrameLayout implements LzStore.TiXianHandler {
	/**
	 * Set by the authentication callback and read later when the withdrawal request is built.
	 */
	private AuthenticatedInfo mAuthenticatedInfo;
	private View mTiXianView;
	
	public TiXianPageView(Context context,final WalletSum sum) {
		super(context);
		inflate(context, R.layout.personal__tixian_view, this);
		mTiXianView=findViewById(R.id.personal__tixian_view__tixian);
		// Stays disabled until onAuthenticatedOk fills mAuthenticatedInfo, which the click handler
		// dereferences.
		mTiXianView.setEnabled(false);
		
		final TextView nameView=(TextView)findViewById(R.id.personal__tixian_view__name);
		final TextView txMaxView=(TextView)findViewById(R.id.personal__tixian_view__tixian_max);
		final TextView zhifubaoView=(TextView)findViewById(R.id.personal__tixian_view__zhifubao);
		
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(final Account account) {
				LzStore.get().FetchAuthenticatedInfo(account, new LzStore.AuthenticatedHandler() {
					@Override
					public void onAuthenticatedOk(AuthenticatedInfo info) {
						mAuthenticatedInfo=info;
						nameView.setText(info.mRealName);
						// The maximum shown is the WalletSum passed to the constructor, not a
						// value from the authentication reply.
						txMaxView.setText(Float.toString(sum.getSum()));
						zhifubaoView.setText(info.mAliAccount);
						mTiXianView.setEnabled(true);
					}
					@Override
					public void onAuthenticatedError(String error) {
						Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
					}
				});
			}
			@Override
			public void onQueryAccountError(Account account, String error) {
			}}, "");
		
		mTiXianView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText txInput=(EditText)findViewById(R.id.personal__tixian_view__tixian_input);
				final double tx;
				try {
					// Empty or non-numeric text throws NumberFormatException, so the handler stops
					// with a toast.
					tx =Double.valueOf(txInput.getEditableText().toString()) ;
				} catch(NumberFormatException e) {
					Toast.makeText(getContext(), "输入金额不合法", Toast.LENGTH_LONG).show();
					return;
				}
				// Compares as floats. With a sum of 10.0, an input of 10.0 passes, while 10.01
				// becomes 10.01f, which is above 10.0f, so it is rejected.
				if(Float.compare(sum.getSum(),(float)tx)<0){
					Toast.makeText(getContext(), "账户余额不足", Toast.LENGTH_LONG).show();
				}else{
					// The amount goes out as whole cents, so an input of 12.5 is sent as "1250".
					AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
						@Override
						public void onQueryAccountOk(final Account account) {
							// amount is sent in cents
							LzStore.get().ToTixian(account,
									mAuthenticatedInfo.mAliAccount,
									mAuthenticatedInfo.mRealName,
									Long.toString(Math.round(tx*100)), TiXianPageView.this);
						}
						@Override
						public void onQueryAccountError(Account account, String error) {
						}}, "");
				}
			}
		});
	}

	/**
	 * The returned id is not used; only a toast is shown.
	 */
	@Override
	public void onTiXianOk(String id) {
		Toast.makeText(getContext(), "成申请提现", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTiXianError(String error) {
		Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
	}
}
