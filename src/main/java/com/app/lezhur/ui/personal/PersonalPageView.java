/*
 * Builds the personal home page: a header with a face picture and like, follower and following
 * counts, plus rows for wallet, makeup shop, album, orders, coupons, messages and settings. Most
 * entries go through showNextPageWhenViewClicked, which stores a pending PageAction and asks
 * AccountManager for the account. onQueryAccountOk then turns that action into a controller,
 * pushes it through LzFrameFeature and resets the action to Unknow. fetchMoreData queries the
 * account, fetches a HomeMineBean from LzStore and redraws the header and rows through
 * refreshViewWhenLogin. The account detail, settings and authentication pages call refresh(true)
 * when they detach, so the counts reload when the user returns.
 */
package com.app.lezhur.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.HomeMineBean;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.account.BigFaceView;
import com.app.lezhur.ui.blog.CustomBlogController;
import com.app.lezhur.ui.general.CustomItemView;
import com.app.lezhur.ui.order.OrderController;
import com.app.ui.utils.UiUtils;

public class PersonalPageView extends LzWebListView<HomeMineBean> implements AccountManager.QueryAccountListener {
	/**
	 * The last bean that was drawn. It is null until a fetch succeeds, and again after a failed
	 * account query. Its personal details are read at click time for the account detail and
	 * settings pages.
	 */
	private HomeMineBean mHomeMineBean;
	/**
	 * Navigation waiting for the account query. A click sets it, and onQueryAccountOk or
	 * onQueryAccountError clears it. While it holds anything other than Unknow, clicks routed
	 * through showNextPageWhenViewClicked are ignored.
	 */
	private PageAction mPageAction = PageAction.Unknow;
	private ImageView mHatbackgroundImage;
	/**
	 * Unknow means nothing is pending. AccountDetail makes onQueryAccountOk reload the page
	 * instead of opening one.
	 */
	enum PageAction {
		Liked, FenSi, Photo, Coupon, Unknow, Message, GuanZhu, 
		Order, Setting, RenZheng, AccountDetail, MzService ,Wallet
	}

	public PersonalPageView(Context context) {
		super(context);
		// The page has no title bar. The hat image fills the header area and is cropped to keep
		// its aspect ratio.
		getTitleView().setVisibility(View.GONE);
		mHatbackgroundImage = new ImageView(getContext());
		mHatbackgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.personal__shared__home_background));
		mHatbackgroundImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mHatbackgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		setHatBackgroundView(mHatbackgroundImage);
		// Both layouts are set before the findViewById lookups below, which read their ids from
		// them.
		setHatBodyView(R.layout.personal__personal_account_view);
		setBrimView(R.layout.personal__personal_basic_view);
		setBackgroundColor(Color.parseColor("#f8f8f8"));
		
		// The header entries and the authentication row are bound once here. The lower rows are
		// bound in refreshViewWhenLogin, and only when bindEvent is true.
		showNextPageWhenViewClicked(findViewById(
				R.id.personal__personal_account_view__lover), PageAction.Liked);
		showNextPageWhenViewClicked(findViewById(
				R.id.personal__personal_basic_View__renzheng), PageAction.RenZheng);
		showNextPageWhenViewClicked(findViewById(
				R.id.personal__personal_account_view__followers), PageAction.FenSi);
		showNextPageWhenViewClicked(findViewById(
				R.id.personal__personal_account_view__attention),PageAction.GuanZhu);
				
		View accountView = findViewById(R.id.personal__personal_account_view__account);
		accountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no account, the click records AccountDetail and starts a query. If that
				// query succeeds, onQueryAccountOk only reloads the page and does not open the
				// detail page. Unlike the other entries, this path does not check whether another
				// action is already pending.
				if (!AccountManager.get().hasAccount()) {
					mPageAction = PageAction.AccountDetail;
					AccountManager.get().queryAccount(PersonalPageView.this, "");
					return;
				}
				ManagedContextBase contextBase = ManagedContext.of(getContext());
				// Reloading on detach makes edits made on the detail page show up when the user
				// comes back.
				AccountDetailController controller = new AccountDetailController(
						contextBase, (mHomeMineBean == null) ? null : mHomeMineBean.getPersonal()) {
					@Override
					protected void onDetachFromStub() {
						super.onDetachFromStub();
						PersonalPageView.this.refresh(true);
					};
				};
				contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller,
						null);
			}
		});
		// Draws the empty state (blank face, "0" counts) and binds the row clicks. Every later
		// refresh passes false, so listeners are attached only this once.
		refreshViewWhenLogin(null, true);
	}

	/**
	 * The page shows no list rows; all content lives in the hat and brim views. The item,
	 * empty-view and click hooks therefore do nothing.
	 */
	@Override
	protected void onListItemClick(HomeMineBean t) {
		
	}

	@Override
	protected View getItemView(View oldView, ViewGroup parentView, HomeMineBean t) {
		return null;
	}

	@Override
	public View getEmptyView() {
		return null;
	}

	@Override
	protected void fetchMoreData(int suggestedCount) {
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().FetchHomeMineBean(account,
						new LzStore.FetchHomeMineBeanHandler() {
							@Override
							public void onFetchHomeMineBeanOk(HomeMineBean bean) {
								// Passes false because the listeners were already attached by the
								// constructor.
								refreshViewWhenLogin(bean, false);
								onFetchMoreDataDone(null, false);
							}

							@Override
							public void onFetchHomeMineBeanError(String reason) {
								onFetchMoreDataDone(null, false);
							}
						});
			}
			@Override
			public void onQueryAccountError(Account account, String reason) {
				refreshViewWhenLogin(null, false);
				onFetchMoreDataDone(null, false);
			}
		}, "");
	}
	@Override
	public void onQueryAccountOk(Account account) {
		// A query result that arrives with nothing pending, such as one started elsewhere with
		// this listener, is ignored.
		if (mPageAction == PageAction.Unknow) {
			return;
		}
		if (mPageAction == PageAction.AccountDetail) {
			refresh(true);
			mPageAction = PageAction.Unknow;
			return;
		}
		// The checks are independent, but mPageAction holds one value, so at most one of them
		// matches. If none match (for example Setting), nothing is pushed and the action is still
		// reset below.
		Controller nextController = null;
		ManagedContextBase contextBase = ManagedContext.of(getContext());
		if (mPageAction == PageAction.Order) {
			nextController = new OrderController(contextBase);
		}
		if (mPageAction == PageAction.Coupon) {
			nextController = new CouponController(contextBase,null);
		}

		if (mPageAction == PageAction.Message) {
			nextController = new MessageController(contextBase);
		}

		if(mPageAction == PageAction.Wallet){
			nextController = new MyWalletController(contextBase);
		}
		
		if (mPageAction == PageAction.FenSi) {
			nextController = new MyFollowersController(contextBase);
		}

		if (mPageAction == PageAction.Liked) {
			nextController = new LikeMzServiceController(contextBase);
		}

		if (mPageAction == PageAction.GuanZhu) {
			nextController = new MyAttentionController(contextBase);
		}
		
		if (mPageAction == PageAction.MzService) {
			nextController = new PerMzServiceController(contextBase,account);
		}
		
		if (mPageAction == PageAction.Photo) {
			nextController = new CustomBlogController(contextBase, account.getAccountDetail().getUid());
		}
		
		if (mPageAction == PageAction.RenZheng) {
			// Reloads on detach because the authentication state decides which rows are visible.
			nextController = new AuthenticController(contextBase, account) {
				@Override
				protected void onDetachFromStub() {
					super.onDetachFromStub();
					PersonalPageView.this.refresh(true);
				}
			};
		}
		if (nextController!=null) {
			contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(
					nextController, null);
		}
		// Clearing the action lets the next click start a new query.
		mPageAction = PageAction.Unknow;
	}

	@Override
	public void onQueryAccountError(Account account, String reason) {
		// On failure, only the pending action is dropped, so the next tap can try again.
		mPageAction = PageAction.Unknow;
	}

	/**
	 * Only a click made while nothing is pending starts a query. Repeated taps before the account
	 * answers are dropped, so each query pushes at most one page.
	 */
	private void showNextPageWhenViewClicked(View view, final PageAction action) {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPageAction == PageAction.Unknow) {
					mPageAction = action;
					AccountManager.get().queryAccount(PersonalPageView.this, "");
				}
			}
		});
	}
	
	private void refreshViewWhenLogin(HomeMineBean bean, boolean bindEvent) {
		mHomeMineBean = bean;
		// A null bean yields the empty state: a "" face URI, "0" for the three header counts and 0
		// for the row counts.
		Dresser persoanlDetail = (bean == null) ? null : bean.getPersonal();
		BigFaceView faceView = (BigFaceView) findViewById(R.id.personal__personal_account_view__account);
		TextView myLoverView = (TextView) findViewById(R.id.personal__personal_account_view__lover_num);
		TextView myFensiView = (TextView) findViewById(R.id.personal__personal_account_view__followers_num);
		TextView guanzhuView = (TextView) findViewById(R.id.personal__personal_account_view__attention_num);
		faceView.setUser((persoanlDetail == null) ? "" : persoanlDetail.getCustomPic()
				.getUriM(), false);
		myLoverView.setText((bean == null) ? "0" : Integer.toString(bean.getLikeNum()));
		myFensiView.setText((bean == null) ? "0" : Integer.toString(bean.getFenSiNum()));
		guanzhuView.setText((bean == null) ? "0" : Integer.toString(bean.getGuanZhuNum()));

		View renZhengView = findViewById(R.id.personal__personal_basic_View__renzheng);
		View rzBtn = findViewById(R.id.personal__personal_basic_View__renzheng_btn);
		// Horizontal padding is 10 dp in pixels and vertical padding is half that. For example, if
		// dip2px returns 20, the padding is 20, 10, 20, 10.
		int padding = UiUtils.dip2px(getContext(), 10);
		rzBtn.setPadding(padding, padding/2, padding, padding/2);
		CustomItemView walletView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__wallet);
		CustomItemView mzServiceView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__mzservice);
		CustomItemView photoView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__photo);
		CustomItemView orderView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__order);
		CustomItemView couponView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__coupon);
		CustomItemView msgView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__msg);
		CustomItemView settingView = (CustomItemView) findViewById(R.id.personal__personal_basic_View__setting);

		// The authentication row is shown when details are missing or authentication is not in
		// progress. It is hidden only while the user is authenticating.
		boolean visible = (persoanlDetail == null) || (!persoanlDetail.isAuthenticating());
		renZhengView.setVisibility(visible ? View.VISIBLE : View.GONE);

		// Wallet and makeup shop rows appear only for workers or users who are authenticating.
		// With null details, both are hidden.
		visible = (persoanlDetail != null && (persoanlDetail.isWorker() || persoanlDetail.isAuthenticating()));

		walletView.setItemText("我的钱包");
		walletView.hideNumView();
		walletView.setItemIcon(R.drawable.general__share__coupon);
		walletView.setVisibility(visible ? View.VISIBLE : View.GONE);
		
		mzServiceView.setItemText("我的美妆店");
		mzServiceView.setItemMoreNum((bean == null) ? 0 : bean.getMzServiceNum());
		mzServiceView.setItemIcon(R.drawable.general__share__service);
		mzServiceView.setVisibility(visible ? View.VISIBLE : View.GONE);
		
		photoView.setItemText("我的相册");
		photoView.setItemIcon(R.drawable.general__share__picture);
		photoView.setItemMoreNum((bean == null) ? 0 : bean.getBlogNum());

		orderView.setItemText("我的订单");
		orderView.setItemIcon(R.drawable.general__order__icon);
		orderView.setItemMoreNum((bean == null) ? 0 : bean.getOrderNum());

		msgView.setItemText("消息");
		
		msgView.setItemIcon(R.drawable.general__share__msg);
		// The unread badge appears only for a positive count. For example, 3 unread shows 3, while
		// 0 or a null bean hides the number view.
		if (bean!=null && bean.getUnReadMsgNum()>0) {
			msgView.setItemNoticeNum(bean.getUnReadMsgNum());
		} else {
			msgView.hideNumView();
		}
		
		couponView.setItemText("抵金卷");
		couponView.setItemIcon(R.drawable.general__share__coupon);
		couponView.setItemMoreNum((bean == null) ? 0 : bean.getCouponNum());
		
		settingView.hideNumView();
		settingView.setItemText("设置");
		settingView.setItemIcon(R.drawable.general__share__setting);
		// Texts, icons and counts refresh on every call. The click listeners are attached only
		// when bindEvent is true, which happens in the constructor call.
		if (!bindEvent) {
			return;
		}
		showNextPageWhenViewClicked(orderView, PageAction.Order);
		showNextPageWhenViewClicked(photoView, PageAction.Photo);
		showNextPageWhenViewClicked(msgView, PageAction.Message);
		showNextPageWhenViewClicked(couponView, PageAction.Coupon);
		showNextPageWhenViewClicked(walletView, PageAction.Wallet);
		
		showNextPageWhenViewClicked(mzServiceView, PageAction.MzService);
		// Settings opens without an account query. Its personal details are taken from
		// mHomeMineBean at click time, so they reflect the latest fetch.
		settingView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ManagedContextBase contextBase = ManagedContext.of(getContext());
				SettingController controller = new SettingController(contextBase, 
						(mHomeMineBean == null) ? null : mHomeMineBean.getPersonal()) {
					@Override
					protected void onDetachFromStub() {
						super.onDetachFromStub();
						PersonalPageView.this.refresh(true);
					}
				};
				contextBase.queryFeature(LzFrameFeature.class).pushPageSmoothly(
						controller, null);
			}
		});
	}

}
