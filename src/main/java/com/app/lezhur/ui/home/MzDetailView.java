/*
 * Builds a buyer's page for one service: a header with a like toggle, a scrolling body inflated
 * from a layout, and a booking button fixed at the bottom. The constructor fills the body at once
 * from the list row's MzService. fetchDetail then asks LzStore for the full detail and overwrites
 * name, price, description and pictures, and adds time and products. The like toggle changes the
 * icon first and puts it back if the account query or the store call fails. Every page change goes
 * through pushPage, which hands a controller to the frame feature of the surrounding managed
 * context.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.app.ManagedContext;
import com.app.core.app.ManagedContextBase;
import com.app.ilezhur.R;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.LzFrameFeature;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.account.RongCloudManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.MzServiceDetail;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.general.CustomPicsView;
import com.app.lezhur.ui.general.CustomShareButton;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.PicStretch;
import com.app.lezhur.ui.general.SeviceLevelView;
import com.app.lezhur.ui.order.GenMzOrdersController;
import com.app.lezhur.ui.share.CommentType;
import com.app.lezhur.ui.share.OrderCommentController;
import com.app.ui.utils.UiUtils;

import java.util.Collections;
import java.util.List;

/**
 * A service as a buyer sees it: pictures, artist, price, description, time, products and
 * comments, with like, chat and booking. The list row's data shows at once; the detail follows
 * from the server.
 */
public class MzDetailView extends LinearLayout {
	/**
	 * The row's service; its id keys the detail fetch, the like change, the comment page and the
	 * booking.
	 */
	private final MzService mService;
	private final CustomPicsView mPicsView;
	/**
	 * Its selected state stands for "liked"; both the detail fetch and changeLike set it.
	 */
	private final ImageView mLikeView;

	public MzDetailView(Context context, MzService service) {
		super(context);
		mService = service;
		setOrientation(VERTICAL);
		setBackgroundColor(0xfff8f8f8);

		HeaderView headerView = new HeaderView(context);
		headerView.setCenterTitle("美妆详情");
		mLikeView = headerView.addRightButtonView(getResources().getDrawable(R.drawable.general__share__like));
		mLikeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the opposite of the current state, so each tap flips the like.
				changeLike(!v.isSelected());
			}
		});
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ScrollView scrollView = new ScrollView(context);
		// The layout becomes the scroll view's child, and findViewById on this view still reaches
		// it because it searches descendants; every findViewById below depends on this inflate
		// running first.
		inflate(context, R.layout.home__mz_detail_view, scrollView);
		// Height 0 with weight 1 gives the scroll view whatever space is left after the header and
		// the 48dp booking button added later.
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		mPicsView = (CustomPicsView) findViewById(R.id.home__mz_detail_view__icon);
		// Only the row's single picture is shown until the detail brings its list.
		showPics(Collections.singletonList(service.getCustomPic().getUriL()));
		showService(service.getName(), service.getPrice());
		setText(R.id.home__mz_detail_view__mz_des, service.getDetail());
		setText(R.id.home__mz_detail_view__comment_num, "顾客评论（" + service.getCommentNum() + "）");

		// Final so the click listeners below can use it.
		final Dresser dresser = service.getDresser();
		MiddleFaceView faceView = (MiddleFaceView) findViewById(R.id.home__mz_detail_view__face);
		faceView.setUser(dresser.getCustomPic().getUriS(), dresser.isVip());
		faceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pushPage(new DreDetailController(ManagedContext.of(getContext()), dresser));
			}
		});
		setText(R.id.home__mz_detail_view__name, dresser.getNiceName());
		setText(R.id.home__mz_detail_view__order_num, "接单数：" + dresser.getOrderNum());
		((SeviceLevelView) findViewById(R.id.home__mz_detail_view__service_level))
				.setSeviceLevel(dresser.getServiceLevel());
		findViewById(R.id.home__mz_detail_view__chat).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RongCloudManager.get().stratChat(LeZhurApp.get().getTopActivity(), dresser.getUid(),
						dresser.getNiceName(), dresser.getCustomPic().getUriS());
			}
		});
		// The comment count text doubles as the button for the comment page.
		findViewById(R.id.home__mz_detail_view__comment_num).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pushPage(new OrderCommentController(ManagedContext.of(getContext()),
						CommentType.MZSERVICE_COMMENT, mService.getId()));
			}
		});
		CustomShareButton orderView = new CustomShareButton(context);
		orderView.setText("立即预约");
		orderView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pushPage(new GenMzOrdersController(ManagedContext.of(getContext()), mService));
			}
		});
		// Added after the scroll view, so it is the last child and sits under it.
		addView(orderView, new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 48)));

		// The detail is also open to visitors; a logged-in user is sent along.
		if (AccountManager.get().hasAccount()) {
			// A failed account query does not block the page; the detail is fetched as for a
			// visitor.
			AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
				@Override
				public void onQueryAccountOk(Account account) {
					fetchDetail(account);
				}

				@Override
				public void onQueryAccountError(Account account, String reason) {
					fetchDetail(null);
				}
			}, "");
		} else {
			fetchDetail(null);
		}
	}

	/**
	 * Account is null for a visitor. On error the list data stays on screen and only a toast is
	 * shown.
	 */
	private void fetchDetail(Account account) {
		LzStore.get().FetchMzServiceDeatil(account, mService.getId(), new LzStore.FetchMzServiceDetailHandler() {
			@Override
			public void onFetchMzServiceDetailOk(MzServiceDetail detail) {
				mLikeView.setSelected(detail.isLiked());
				showService(detail.getName(), detail.getPrice());
				// With an empty picture list the row's picture is kept.
				if (!detail.getPicUries().isEmpty()) {
					showPics(detail.getPicUries());
				}
				setText(R.id.home__mz_detail_view__mz_des, detail.getDesDetail());
				// The cost time goes straight into the text; a cost time of 2 shows as "服务时长：2小时".
				setText(R.id.home__mz_detail_view__time, "服务时长：" + detail.getCostTime() + "小时");
				setText(R.id.home__mz_detail_view__product, "使用产品：" + detail.getBrands());
			}

			@Override
			public void onFetchMzServiceDetailError(String reason) {
				Toast.makeText(getContext(), "获取详情失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The icon changes before any request, so the tap feels instant. If the account query fails or
	 * the store reports an error, it is set back to !like; a toast appears only once the store has
	 * answered. For example, tapping an unliked service selects the icon at once, and a store
	 * error unselects it again.
	 */
	private void changeLike(final boolean like) {
		mLikeView.setSelected(like);
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().ChangeLikeStatus(account, mService.getId(), "fuwu", like,
						new LzStore.ChangeStatusHandler() {
							@Override
							public void onChangeStatusOk(String result) {
								Toast.makeText(getContext(), like ? "收藏成功" : "成功取消收藏", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onChangeStatusError(String reason) {
								mLikeView.setSelected(!like);
								Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
							}
						});
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				mLikeView.setSelected(!like);
			}
		}, "");
	}

	private void showService(String name, float price) {
		// The float is concatenated as is, so a price of 199 shows as "¥199.0".
		setText(R.id.home__mz_detail_view__price, "¥" + price);
		setText(R.id.home__mz_detail_view__order_des, name);
	}

	private void showPics(List<String> uries) {
		int width = UiUtils.getScreenWidth(getContext());
		// Pictures span the screen width at a 4:3 ratio with integer division; a 1080 px wide
		// screen gives 1080 x 810.
		mPicsView.addCustomPics(uries, new LinearLayout.LayoutParams(width, width * 3 / 4), PicStretch.SCALE_CROP);
	}

	/**
	 * The id must name a TextView inside this view's tree, or the cast or the null result fails.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	private void pushPage(com.app.core.app.Controller controller) {
		ManagedContextBase context = ManagedContext.of(getContext());
		// The controller is pushed onto the frame of the managed context that holds this view,
		// with null as the second argument.
		context.queryFeature(LzFrameFeature.class).pushPageSmoothly(controller, null);
	}
}
