/*
 * Refund request form for one order. The user picks at most one of five reason rows and may type
 * extra text, then the header button resolves the account and sends the refund through LzStore.
 * The view is itself the account listener: a successful lookup leads to doOrderRefund and a failed
 * one to a toast. When the refund succeeds, the top activity handles a back press, which leaves
 * the page.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Order;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.HeaderView;

public class RefundPageView extends FrameLayout implements AccountManager.QueryAccountListener {
	private String mOrderId;
	private View[] mSelectorViews;
	/** The index of the chosen reason's row, -1 for none. */
	private int mReason = -1;

	public RefundPageView(Context context, String orderId) {
		super(context);
		mOrderId = orderId;
		inflate(getContext(), R.layout.order__refund_view, this);
		HeaderView headerView = (HeaderView) findViewById(R.id.order__refund_view__header);
		headerView.setCenterTitle("申请退款");
		headerView.addRightButtonView("提交").setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountManager.get().queryAccount(RefundPageView.this, "");
			}
		});
		// groupViews and mSelectorViews line up by index, so clicking the row at index i shows
		// only the selector at index i.
		View[] groupViews = { findViewById(R.id.order__refund_view__time_error), findViewById(R.id.order__refund_view__change_service),
				findViewById(R.id.order__refund_view__question_by_service), findViewById(R.id.order__refund_view__question_by_dresser), findViewById(R.id.order__refund_view__other) };
		mSelectorViews = new View[] { findViewById(R.id.order__refund_view__time_error_selector), findViewById(R.id.order__refund_view__change_service_selector),
				findViewById(R.id.order__refund_view__question_by_service_selector), findViewById(R.id.order__refund_view__question_by_dresser_selector),
				findViewById(R.id.order__refund_view__other_selector) };
		for (int i = 0; i < groupViews.length; i++) {
			// The index is copied into a final local so each listener keeps its own row's value.
			final int index = i;
			groupViews[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					hideAllSelectorExcept(index);
				}
			});
		}
		// Starts with no reason chosen and every selector hidden.
		hideAllSelectorExcept(-1);
	}

	@Override
	public void onQueryAccountOk(Account account) {
		doOrderRefund(account, mOrderId);
	}

	@Override
	public void onQueryAccountError(Account account, String reason) {
		Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
	}

	private void hideAllSelectorExcept(int groupIndex) {
		// Records the choice as well as updating the marks, so mReason always matches the visible
		// selector.
		mReason = groupIndex;
		for (int i = 0; i < mSelectorViews.length; i++) {
			mSelectorViews[i].setVisibility(groupIndex == i ? VISIBLE : INVISIBLE);
		}
	}

	private void doOrderRefund(Account account, String orderId) {
		// The free-text reason is read at submit time, so edits made after a reason row is picked
		// are included.
		String reasonText = ((TextView) findViewById(R.id.order__refund_view__other_reason)).getText().toString();
		// The reason is sent as the row index in text form, for example "2" for the third row, or
		// as an empty string when no row was picked.
		LzStore.get().doOrderRefund(account, orderId, mReason < 0 ? "" : Integer.toString(mReason), reasonText, "", "", new LzStore.RefreshOrderHandler() {
			@Override
			public void onRefreshOrderOk(Order order) {
				LeZhurApp.get().getTopActivity().onBackPressed();
			}

			@Override
			public void onRefreshOrderError(String reason) {
				Toast.makeText(getContext(), "操作失败", Toast.LENGTH_LONG).show();
			}
		});
	}
}
