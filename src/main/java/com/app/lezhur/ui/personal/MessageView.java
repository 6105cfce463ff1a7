/*
 * Lists the current user's messages page by page through LzWebListView. Each load queries the
 * account, fetches the next page from LzStore, and appends the result. A row shows the title,
 * text, picture and time. Only order messages open a page when tapped.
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
import com.app.lezhur.domain.Message;
import com.app.lezhur.domain.Order;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.order.OrderDetailController;
import com.app.lezhur.ui.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class MessageView extends LzWebListView<Message> {
    private int mCountPerPage = 1;
    
    public MessageView(Context context) {
	super(context);
	setHeaderTitle("我的消息");
	refresh(true);
    }

    @Override
    protected void onListItemClick(Message t) {
	// The target type is compared ignoring case, and only "order" navigates. The target is cast to
	// Order, so order messages must carry an Order target.
	if (t.getTargetType().equalsIgnoreCase("order")) {
	    ManagedContextBase managedContext = ManagedContext.of(this.getContext());
	    LzFrameFeature feature = managedContext.queryFeature(LzFrameFeature.class);
	    OrderDetailController controller = new OrderDetailController(managedContext, (Order)t.getTarget(), "");
	    feature.pushPageSmoothly(controller, null);
	}
    }

    @Override
    protected View getItemView(View oldView, ViewGroup parentView, Message t) {
	SocialContactItemView view;
	if (oldView == null) {
	    view = new SocialContactItemView(getContext());
	} else {
	    view = (SocialContactItemView)oldView;
	}
	
	view.setTitle(t.getTitle());
	view.setAttr(t.getText());
	view.setFaceUri(t.getPic().getUriS());
	// The message time is passed to Date(long), which takes milliseconds since the epoch, and then
	// formatted relative to today.
	view.setRightTopText(DateUtils.fromToday(new Date(t.getTime())));
	return view;
    }

    @Override
    protected void fetchMoreData(final int suggestedCount) {
	AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
	    @Override
	    public void onQueryAccountOk(final Account account) {
		LzStore.get().FetchMessageList(
			account, 
			suggestedCount / mCountPerPage, 
			new LzStore.FetchMessagesHandler() {
			    @Override
			    public void onFetchMessagesOk(List<Message> messages, int cpp, boolean hasmore) {
				// Stored so that the next load computes its page index with the server's real page
				// size.
				mCountPerPage = cpp;
				onFetchMoreDataDone(messages, hasmore);
			    }
			    @Override
			    public void onFetchMessagesError(String reason) {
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
