/*
 * Shows one Dresser's profile page: a transparent header with follow and chat icons, a background
 * image and account summary at the top, and then that dresser's services loaded page by page from
 * LzStore. Text fields are filled once from the Dresser in the constructor, and refresh(true) is
 * called last. Tapping a service, the comments row or the posts row pushes a new controller
 * through the LzFrameFeature of the current managed context. The follow icon goes through
 * payAttention, which looks up the account before asking the store to change the follow state.
 */
package com.app.lezhur.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.app.lezhur.account.RongCloudManager;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.account.UserFaceView;
import com.app.lezhur.ui.blog.CustomBlogController;
import com.app.lezhur.ui.general.CustomItemView;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.SeviceLevelView;
import com.app.lezhur.ui.share.CommentType;
import com.app.lezhur.ui.share.OrderCommentController;
import com.app.ui.utils.UiUtils;
import com.app.ui.view.HatGridView;

import java.util.List;

public class DreDetailView extends CustomWebListView{
	/**
	 * Kept so that later click handlers and the loading callback can read the dresser's uid, name
	 * and picture after construction.
	 */
	private Dresser mDresserDetail;                
	private ImageView mHatbackgroundImage;

	public DreDetailView(Context context,final Dresser dresser){
		super(context);
		mDresserDetail=dresser;
		
		HeaderView headerView=new HeaderView(getContext());
		headerView.setHasBackButton(true);
		headerView.setBackgroundColor(Color.TRANSPARENT);
        // The 15dp horizontal padding on the follow icon spaces it from the chat icon beside it.
        int dp15 = UiUtils.dip2px(context, 15);
		ImageView followView = new ImageView(context);
		followView.setPadding(dp15, 0, dp15, 0);
		followView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		followView.setImageResource(R.drawable.general__share__attention);
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	payAttention(dresser,v);
            }
        });
		ImageView chatView = new ImageView(context);
		chatView.setImageResource(R.drawable.general__share__chat);
	    chatView.setOnClickListener(new OnClickListener() {            
	        @Override
	        public void onClick(View v) {
	        	// Opens a chat from the current top activity, using the dresser's uid, display
	        	// name and picture URI for the other party.
	        	RongCloudManager.get().stratChat(LeZhurApp.get().getTopActivity(), mDresserDetail.getUid(),mDresserDetail.getNiceName(),mDresserDetail.getCustomPic().getUriS());
	        }
		});		
		LinearLayout ly=new LinearLayout(context);
		ly.setOrientation(LinearLayout.HORIZONTAL);
		ly.addView(followView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		ly.addView(chatView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		headerView.addRightButtonView(ly);
		setTitleView(headerView);
		
		mHatbackgroundImage=new ImageView(getContext());
		mHatbackgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.personal__shared__home_background));
		mHatbackgroundImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mHatbackgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		setHatBackgroundView(mHatbackgroundImage);
		
		LinearLayout hatBodyView=new LinearLayout(context);
		hatBodyView.setOrientation(LinearLayout.VERTICAL);
		{
			// Inflating with a root attaches the account layout to hatBodyView. The detail rows
			// are then appended at index getChildCount(), which places them after everything
			// inflated.
			inflate(getContext(), R.layout.home__dresser_account_view,hatBodyView);
			hatBodyView.addView(getDetailView(),hatBodyView.getChildCount(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		setHatBodyView(hatBodyView);
		
		// These ids belong to the account layout inside hatBodyView, and they are looked up from
		// this view only after setHatBodyView.
		UserFaceView userFaceView=(UserFaceView) findViewById(R.id.home__dresser_account_view_view__icon);
		userFaceView.setUser(mDresserDetail.getCustomPic().getUriS(), false);
		
		TextView nameTextView=(TextView)findViewById(R.id.home__dresser_account_view_view__name);
		nameTextView.setText(mDresserDetail.getNiceName());
		
		TextView signText=(TextView)findViewById(R.id.home__dresser_account_view_view__sign);
		signText.setText(mDresserDetail.getPhrase());
		
		TextView starTextView=(TextView)findViewById(R.id.home__dresser_account_view_view__xingzuo);
		starTextView.setText(mDresserDetail.getStar());
		
		SeviceLevelView levelView=(SeviceLevelView)findViewById(R.id.home__dresser_account_view_view__fuwu);
		levelView.setSeviceLevel(mDresserDetail.getServiceLevel());
		
		TextView jiedanTextView=(TextView)findViewById(R.id.home__dresser_account_view_view__jiedan);
		// Converted to a String because TextView.setText(int) would treat the number as a string
		// resource id.
		jiedanTextView.setText(Integer.toString(mDresserDetail.getOrderNum()));
		
		setAdapter(new MzListAdatper(){
			@Override
			public View getEmptyView(View v, ViewGroup parent) {
				return null;
			}
			@Override
			protected void onLoadMoreItems(int count) {
				// The page index is the item count divided by the page size. With mCountPerPage
				// still 1 and no items, the first request asks for page 0. Once the server reports
				// 10 per page and 20 items are loaded, the next request asks for page 2.
				LzStore.get().FetchUserServiceList(mDresserDetail.getUid(), "", "", "", getItemCount()/mCountPerPage, new LzStore.FetchServicesHandler() {
										
					@Override
					public void onFetchServicesOk(List<MzService> services, int countPerPage,
							boolean hasMore) {
						// The server's page size is stored before items are added, so the next
						// onLoadMoreItems computes its page from it.
						mCountPerPage=countPerPage;
						addMoreServices(services);
						notifyLoadingDone(hasMore);
					}
					
					@Override
					public void onFetchServicesError(String reason) {
						// An error adds no items and passes false, the same value as a final page.
						notifyLoadingDone(false);
					}
				});
			}
		});
		setOnItemClickListener(new HatGridView.OnItemClickListener() {
			@Override
			public void onItemClick(HatGridView parent, View view, int position) {
				ManagedContextBase context=ManagedContext.of(getContext());
				LzFrameFeature frame=context.queryFeature(LzFrameFeature.class);
				MzService mzService=(MzService) getAdapter().getItem(position);
				// The fetched service is given this dresser before the detail page opens, so
				// MzDetailController receives both through one object.
				mzService.setDresser(dresser);
				MzDetailController controller=new MzDetailController(context, mzService);
				frame.pushPageSmoothly(controller, null);
			}
		});
		
		// Called last, after the adapter and item listener are in place.
		refresh(true);
	}
	private View getDetailView(){
		// Inflated against this view so its XML layout params resolve, but it is not attached; the
		// caller adds it to hatBodyView.
		LinearLayout layout=(LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.home__dresser_detail_view, this,false);
		TextView introText=(TextView)layout.findViewById(R.id.home__dresser_detail_view__des);
		String des = mDresserDetail.getDescription();
		// TextUtils.isEmpty covers both null and the empty string, so either one shows the
		// fallback text.
		if (TextUtils.isEmpty(des)) {
			des = "暂无简介";
		}
		introText.setText(des);
		
		CustomItemView commentsView=new CustomItemView(getContext());
		commentsView.hideIconView();
		commentsView.setItemMoreNum(mDresserDetail.getCommentNum());
		commentsView.setItemText("顾客评论");
		commentsView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ManagedContextBase context=ManagedContext.of(getContext());
				LzFrameFeature frame=context.queryFeature(LzFrameFeature.class);
				
				// Opens the seller comments for this dresser, keyed by its uid.
				OrderCommentController controller=new OrderCommentController(context, CommentType.SELLER_COMMENT,mDresserDetail.getUid());
				frame.pushPageSmoothly(controller, null);
			}
		});
		layout.addView(commentsView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		CustomItemView blogsView=new CustomItemView(getContext());
		blogsView.hideIconView();
		
		blogsView.setItemText("Ta的动态");
		blogsView.setItemMoreNum(mDresserDetail.getBlogNum());
		blogsView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ManagedContextBase context=ManagedContext.of(getContext());
				LzFrameFeature frame=context.queryFeature(LzFrameFeature.class);
				
				CustomBlogController controller=new CustomBlogController(context, mDresserDetail.getUid());
				frame.pushPageSmoothly(controller,null);
			}
		});
		layout.addView(blogsView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		CustomItemView worksView=new CustomItemView(getContext());
		worksView.hideIconView();
		
		worksView.setItemText("Ta的作品");
		worksView.hideNumView();
		worksView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		layout.addView(worksView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}
	
    private void payAttention(final Dresser dresser,final View v) {
    	// The button is disabled first so repeated taps cannot start another follow request while
    	// one is pending, and every failure path turns it back on.
    	v.setEnabled(false);
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			public void onQueryAccountOk(Account account) {
				// The store call needs the account returned by the query, so it is nested inside
				// onQueryAccountOk.
				LzStore.get().ChangeGuanZhuStatus(account, dresser.getUid(), true, new LzStore.ChangeStatusHandler() {
					@Override
					public void onChangeStatusOk(String result) {
						// On success the icon is hidden with INVISIBLE rather than GONE, so it
						// keeps its space and the chat icon does not shift.
						v.setVisibility(View.INVISIBLE);
						Toast.makeText(getContext(), "成功关注", Toast.LENGTH_SHORT).show();	
					}
					
					@Override
					public void onChangeStatusError(String reason) {
						v.setEnabled(true);
						Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			public void onQueryAccountError(Account account, String reason) {
				v.setEnabled(true);
				Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
			}

		}, "");
	}
	
	/**
	 * Although it is declared last, this initializer runs right after super() and before the
	 * constructor body, so the first page computation already sees 1.
	 */
	private int mCountPerPage=1;

}
