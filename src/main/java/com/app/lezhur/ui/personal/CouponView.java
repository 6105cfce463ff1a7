/*
 * Shows the signed-in user's coupons in a paged web list under a titled header. Each load first
 * queries the account, then fetches coupons. It keeps the page size the server reports and uses it
 * for the next request.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Coupon;
import com.app.lezhur.domain.web.LzStore;

import java.util.List;

public class CouponView extends LzWebListView<Coupon> {
	/**
	 * Starts at 1 until the first reply supplies the real count per page.
	 */
	private int mCountPerPage = 1;

	public CouponView(Context context) {
		super(context);
		setHeaderTitle("我的优惠券");
		refresh(true);
	}

	@Override
	protected void onListItemClick(Coupon t) {

	}

	@Override
	protected View getItemView(View oldView, ViewGroup parentView, Coupon t) {
		CouponListItemView itemView = null;
		if (oldView == null) {
			itemView = new CouponListItemView(getContext());
		} else {
			// Recycled rows are cast back, so every row this list creates must be a
			// CouponListItemView.
			itemView = (CouponListItemView) oldView;
		}
		itemView.setShowEndTime(t.getEndTime());
		itemView.setShowPrice(t.getPrice());
		itemView.setCanUse(t.canUse());
		return itemView;
	}

	@Override
	protected void fetchMoreData(final int suggestedCount) {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {

			@Override
			public void onQueryAccountOk(Account account) {
				// Passes suggestedCount divided by the last reported page size, using integer
				// division: 20 with a cpp of 10 gives 2, and so does 25. Before any reply the
				// divisor is 1, so the count passes unchanged.
				LzStore.get().FetchCouponList(account, suggestedCount / mCountPerPage, new LzStore.FetchCouponHandler() {

					@Override
					public void onFetchCouponOk(List<Coupon> coupons, int cpp, boolean hasmore) {
						mCountPerPage = cpp;
						onFetchMoreDataDone(coupons, hasmore);
					}

					@Override
					public void onFetchCouponError(String reason) {
						// An error reports no items and no more pages, just as an account query
						// failure does.
						onFetchMoreDataDone(null, false);
					}
				});
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				onFetchMoreDataDone(null, false);
			}
		}, "");

	}
}
