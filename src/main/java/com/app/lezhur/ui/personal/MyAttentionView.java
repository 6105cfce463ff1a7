/*
 * Lists the dressers the current user follows, paged through LzWebListView. Loads query the
 * account, then fetch by the account's uid. Each row has an action that unfollows through LzStore.
 * On success the row is dropped from the loaded list with refreshByRemove, so no reload is needed.
 * Tapping a row pushes that dresser's detail page.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.home.DreDetailController;

import java.util.List;

public class MyAttentionView extends LzWebListView<Dresser> {
    private int mCountPerPage = 1;
    
    public MyAttentionView(Context context) {
	super(context);
	setHeaderTitle("我的关注");
	refresh(true);
    }

    @Override
    protected void onListItemClick(Dresser t) {
	ManagedContextBase managedContext = ManagedContext.of(this.getContext());
	DreDetailController controller = new DreDetailController(managedContext, t);
	managedContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
    }

    @Override
    protected View getItemView(View oldView, ViewGroup parentView, final Dresser t) {
	SocialContactItemView view;
	if (oldView == null) {
	    view = new SocialContactItemView(getContext());
	} else {
	    view = (SocialContactItemView)oldView;
	}
	
	view.setTitle(t.getNiceName());
	view.setAttr("化妆师");
	view.setFaceUri(t.getCustomPic().getUriS());
	// A reused row gets a new action listener, so the button always acts on the dresser now shown
	// in that row.
	view.setAction("取消关注", new OnClickListener() {
	    @Override
	    public void onClick(View v) {
		cancelAttention(t);
	    }
	});
	return view;
    }

    @Override
    protected void fetchMoreData(final int suggestedCount) {
	AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
	    @Override
	    public void onQueryAccountOk(final Account account) {
		// The list is fetched for the signed-in account's own uid, taken from its account detail.
		LzStore.get().FetchUserGuanZhuList(
			account,
			account.getAccountDetail().getUid(),
			suggestedCount / mCountPerPage, 
			new LzStore.FetchDressersHandler() {
			    @Override
			    public void onFetchDresserOk(List<Dresser> dressers, int cpp, boolean hasmore) {
				// Saves the page size the server returned for the next page calculation.
				mCountPerPage = cpp;
				onFetchMoreDataDone(dressers, hasmore);
			    }
			    @Override
			    public void onFetchDresserError(String reason) {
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
    
    
    /**
     * Unfollows one dresser by sending status false for its uid. The row is removed only after the
     * server confirms. An account error or a change error leaves the list as it is and shows a
     * failure toast.
     */
    private void cancelAttention(final Dresser t) {
	AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
	    @Override
	    public void onQueryAccountOk(Account account) {
		LzStore.get().ChangeGuanZhuStatus(
			account,
			t.getUid(),
			false,
			new LzStore.ChangeStatusHandler() {
			    @Override
			    public void onChangeStatusOk(String result) {
				// Removes the dresser from the loaded items with the adapter refresh, which relies
				// on Dresser equality to find it.
				refreshByRemove(t);
				Toast.makeText(getContext(), "成功取消关注", Toast.LENGTH_SHORT).show();
			    }
			    @Override
			    public void onChangeStatusError(String reason) {
				Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
			    }
			});
	    }
	    @Override
	    public void onQueryAccountError(Account account, String reason) {
		Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
	    }
	}, "");
    }
    
}
