/*
 * Lists the given account's services in a paged grid under a header, with a header button and a
 * bottom button that both open a service editor. Pages come from LzStore, numbered by the item
 * count over the last reply's per-page count. Tapping an item opens its detail page. Closing the
 * editor or the detail page refreshes the list from the start.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.CustomShareButton;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.home.MzListAdatper;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.HatGridView;

import java.util.List;

public class PerMzServiceView extends LinearLayout implements View.OnClickListener {
	private CustomWebListView mListView;
	/**
	 * Per-page count from the last reply; it is 1 before that, so the first request's page number
	 * equals the item count.
	 */
	private int mCountPerPage = 1;
	private Account mAccount;


	public PerMzServiceView(Context context, Account account) {
		super(context);
		mAccount = account;
		setOrientation(LinearLayout.VERTICAL);
		mListView = new CustomWebListView(context);
		mListView.setHeaderViewMultColor(false);
		HeaderView titleView = new HeaderView(getContext());
		titleView.setHasBackButton(true);
		titleView.setCenterTitle("我的美妆店");
		titleView.addRightButtonView("添加").setOnClickListener(this);
		mListView.setTitleView(titleView);

		mListView.setAdapter(new MzListAdatper() {
			@Override
			protected void onLoadMoreItems(int suggestedCount) {
				// The page number comes from items already loaded, not from suggestedCount; for
				// example, 20 items at 10 per page asks for page 2.
				LzStore.get().FetchPersoanlServiceList(mAccount, "", getItemCount()/mCountPerPage, 
						new LzStore.FetchServicesHandler() {

					@Override
					public void onFetchServicesOk(List<MzService> services, int countPerPage, boolean hasMore) {
						mCountPerPage = countPerPage;
						addMoreServices(services);
						notifyLoadingDone(hasMore);
					}

					@Override
					public void onFetchServicesError(String reason) {
						// An error stops loading without adding items.
						notifyLoadingDone(false);
					}

				});
			}
		});
		mListView.setOnItemClickListener(new HatGridView.OnItemClickListener() {
			
			@Override
			public void onItemClick(HatGridView v, View itemView, int index) {
				ManagedContextBase mumContext = ManagedContext.of(getContext());
				MzListAdatper adapter = (MzListAdatper) mListView.getAdapter();
				// The detail page is opened with the tapped item's id.
				PerMzDetailController c = new PerMzDetailController(mumContext,adapter.getItem(index).getId()) {
					@Override
					protected void onDetachFromStub() {
						super.onDetachFromStub();
						mListView.refresh(true);
					}
				};
				mumContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(c, null);
				
			}
		});

		// Height 0 with weight 1 lets the list fill whatever space the button below leaves.
		addView(mListView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		
		CustomShareButton shareButton = new CustomShareButton(getContext());
		shareButton.setText("发布新商品");
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.topMargin =  lParams.bottomMargin = UiUtils.dip2px(context, 10);
		lParams.leftMargin =  lParams.rightMargin =UiUtils.dip2px(context, 15);
		addView(shareButton, getChildCount(), lParams);
		shareButton.setOnClickListener(this);
		
		mListView.refresh(true);
	}

	@Override
	public void onClick(View v) {
		ManagedContextBase mumContext = ManagedContext.of(getContext());
		// Passes no existing service, unlike the detail page's editor, which gets the fetched
		// detail; this one handler serves both the header button and the bottom button.
		EditMzServiceController c = new EditMzServiceController(mumContext,null) {
			@Override
			protected void onDetachFromStub() {
				super.onDetachFromStub();
				mListView.refresh(true);
			}
		};
		mumContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(c, null);
	}

}
