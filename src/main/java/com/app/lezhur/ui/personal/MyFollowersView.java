/*
 * Shows the signed-in user's followers as a paged list of dresser entries fetched from LzStore,
 * and opens a dresser's detail page when one is tapped. Each load first resolves the account
 * through AccountManager. It then asks the store for a page whose number is derived from the
 * per-page count the previous reply returned. An account or fetch failure ends loading with no
 * items.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.home.DreDetailController;

import java.util.List;

public class MyFollowersView extends LzWebListView<Dresser> {

	/**
	 * Per-page count from the last reply, used as the divisor for the page number; it starts at 1,
	 * so the first request's page number equals suggestedCount.
	 */
	private int mCountPerPage = 1;

	@Override
	protected void onListItemClick(Dresser t) {
		ManagedContextBase mumContext = ManagedContext.of(getContext());
		DreDetailController c = new DreDetailController(mumContext, t);
		mumContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(c, null);
	}

	@Override
	protected View getItemView(View oldView, ViewGroup parentView,
			Dresser t) {
		// Reuses the row view the list hands back, and builds a new item view only when there is
		// none.
		if( oldView==null ) {
			oldView = new SocialContactItemView(getContext());
		}
		((SocialContactItemView)oldView).setTitle(t.getNiceName());
		((SocialContactItemView)oldView).setAttr("化妆师");

		((SocialContactItemView)oldView).setFaceUri(t.getCustomPic().getUriS());
		return oldView;
	}

	@Override
	protected void fetchMoreData(final int suggestedCount) {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().FetchUserFenSiList(
						account,account.getAccountDetail().getUid(), 
						suggestedCount/mCountPerPage, 
						new LzStore.FetchDressersHandler() {
					
					@Override
					public void onFetchDresserOk(List<Dresser> dres, int cpp, boolean hasMore) {
						mCountPerPage = cpp;
						onFetchMoreDataDone(dres, hasMore);
					}
					
					@Override
					public void onFetchDresserError(String error) {
						onFetchMoreDataDone(null, false);
					}
				});
			}
			
			@Override
			public void onQueryAccountError(Account account, String error) {
				onFetchMoreDataDone(null, false);
			}
		}, "");
	}
	
	public MyFollowersView(Context context) {
		super(context);
		setHeaderTitle("我的粉丝");
		refresh(true);
	}

}
