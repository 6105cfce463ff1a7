/*
 * Wallet page: a hat area with the account's sums sits above a paged list of trade records, with a
 * withdraw button pinned at the bottom. Whenever the list is cleared, the sums are refetched along
 * with the list pages, each after resolving the account through AccountManager. The button stays
 * invisible until a sum arrives, then is enabled by the sum's withdraw flag. Tapping it opens a
 * TiXianController with the last sum.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.TradeDetail;
import com.app.lezhur.domain.WalletSum;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.CustomShareButton;
import com.app.lezhur.ui.utils.DateUtils;
import com.app.ui.utils.UiUtils;

import java.util.Date;
import java.util.List;

public class MyWalletPageView extends LzWebListView<TradeDetail> {

	/**
	 * Per-page count returned by the last trade-list reply; it is 1 until then, so the first page
	 * number is the suggested count itself.
	 */
	private int mCountPerPage = 1;
	private CustomShareButton mTxView;
	/**
	 * Last wallet sum shown in the hat, handed to the withdraw page; null until the first
	 * successful sum fetch.
	 */
	private WalletSum mWalletSum;

	@Override
	protected void onListItemClick(TradeDetail t) {
	}

	@Override
	protected View getItemView(View oldView, ViewGroup parentView, TradeDetail t) {
		if( oldView==null ) {
			oldView = LayoutInflater.from(getContext()).inflate(R.layout.personal__mywalet_list_item_view, parentView, false);
		}
		TextView typeView = (TextView)oldView.findViewById(R.id.personal__mywalet_list_item_view__type);
		TextView timeView = (TextView)oldView.findViewById(R.id.personal__mywalet_list_item_view__time);
		TextView moneyView = (TextView)oldView.findViewById(R.id.personal__mywalet_list_item_view__money);
		TextView detailView = (TextView)oldView.findViewById(R.id.personal__mywalet_list_item_view__detail);
		
		typeView.setText(t.getType());
		// The trade time is read as milliseconds since the epoch, as Date's constructor expects,
		// and shown relative to today.
		timeView.setText(DateUtils.fromToday(new Date(t.getTime())));
		// Float.toString prints whole amounts with a trailing .0, so 10f shows as 10.0 and 12.5f
		// as 12.5.
		moneyView.setText(Float.toString(t.getMoney()));
		detailView.setText("信息费："+Float.toString(t.getFee())+" 补贴： "+Float.toString(t.getButie()));
		
		return oldView;
	}

	@Override
	protected void fetchMoreData(final int suggestedCount) {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
					@Override
					public void onQueryAccountOk(Account account) {
						// Page index from the suggested count. For example, 30 with a per-page
						// count of 10 gives page 3.
						int pagenum = suggestedCount/mCountPerPage;
						LzStore.get().FetchTradeDetailList(account, 
								pagenum, new LzStore.FetchTradeDetailHandler() {

							@Override
							public void onFetchTradeDetailOk(List<TradeDetail> details,
									int countPerPage, boolean hasMore) {
								mCountPerPage = countPerPage;
								onFetchMoreDataDone(details, hasMore);
							}

							@Override
							public void onFetchTradeDetailError(String reason) {
								// A failed page ends loading with no items and no further pages.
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

	@Override
	protected void onClearAllItems() {
		// Runs on every clear, so each full refresh also refetches the sums; the super call keeps
		// the list's own clearing behaviour.
		super.onClearAllItems();
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().FetchWalletSum(account, new LzStore.FetchWalletSumHandler() {
					
					@Override
					public void onFetchWalletSumOk(WalletSum walletmoney) {
						refreshHatView(walletmoney);
						
					}
					
					// Errors are ignored: the hat keeps its previous numbers and the button keeps
					// its previous state.
					@Override
					public void onFetchWalletSumError(String reason) {
					}
				});
			}
			
			@Override
			public void onQueryAccountError(Account account, String reason) {
			}
		}, "");
		
	}

	public MyWalletPageView(Context context) {
		super(context);
		setHatBodyView(R.layout.personal__mywalet_hat_view);
		setBackgroundColor(0xFFFFFFFF);
		
		setHeaderTitle("我的钱包");
		mTxView = new CustomShareButton(getContext());
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		lParams.leftMargin = UiUtils.dip2px(context, 15);
		lParams.rightMargin = UiUtils.dip2px(context, 15);
		lParams.topMargin = UiUtils.dip2px(context, 0);
		lParams.bottomMargin = UiUtils.dip2px(context, 15);
		// The button is wrapped in a white frame and added last with bottom gravity, so the frame
		// draws over the list's lower edge and covers the rows behind the button's margins.
		FrameLayout buttonFrame = new FrameLayout(context);
		buttonFrame.addView(mTxView, 0, lParams);
		buttonFrame.setBackgroundColor(0xFFFFFFFF);
		addView(buttonFrame, getChildCount(), 
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, 
						FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.BOTTOM));
		mTxView.setText("立即提现");
		mTxView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ManagedContextBase mumContext = ManagedContext.of(getContext());
				TiXianController c = new TiXianController(mumContext,mWalletSum) {
					@Override
					protected void onDetachFromStub() {
						super.onDetachFromStub();
						// A withdrawal changes the sums and adds a trade.
						refresh(true);
					}
				};
				mumContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(c, null);
			}
		});
		// Hidden until refreshHatView runs, so the button cannot be tapped before a fetched sum
		// has been stored in mWalletSum.
		mTxView.setVisibility(INVISIBLE);
		
		int padding = UiUtils.dip2px(context, 15);
		// Bottom padding is four times the side padding (60dp against 15dp), which leaves room for
		// the button frame that sits over the bottom of the list.
		setListPadding(padding, padding, padding, padding*4);
		
		refresh(true);
	}
	
	/**
	 * Only called from a successful sum fetch; it stores the sum, fills the hat fields, and is the
	 * one place that makes the withdraw button visible.
	 */
	private void refreshHatView(WalletSum walletmoney) {
		mWalletSum = walletmoney;
		TextView sumView  = (TextView)findViewById(R.id.personal__mywalet_hat_view__money);
		TextView txView  = (TextView)findViewById(R.id.personal__mywalet_hat_view__tixian);
		TextView txsqView  = (TextView)findViewById(R.id.personal__mywalet_hat_view__txsq);
		TextView shouruView  = (TextView)findViewById(R.id.personal__mywalet_hat_view__shouru);
		TextView daozhangView  = (TextView)findViewById(R.id.personal__mywalet_hat_view__daozhang);
		// Each field falls back to "0" when no sum object is given, and the button is then
		// disabled.
		sumView.setText(walletmoney==null ?"0":Float.toString(walletmoney.getSum()));
		txView.setText(walletmoney==null ?"0":Float.toString(walletmoney.getSumTx()));
		shouruView.setText(walletmoney==null ?"0":Float.toString(walletmoney.getSum()));
		txsqView.setText("提现申请中："+(walletmoney==null ?"0":Float.toString(walletmoney.getTxLock())));
		daozhangView.setText("即将到账："+(walletmoney==null ?"0":Float.toString(walletmoney.getSumLock())));
	
		mTxView.setVisibility(VISIBLE);
		mTxView.setEnabled(walletmoney==null?false:walletmoney.isCanTx());
	}

}
