/*
 * Holds the server endpoint paths as constants and one process-wide instance that chooses the base
 * URI. startup must run once before get. The constructor selects the online base and then lets a
 * non-empty system property replace it. setServerEnv can later switch between the test and online
 * bases, and the synchronized getters read the current choice under the same lock.
 */
package com.app.lezhur.domain.web;

import android.content.Context;
import android.text.TextUtils;

public class LzServerUriConfig {
	/**
	 * Codes stored by setServerEnv; any code other than TEST_SERVER selects the online base URI.
	 */
	private static final int ONLINE_SERVER = 1;
	private static final int TEST_SERVER = 2;

	/**
	 * A system property that, when set at start-up, gives the base URI of the server instead of
	 * the online one, e.g. http://127.0.0.1:8080/api.php/ for the stand-in in stubs/server.
	 */
	public static final String SERVER_PROPERTY = "lezhur.server";

	/**
	 * Endpoint paths, each starting with a slash; this class never joins them to the base URI
	 * itself.
	 */
	public static final String Banner = "/Home/home";
	public static final String HomeMine = "/Home/mine";
	public static final String HomeServicelist = "/Home/fuwulist";
	public static final String MzServiceList = "/Fuwu/fuwulist";
	public static final String UserServicelist = "/Fuwu/userfuwulist";
	public static final String MyServicelist = "/Fuwu/myfuwulist";
	public static final String MzServiceDetail = "/Fuwu/fuwu";
	public static final String CreateMzService = "/Fuwu/createfuwu";
	public static final String UpdateMzService = "/Fuwu/updatefuwu";
	public static final String UpdateMzServiceField = "/Fuwu/setfuwufield";
	public static final String UpdateMzServiceImg = "/Fuwu/setfuwuimage";

	public static final String BlogList = "/Blog/bloglist";
	public static final String UserBlogList = "/Blog/userbloglist";
	public static final String CreateBlog = "/Blog/createblog";

	public static final String DresserDetail = "/Worker/workerdetail";
	public static final String Dresser = "/Worker/workerlist";

	public static final String GuanZhu = "/Guanzhu/guanzhu";
	public static final String GuanZhuList = "/Guanzhu/guanzhulist";
	public static final String FenSiList = "/Guanzhu/fensilist";

	public static final String Like = "/Like/like";
	public static final String MyLikedList = "/Like/likedlist";
	public static final String MyLikeList = "/Like/likelist";

	public static final String CommentList = "/Comment/commentlist";
	public static final String CreateComment = "/Comment/createcomment";

	public static final String AccountLogin = "/User/login";
	public static final String AccountRegister = "/User/registerphone";
	public static final String AccountSetPortrait = "/User/setportrait";
	public static final String AccountResetUserInfo = "/User/setuserfield";
	public static final String AccountRongCloudToken = "/User/refreshrongcloudtoken";
	public static final String GetSmsChannel = "/Sms/smscodechannel";

	public static final String Const_all = "/Const/all";
	public static final String UpLoadImg = "/Uri/upload_image";

	public static final String Renzheng = "/Renzheng/saverenzheng";
	public static final String RenzhengInfo = "/Renzheng/renzheng";
	public static final String LastRenZheng = "/Renzheng/lastrenzheng";

	public static final String Orderlist = "/Order/orderlist";
	public static final String Createorder = "/Order/createorder";
	public static final String PrePayPingPP = "/Order/prepaypingpp";
	public static final String OrderRefresh = "/Order/order";
	public static final String OrderCustomDone = "/Order/customerdone";
	public static final String OrderSellerFirm = "/Order/sellerconfirm";
	public static final String OrderRefundApply = "/Order/refundapply";
	public static final String OrderRefundApproved = "/Order/refundapproved";
	public static final String OrderCommentList = "/Ordercomment/ordercommentlist";
	public static final String CouponList = "/Coupon/couponlist";

	public static final String AlbumAddImg = "/Album/addimage";
	public static final String album_deleteimage = "/Album/deleteimage";
	public static final String album_deleteimages = "/Album/deleteimages";

	
	public static final String MessageList = "/Message/messagelist";
	public static final String deletemessage = "/Message/deletemessage";
	
	public static final String UmengTokenPush = "/Push/setpush";

	public static final String SetCityId = "/User/setcityid";

	public static final String RongCloudUser = "/User/userrongcloud";

	public static final String WalletList = "/Wallet/walletlist";
	public static final String WalletTiXian = "/Wallet/tixianapply";
	public static final String WalletSum = "/Wallet/walletsum";
	
	public static final String SendSmsCode = "/Sms/createsmscode";
	
	public static final String ResetPassword = "/Sms/resetpassword";
	public static final String ResetPasswordMob = "/Sms/resetpasswordmob";
	/**
	 * Set by startup; the asserts below run only when assertions are enabled, so without them get
	 * returns null if startup has not run.
	 */
	private static LzServerUriConfig mSingleton = null;

	public static void startup(Context context) {
		// With assertions off, a second call replaces the instance and loses any environment
		// chosen on the old one.
		assert (mSingleton == null);
		mSingleton = new LzServerUriConfig();
	}

	public static LzServerUriConfig get() {
		assert (mSingleton != null);
		return mSingleton;
	}

	/**
	 * The property is read after setServerEnv so that it overrides the online base; isOnlineServer
	 * still returns true then, because only mBaseUri changes.
	 */
	private LzServerUriConfig() {
		setServerEnv(ONLINE_SERVER);
		String server = System.getProperty(SERVER_PROPERTY);
		if (!TextUtils.isEmpty(server)) {
			mBaseUri = server;
		}
	}

	private int mOnlineServer = ONLINE_SERVER;

	public synchronized boolean isOnlineServer() {
		return mOnlineServer == ONLINE_SERVER;
	}

	/**
	 * The code is stored before the switch, so an unknown code such as 3 selects the online URI
	 * while isOnlineServer returns false.
	 */
	public synchronized void setServerEnv(int env) {
		mOnlineServer = env;
		switch (mOnlineServer) {
		case TEST_SERVER:
			mBaseUri = "https://test.server.example/api.php/";
			break;
		case ONLINE_SERVER:
		default:
			mBaseUri = "https://online.server.example/api.php/";
			break;
		}
	}

	/**
	 * Field initializers run before the constructor body wherever they appear in the source, so
	 * this null is always overwritten during construction.
	 */
	private String mBaseUri = null;

	/**
	 * Synchronized with setServerEnv, so a reader on another thread sees the base from the latest
	 * completed switch.
	 */
	public synchronized String getBaseUri() {
		return mBaseUri;
	}
}
