/*
 * Order-entry form for one service, shown by GenMzOrdersController and ending in a push of
 * SubmitMzOrdersController. The constructor fills the layout from the service and the app's
 * current location, and starts an account query that fills name and phone. The time picker and map
 * dialog write back into the form: the picker fills the time field, and the map sets mLatLng and
 * the address text. On submit the handler checks time and address, builds an MzOrders from the
 * fields, and pushes the submit page through the frame's navigation feature.
 */
package com.app.lezhur.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.MzOrders;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.LocationDialog;
import com.app.lezhur.ui.general.LocationMapView;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.utils.DateTimePickUtils;
import com.baidu.mapapi.model.LatLng;

public class GenMzOrdersView extends FrameLayout {
	/**
	 * Null until a location is picked on the map; on submit a null value falls back to the app's
	 * own LatLng.
	 */
	private LatLng mLatLng;
	private TextView mMainAddressView;
	private EditText mSubAddressView;
	private EditText mPhoneEditView;
	private EditText mNameEditView;
	private EditText mTimeEditView;

	public GenMzOrdersView(Context context, MzService mzService) {
		super(context);
		
		inflate(context, R.layout.order__genorders_view, this);
		
		HeaderView header = (HeaderView) findViewById(R.id.order__genorders_view__header);
		header.setCenterTitle("填写订单");
		
		mMainAddressView = (TextView) findViewById(R.id.order__genorders_view__main_address);
		mMainAddressView.setText(LeZhurApp.get().getLocation());
		mSubAddressView = (EditText) findViewById(R.id.order__genorders_view__sub_address);
		mPhoneEditView = (EditText) findViewById(R.id.order__genorders_view__phone);
		mNameEditView = (EditText) findViewById(R.id.order__genorders_view__name);
		
		PicView img = (PicView) findViewById(R.id.order__genorders_view__pic);
		img.setPicUri(mzService.getCustomPic().getUriM());
		img.setPicStretch(PicStretch.SCALE_FILL);
		
		TextView mznameView = (TextView) findViewById(R.id.order__genorders_view__mzname);
		mznameView.setText(mzService.getName());
		
		TextView priceView = (TextView) findViewById(R.id.order__genorders_view__mzprice);
		priceView.setText("价格：" + mzService.getPrice());
		
		mTimeEditView = (EditText) findViewById(R.id.order__genorders_view__time);
		mTimeEditView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker writes into mTimeEditView; the submit handler reads both its text and
				// its tag.
				DateTimePickUtils dateTimePicKDialog = new DateTimePickUtils(getContext(), "");
				dateTimePicKDialog.dateTimePicKDialog(mTimeEditView);
			}
		});
		
		findViewById(R.id.order__genorders_view__order).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String time = mTimeEditView.getEditableText().toString().trim();
				if(TextUtils.isEmpty(time)) {
					Toast.makeText(getContext(), "请选择服务时间", Toast.LENGTH_LONG).show();
					return;
				}
				
				// Relies on the tag holding the picked time as a Long in milliseconds, because it
				// is compared with currentTimeMillis; the text check above runs first.
				long uTime = (Long) mTimeEditView.getTag();
				// 1000 * 60 * 30 = 1,800,000 ms, so at 10:00 a pick of 10:20 is rejected and a
				// pick of 10:30 passes.
				if(uTime < System.currentTimeMillis() + 1000 * 60 * 30) {
					Toast.makeText(getContext(), "亲，服务时间起码也得半小时后吧~", Toast.LENGTH_LONG).show();
					return;
				}
				
				MzOrders orders = new MzOrders(mzService);
				orders.setCustomInfo(mNameEditView.getText().toString(), mPhoneEditView.getText().toString());
				// Main and detail address are joined with no separator, so the check below fails
				// only when both parts are empty.
				String adress = mMainAddressView.getText().toString() + mSubAddressView.getEditableText().toString();
				if(TextUtils.isEmpty(adress)) {
					Toast.makeText(getContext(), "亲，请填写服务地址~", Toast.LENGTH_LONG).show();
					return;
				}
				
				// The service time is sent as the decimal string of the millisecond value.
				orders.setCustomServiceInfo(adress, Long.toString(uTime), mLatLng==null?LeZhurApp.get().getLatLng():mLatLng);
				
				// The page stack is reached through the feature registered on this view's managed
				// context.
				ManagedContextBase managedContext = ManagedContext.of(getContext());
				LzFrameFeature navFeature = managedContext.queryFeature(LzFrameFeature.class);
				
				SubmitMzOrdersController controller = new SubmitMzOrdersController(managedContext, orders);
				navFeature.pushPageSmoothly(controller, null);
			}
		});
		
		mMainAddressView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMap();
			}
		});
		
		findViewById(R.id.order__genorders_view__map).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMap();
			}
		});
		
		initAccountInfo();
	}
	
	/**
	 * Opens the map dialog on the app's top activity; a located result replaces both the
	 * coordinates and the address shown, so the next submit uses the pair together.
	 */
	private void showMap() {
		LocationDialog dialog = new LocationDialog(LeZhurApp.get().getTopActivity());
		dialog.setLocationListener(new LocationMapView.LocationMapListener() {
			
			@Override
			public void onLocated(String addr, LatLng latLng) {
				mLatLng = latLng;
				mMainAddressView.setText(addr);
			}
		});
		dialog.show();
	}
	
	/**
	 * Prefills contact fields from the account: the login name goes into the phone field. On error
	 * the fields stay as they are, and the user can type them.
	 */
	private void initAccountInfo() {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			
			@Override
			public void onQueryAccountOk(Account account) {
				mPhoneEditView.setText(account.getLoginName());
				mNameEditView.setText(account.getAccountDetail().getNiceName());
			}
			
			@Override
			public void onQueryAccountError(Account account, String reason) {
				
			}
		}, "");
	}
}
