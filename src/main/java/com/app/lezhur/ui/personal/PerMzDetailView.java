/*
 * Detail page for one of the user's services: it resolves the account, fetches the service detail
 * by id, and fills the price, name, description, pictures and selling label. The view is both the
 * account listener and the fetch handler, so each account query it starts leads to a fresh fetch
 * and redraw. The selling and delete buttons each write one field through updateMzService: a
 * toggle refetches, a delete closes the page.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.MzServiceDetail;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.CustomPicsView;
import com.app.lezhur.ui.general.PicStretch;
import com.app.ui.view.LinearScrollView;

public class PerMzDetailView extends LinearScrollView 
		implements AccountManager.QueryAccountListener, LzStore.FetchMzServiceDetailHandler {

	/**
	 * Null until the first fetch succeeds; each button handler checks it, since refreshView and
	 * updateMzService read it without checks.
	 */
	private MzServiceDetail mDetail;
	private String mMzServiceId;
	private TextView mSellingView;

	public PerMzDetailView(Context context, String serviceid) {
		super(context);
		mMzServiceId = serviceid;
		inflate(context, R.layout.personal__mzdetail_view, this);
		((LinearScrollView)findViewById( R.id.personal__mzdetail_view__content)).setOrientation(LinearLayout.VERTICAL);
		// Starts the load: the account reply goes to onQueryAccountOk, which fetches the detail
		// with this view as handler.
		AccountManager.get().queryAccount(this, "");
		
		mSellingView =  (TextView)findViewById(R.id.personal__mzdetail_view__action);
		mSellingView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( mDetail==null ) {
					return;
				}
				// Sends the opposite of the current state: "0" while selling, "1" while not.
				String selling = mDetail.isSelling()?"0":"1";
				updateMzService("selling", selling, new LzStore.UpdateMzServiceHandler() {
					
					@Override
					public void onUpdateMzServiceOk(MzService service) {
						// Re-running the account query refetches the detail, so the label and
						// fields show the saved state.
						AccountManager.get().queryAccount(PerMzDetailView.this, "");
					
					}
					
					@Override
					public void onUpdateMzServiceError(String reason) {
						Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
					}
				});
			}
		});
		
		findViewById(R.id.personal__mzdetail_view__edit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( mDetail!=null ) {
					ManagedContextBase mumContext = ManagedContext.of(getContext());
					EditMzServiceController c = new EditMzServiceController(mumContext, mDetail) {
						@Override
						protected void onDetachFromStub() {
							super.onDetachFromStub();
							// Redraws from mDetail as it is held here; no new fetch is made.
							refreshView();
						}
					};
					mumContext.queryFeature(LzFrameFeature.class).pushPageSmoothly(c, null);
				}
			}
		});
		
		findViewById(R.id.personal__mzdetail_view__delete).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( mDetail!=null ) {
					// Deletion is a field update setting z_d to "1"; on success the top activity's
					// back press leaves this page.
					updateMzService("z_d", "1", new LzStore.UpdateMzServiceHandler() {
						
						@Override
						public void onUpdateMzServiceOk(MzService service) {
							LeZhurApp.get().getTopActivity().onBackPressed();
							Toast.makeText(getContext(), "删除成功", Toast.LENGTH_LONG).show();
						}
						
						@Override
						public void onUpdateMzServiceError(String reason) {
							Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
	}
	
	@Override
	public void onFetchMzServiceDetailOk(MzServiceDetail detail) {
		mDetail = detail;
		refreshView();
	}

	@Override
	public void onFetchMzServiceDetailError(String reason) {
		// The shown fields stay as they were and mDetail is not cleared.
		Toast.makeText(getContext(), "获取详情失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onQueryAccountOk(Account account) {
		LzStore.get().FetchMzServiceDeatil(account, mMzServiceId, this);
	}

	@Override
	public void onQueryAccountError(Account account, String reason) {
	}
	
	private void refreshView() {
		TextView priceView = (TextView) findViewById(R.id.personal__mzdetail_view__price);
		// Appending an empty string turns the price into text whatever its numeric type.
		priceView.setText(mDetail.getPrice() + "");

		TextView typeView = (TextView) findViewById(R.id.personal__mzdetail_view__type);
		typeView.setText(mDetail.getName());

		TextView desView = (TextView) findViewById(R.id.personal__mzdetail_view__des);
		desView.setText(mDetail.getDesDetail());
		
		mSellingView.setText(mDetail.isSelling()?"下架":"上架");
		
		CustomPicsView picesView = (CustomPicsView) findViewById(R.id.personal__mzdetail_view__pices);
		picesView.addCustomPics(mDetail.getPicUries(), 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT), PicStretch.CENTER);
	}
	
	/**
	 * Resolves the account before each write and routes an account failure to the same error
	 * callback, so callers handle one error path.
	 */
	private void updateMzService(final String key, final String value, final LzStore.UpdateMzServiceHandler handler) {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				// mDetail is read when the account reply arrives, not when the write was
				// requested.
				LzStore.get().updateMzServiceFiled(account, 
						mDetail.getId(), key, value, handler);
			}
			
			@Override
			public void onQueryAccountError(Account account, String reason) {
				handler.onUpdateMzServiceError(reason);
			}
		}, "");
	}

}
