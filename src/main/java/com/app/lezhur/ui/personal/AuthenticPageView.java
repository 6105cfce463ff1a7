/*
 * Builds the certification request form: real name, ID number, payment account, gender, birthday,
 * address with map location, an ID card picture and an optional certificate picture. The form
 * starts hidden. fetchMoreData queries the account, then fetches the last stored
 * AuthenticatedInfo, fills the fields and shows the form. Both the save button and the submit
 * button go through toBeAuthenticed, which uploads the pictures first. doAuthenticed then copies
 * the field values into the fetched info object and sends it. Gender and birthday are sent from
 * view tags, not from the displayed text.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.constitem.MzCity;
import com.app.lezhur.database.DBManager;
import com.app.lezhur.domain.AuthenticatedInfo;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.DropDownListView;
import com.app.lezhur.ui.general.LocationDialog;
import com.app.lezhur.ui.general.LocationMapView;
import com.app.lezhur.ui.general.LzProgressDialog;
import com.app.lezhur.ui.general.SpirtListDialog;
import com.app.lezhur.ui.general.UploadPicView;
import com.app.lezhur.ui.general.WebListEmptyView;
import com.app.lezhur.ui.share.UiWebViewController;
import com.app.lezhur.ui.utils.DateTimePickUtils;
import com.app.lezhur.ui.utils.DateUtils;
import com.app.lezhur.ui.utils.UpLoadPicUtils;
import com.baidu.mapapi.model.LatLng;

import java.util.LinkedList;
import java.util.List;

/**
 * The web list base supplies the loading and empty-view handling here; the page shows no list
 * items, so its item hooks are empty or return null.
 */
public class AuthenticPageView extends LzWebListView<Void> {
	private View mToSaveView;
	private View mToApplyView;

	private EditText mRealNameView;
	private EditText mCardIdView;
	private EditText mAliBaBaView;

	private TextView mXinBieView;
	private TextView mAddressView;
	private TextView mBirthdayView;

	private UploadPicView mCardOneView;
	private UploadPicView mZsOneView;
	private View mErrorView;

	/**
	 * Set only by a successful fetch; while it is null, doAuthenticed sends nothing and only runs
	 * its finish callback.
	 */
	private AuthenticatedInfo mAuthenticatedInfo;

	/**
	 * Stays null until the user picks a place in a LocationDialog; until then doAuthenticed keeps
	 * the coordinates already held in the fetched info.
	 */
	private LatLng mLatLng;

	public AuthenticPageView(Context context, Account account) {
		super(context);
		setHatBodyView(R.layout.personal__authentic_view);
		mCardIdView = (EditText) findViewById(R.id.personal__authentic_view__cardid);
		mRealNameView = (EditText) findViewById(R.id.personal__authentic_view__name);
		mAliBaBaView = (EditText) findViewById(R.id.personal__authentic_view__zhifubao);

		mXinBieView = (TextView) findViewById(R.id.personal__authentic_view__xingbie);
		mAddressView = (TextView) findViewById(R.id.personal__authentic_view__address);
		mBirthdayView = (TextView) findViewById(R.id.personal__authentic_view__brithday);
		// Prefills the address with the app's current location until a fetch result or a map pick
		// replaces it.
		mAddressView.setText(LeZhurApp.get().getLocation());

		setHeaderTitle("化妆师认证");
		mToSaveView = addRightButtonView("保存");
		mToSaveView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save path: toBeAuthenticed skips the input checks, so a partly filled form can
				// be stored.
				toBeAuthenticed(account, false);
			}
		});

		// The address text and the map button open the same location dialog, and both set the text
		// and mLatLng together so the address and coordinates match.
		mAddressView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final LocationDialog dialog = new LocationDialog(LeZhurApp.get().getTopActivity());
				dialog.setLocationListener(new LocationMapView.LocationMapListener() {

					@Override
					public void onLocated(String addr, LatLng latLng) {
						mLatLng = latLng;
						mAddressView.setText(addr);
					}
				});
				dialog.show();
			}
		});

		findViewById(R.id.personal__authentic_view__map).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final LocationDialog dialog = new LocationDialog(LeZhurApp.get().getTopActivity());
				dialog.setLocationListener(new LocationMapView.LocationMapListener() {

					@Override
					public void onLocated(String addr, LatLng latLng) {
						mLatLng = latLng;
						mAddressView.setText(addr);
					}
				});
				dialog.show();
			}
		});

		mXinBieView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final SpirtListDialog dialog = new SpirtListDialog(getContext(), "请选择性别");
				dialog.addListItem("男");
				dialog.addListItem("女");
				dialog.setOnItemClickListener(new DropDownListView.OnItemClickListener() {

					@Override
					public void onItemClick(View v, String text, int index) {
						mXinBieView.setText(text);
						// The tag, not the text, is what gets sent: item 0 (男) maps to "M" and
						// item 1 (女) maps to "F".
						mXinBieView.setTag((index == 0 ? "M" : "F"));
					}
				});
				dialog.show();
			}
		});

		mBirthdayView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickUtils dateTimePicKDialog = new DateTimePickUtils(getContext(), "");
				// checkInPutParam and doAuthenticed read the birthday from this view's tag, which
				// refreshView sets to the stored value.
				dateTimePicKDialog.dateTimePicKDialog(mBirthdayView, false);
			}
		});

		mToApplyView = findViewById(R.id.personal__authentic_view__upload);
		mToApplyView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit path: the full input check runs before anything is uploaded.
				toBeAuthenticed(account, true);
			}
		});

		findViewById(R.id.personal__authentic_view__agree).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ManagedContextBase contextBase = ManagedContext.of(getContext());
				UiWebViewController controller = new UiWebViewController(contextBase, "认证协议",
						"file:///android_asset/renzheng.html");
				contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
			}
		});
		mCardOneView = (UploadPicView) findViewById(R.id.personal__authentic_view__cardpic_1);
		mZsOneView = (UploadPicView) findViewById(R.id.personal__authentic_view__zuopin_1);

		mCardOneView.setTitle("点击上传");
		mZsOneView.setTitle("点击上传");

		mCardOneView.setSubTitle("您的身份证正面照片");
		mZsOneView.setSubTitle("您的资格证书正面照片(可选)");

		setViewfindPicOnDiskListener(mCardOneView);
		setViewfindPicOnDiskListener(mZsOneView);
		// Hidden until onAuthenticatedOk fills it; if the account query or the fetch fails, it
		// stays hidden.
		getHatBodyView().setVisibility(View.GONE);

		mErrorView = new WebListEmptyView(context);
		refresh(true);
	}

	@Override
	protected void onListItemClick(Void t) {

	}

	@Override
	public View getEmptyView() {
		return mErrorView;
	}

	/**
	 * Two-step load: the account query must succeed before the last certification info can be
	 * fetched. Each path ends with onFetchMoreDataDone(null, false), which reports no items and no
	 * more pages.
	 */
	@Override
	protected void fetchMoreData(final int suggestedCount) {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {

			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().FetchLastAuthenticatedInfo(account, new LzStore.AuthenticatedHandler() {

					@Override
					public void onAuthenticatedOk(AuthenticatedInfo info) {
						mAuthenticatedInfo = info;
						refreshView(mAuthenticatedInfo);
						getHatBodyView().setVisibility(View.VISIBLE);
						onFetchMoreDataDone(null, false);
						// Hides the error view once the filled form is visible.
						mErrorView.setVisibility(View.GONE);
					}

					@Override
					public void onAuthenticatedError(String reason) {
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
	protected View getItemView(View oldView, ViewGroup parentView, Void t) {
		return null;
	}

	private void setViewfindPicOnDiskListener(final UploadPicView view) {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Casts the top activity to LeZhurActivity and passes this upload view to
				// doFindImage.
				LeZhurActivity activity = (LeZhurActivity) LeZhurApp.get().getTopActivity();
				activity.doFindImage(view);
			}
		});
	}

	/**
	 * Copies the stored info into the form. The tags get the raw gender and birthday values that
	 * submission reads back, while the text shows readable forms. The stored flags decide whether
	 * submit is enabled and whether save is visible.
	 */
	private void refreshView(AuthenticatedInfo info) {
		mAddressView.setText(info.mAddress);
		mCardIdView.setText(info.mCardNumber);
		mRealNameView.setText(info.mRealName);
		mAliBaBaView.setText(info.mAliAccount);
		// Only the ID card picture is restored; the certificate view keeps its current state.
		mCardOneView.setPicUri(info.mCardOne.getSPic());
		mXinBieView.setTag(info.mGender);//设置性别
		mBirthdayView.setTag(info.mBirthday);
		
		mBirthdayView.setText(DateUtils.formatDate(info.mBirthday));
		// Any gender other than "F" (in any letter case) is displayed as 男.
		mXinBieView.setText(info.mGender.equalsIgnoreCase("F") ? "女" : "男");

		mToApplyView.setEnabled(info.mCanApply);
		mToSaveView.setVisibility(info.mCanSave ? View.VISIBLE : View.INVISIBLE);
	}

	private void toBeAuthenticed(final Account account, final boolean apply) {
		// Save always goes ahead; submit goes ahead only if checkInPutParam passes. For example,
		// apply=false gives true with no checks, while apply=true with an empty name shows a toast
		// and gives false.
		boolean toStart = apply ? (apply && checkInPutParam()) : true;
		if (toStart) {
			final LzProgressDialog dialog = new LzProgressDialog(getContext());
			dialog.setMessage("正在上传....");
			dialog.setCancelable(false);
			dialog.show();
			// Order matters: index 0 is the ID card picture and index 1 the certificate, which is
			// the order doAuthenticed reads from the uploaded list.
			List<String> uries = new LinkedList<String>();
			uries.add(0, mCardOneView.getPicUri());
			uries.add(1, mZsOneView.getPicUri());
			UpLoadPicUtils upLoadPicUtils = new UpLoadPicUtils(uries, new UpLoadPicUtils.UpLoadPicListener() {
				@Override
				public void onUpLoadPicFinished(List<RemotePic> pices) {
					// A submit with a null or empty upload result stops here, but a save carries
					// on with that list.
					if (apply && (pices == null || pices.size() < 1)) {
						Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_LONG).show();
						dialog.dismiss();
					} else {
						// doAuthenticed's callback closes the dialog on success, on error, or when
						// no info was fetched.
						doAuthenticed(account, pices, apply, new Runnable() {
							public void run() {
								dialog.dismiss();
							}
						});
					}
				}
			});
			upLoadPicUtils.startUpload(account);
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first missing one, showing its toast;
	 * the agreement checkbox is checked last. Returns true only when every check passes.
	 */
	private boolean checkInPutParam() {
		boolean flag = false;
		if (TextUtils.isEmpty(mCardOneView.getPicUri())) {
			Toast.makeText(getContext(), "请上传身份证照片", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty((String) mXinBieView.getTag())) {
			Toast.makeText(getContext(), "请选择性别", Toast.LENGTH_SHORT).show();
		} else if (mBirthdayView.getTag() == null) {
			Toast.makeText(getContext(), "请输入生日", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mRealNameView.getEditableText().toString())) {
			Toast.makeText(getContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mCardIdView.getEditableText().toString())) {
			Toast.makeText(getContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mAliBaBaView.getEditableText().toString())) {
			Toast.makeText(getContext(), "请输入支付宝账号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mAddressView.getText().toString())) {
			Toast.makeText(getContext(), "请输入您的地址", Toast.LENGTH_SHORT).show();
		} else {
			CheckBox check = (CheckBox) findViewById(R.id.personal__authentic_view__checkbox);
			if (!check.isChecked()) {
				Toast.makeText(getContext(), "请阅读并同意认证协议", Toast.LENGTH_SHORT).show();
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Fills the fetched info object in place from the form and sends it; onfinsh runs in every
	 * path so the caller's progress dialog closes.
	 */
	private void doAuthenticed(final Account account, final List<RemotePic> pics, boolean apply, final Runnable onfinsh) {
		if (mAuthenticatedInfo == null) {
			onfinsh.run();
			return;
		}
		mAuthenticatedInfo.mApply = apply;
		mAuthenticatedInfo.mGender = (String) mXinBieView.getTag();//设置性别
		// Null when no birthday tag has been set, which can happen on the save path because it
		// skips the input checks.
		mAuthenticatedInfo.mBirthday = (Long) mBirthdayView.getTag();
		// Missing uploads, or no list at all, become empty RemotePic objects. For example, a list of
		// size 1 sets the card picture and leaves the certificate empty.
		mAuthenticatedInfo.mCardOne = pics != null && pics.size() > 0 ? pics.get(0) : (new RemotePic());
		mAuthenticatedInfo.mZsOne = pics != null && pics.size() > 1 ? pics.get(1) : (new RemotePic());
		mAuthenticatedInfo.mAddress = mAddressView.getText().toString();
		mAuthenticatedInfo.mId = account.getAccountDetail().getAuthenticId();
		// See getCityId for when a real city id is sent rather than "0".
		mAuthenticatedInfo.mCityId = getCityId(account);
		mAuthenticatedInfo.mRealName = mRealNameView.getEditableText().toString();
		mAuthenticatedInfo.mCardNumber = mCardIdView.getEditableText().toString();
		mAuthenticatedInfo.mAliAccount = mAliBaBaView.getEditableText().toString();
		mAuthenticatedInfo.mLatLng = mLatLng == null ? mAuthenticatedInfo.mLatLng : mLatLng;
		LzStore.get().toBeAuthenticated(account, mAuthenticatedInfo, new LzStore.AuthenticatedHandler() {

			@Override
			public void onAuthenticatedOk(AuthenticatedInfo info) {
				onfinsh.run();
				Toast.makeText(getContext(), "成功", Toast.LENGTH_LONG).show();
				// After a success, the page is left by sending a back press to the top activity.
				LeZhurApp.get().getTopActivity().onBackPressed();
			}

			@Override
			public void onAuthenticatedError(String reason) {
				onfinsh.run();
				Toast.makeText(getContext(), "失败: " + reason, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Returns the id of the city matching the app's location city, but only when the account's
	 * authentic id is empty or "0" and the lookup gives both a name and an id. Every other case
	 * returns "0"; for example, an authentic id of "15" returns "0" without any lookup.
	 */
	private String getCityId(Account account) {
		String id = account.getAccountDetail().getAuthenticId();
		if (TextUtils.isEmpty(id) || id.equalsIgnoreCase("0")) {
			MzCity city = DBManager.get().queryMzCityByName(LeZhurApp.get().getLocationCity());
			if (!TextUtils.isEmpty(city.getName()) && !TextUtils.isEmpty(city.getId())) {
				return city.getId();
			}
		}
		return "0";
	}
}
