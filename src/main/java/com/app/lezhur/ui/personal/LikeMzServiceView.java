/*
 * Shows the current user's liked services as a paged list on top of LzWebListView. Each load first
 * queries the account, then asks LzStore for a page, and hands the result back through
 * onFetchMoreDataDone. Tapping a row pushes a detail page for that service.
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
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.home.MzDetailController;

import java.util.List;

public class LikeMzServiceView extends LzWebListView<MzService> {
    /**
     * The server's count per page. It starts at 1 so the first division is defined, and each
     * successful fetch replaces it.
     */
    private int mCountPerPage = 1;
    public LikeMzServiceView(Context context) {
	super(context);
	setHeaderTitle("我的喜欢");
	refresh(true);
    }

    @Override
    protected void onListItemClick(MzService t) {
	ManagedContextBase managedContext = ManagedContext.of(getContext());
	MzDetailController controller = new MzDetailController(managedContext, t);
	managedContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
	
    }

    @Override
    protected View getItemView(View oldView, ViewGroup parentView, final MzService t) {
	SocialContactItemView view;
	// Rows are recycled: an old view is reused when given, and its title, attribute and picture
	// are overwritten.
	if (oldView == null) {
	    view = new SocialContactItemView(getContext());
	} else {
	    view = (SocialContactItemView)oldView;
	}
	
	view.setTitle(t.getName());
	// The attribute line shows the dresser's name, so each service must carry a dresser and a
	// custom picture.
	view.setAttr("化妆师："+t.getDresser().getNiceName());
	view.setPicUri(t.getCustomPic().getUriS());
	return view;
    }

    @Override
    protected void fetchMoreData(final int suggestedCount) {
	AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
	    @Override
	    public void onQueryAccountOk(final Account account) {
		LzStore.get().FetchLikeMzServiceList(
			account, 
			suggestedCount / mCountPerPage, 
			new LzStore.FetchServicesHandler() {
			    @Override
			    public void onFetchServicesOk(List<MzService> services, int cpp, boolean hasmore) {
				mCountPerPage = cpp;
				onFetchMoreDataDone(services, hasmore);
			    }
			    @Override
			    public void onFetchServicesError(String reason) {
				// A fetch error or account error ends loading with no data and no more pages.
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
