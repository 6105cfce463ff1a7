package com.app.lezhur.domain.web;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;

import com.app.core.webservices.WebQueryResult;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountDetail;
import com.app.lezhur.constitem.ConstItem;
import com.app.lezhur.domain.AlbumImage;
import com.app.lezhur.domain.AuthenticatedInfo;
import com.app.lezhur.domain.Blog;
import com.app.lezhur.domain.Comment;
import com.app.lezhur.domain.Coupon;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.DresserDetail;
import com.app.lezhur.domain.HomeBanner;
import com.app.lezhur.domain.HomeMineBean;
import com.app.lezhur.domain.Message;
import com.app.lezhur.domain.MzOrders;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.MzServiceDetail;
import com.app.lezhur.domain.Order;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.TradeDetail;
import com.app.lezhur.domain.WalletSum;
import com.app.lezhur.domain.web.PostResponseHandler.PostRequestCallBack;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

//正象本地数据库一样，为远程的web保存定义一个拟本地对象, 它的物理数据存在远程服务器上。
public class LzStore {
    /**
     * Holds the one instance handed out by get. It stays null until startup assigns it, and
     * nothing in this class clears it again.
     */
    protected static LzStore mSingleton = null;

    /**
     * The HTTP client used by this store and exposed through getHttpClient. It is final, so the
     * per-request context wrapping and the cookie store set up in the constructor apply to every
     * request it ever sends.
     */
    final private AsyncHttpClient mHttp;
    /**
     * Static, so cookies received by any LzStore instance are seen by every later one. It is
     * created lazily by the first constructor call and is never replaced afterwards.
     */
    static PersistentCookieStore s_myCookieStore;

    /**
     * Protected so that instances come from startup, or from a subclass. The Context is used only
     * when the shared cookie store does not yet exist.
     */
    protected LzStore(Context context) {
        // The client keeps one HttpContext for all its requests, and a request writes its
        // connection there while it runs: concurrent requests then took each other's, already
        // released ("Connection has been shut down"). Each request gets a context of its own over
        // the shared one, which keeps the cookie store.
        mHttp = new AsyncHttpClient() {
            // The parent context is the client's shared one. Reads from the new child context fall
            // back to that parent, which is how the cookie store stays visible, while attributes
            // written during one request stay on that request's own child context.
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                    HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                    Context context) {
                // Every argument except the context is passed through untouched, so timeouts,
                // headers and the response handler behave exactly as in the stock client.
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                        contentType, responseHandler, context);
            }
        };

        // Only the first construction creates the store. A later LzStore built with a different
        // Context reuses the existing store, and that new Context is ignored for cookies.
        if (s_myCookieStore == null) {
            s_myCookieStore = new PersistentCookieStore(context);
        }
        // Setting the store on the client puts it in the client's shared context, which each
        // per-request child context reads through. If this call were removed, requests would carry
        // no persisted cookies.
        mHttp.setCookieStore(s_myCookieStore);
    }

    /**
     * Must be called once, on the main thread, before any call to get. Both assert statements only
     * take effect when Java assertions are enabled; otherwise a second call simply replaces the
     * singleton with a new instance over the same static cookie store.
     */
    public static void startup(Context ctx) {
        assert (Thread.currentThread() == Looper.getMainLooper().getThread());
        assert (mSingleton == null);

        mSingleton = new LzStore(ctx);
    }

    /**
     * Returns whatever startup stored. If startup never ran and assertions are off, this returns
     * null, and the caller's first method call on it throws NullPointerException.
     */
    public static LzStore get() {
        assert (mSingleton != null);
        return mSingleton;
    }

    /**
     * Hands out the shared client. Requests sent through it directly still get their own child
     * context and the shared cookie store, because the override lives on the client itself.
     */
    public AsyncHttpClient getHttpClient() {
        return mHttp;
    }

    /**
     * Callback pair used only by FetchHomeBanner. The Error message is either the server's status
     * message or the fixed text "网络连接失败" ("network connection failed") when issuing the request
     * throws.
     */
    public interface FetchHomeBannerHandler {
        void onFetchHomeBannerOk(HomeBanner banner);

        void onFetchHomeBannerError(String message);
    }

    /**
     * Sessionless path. The request is started here and the outcome arrives later through the
     * PostRequestCallBack, so this method returns before the handler is called unless the call
     * throws.
     */
    public void FetchHomeBanner(final FetchHomeBannerHandler handler) {
        LzWebService ws = new LzWebService(null); // 绕过会话层
        try {
            // The anonymous callback captures handler, which is why the parameter is final.
            ws.getHomeBanner(new PostRequestCallBack<HomeBanner>() {
                @Override
                public void onPostRequestFinished(WebQueryResult<HomeBanner> result) {
                    // Only status 0 counts as success. Any other code, positive or negative, is
                    // passed on as an error with the server's message; for example, a result with
                    // mStatusCode 2 and mStatusMessage "x" calls onFetchHomeBannerError("x").
                    if (result.mStatusCode != 0) {
                        handler.onFetchHomeBannerError(result.mStatusMessage);
                    } else {
                        handler.onFetchHomeBannerOk(result.mValue);
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while the request is being issued. Failures
            // reported later arrive through onPostRequestFinished with a non-zero status instead.
            handler.onFetchHomeBannerError("网络连接失败");
        }
    }

    /**
     * Paged-list callback. pageItemCount and hasMoreData are copied straight from the
     * WebQueryResult, so the caller decides whether to request the next page from hasMoreData.
     */
    public interface FetchMzServicesHandler {
        void onFetchMzServicesOk(List<MzService> services, int pageItemCount, boolean hasMoreData);

        void onFetchMzServicesError(String message);
    }

    /**
     * startPos is forwarded unchanged; the caller advances it between pages, for example by adding
     * the number of items already received.
     */
    public void FetchHomeMzServiceList(final int startPos, final FetchMzServicesHandler handler) {
        LzWebService ws = new LzWebService(null); // 绕过会话层
        try {
            ws.getHomeMzServiceList(startPos, new PostRequestCallBack<List<MzService>>() {

                @Override
                public void onPostRequestFinished(WebQueryResult<List<MzService>> result) {
                    if (result.mStatusCode != 0) {
                        handler.onFetchMzServicesError(result.mStatusMessage);
                    } else {
                        // All three values come from the same result object, so the list and its
                        // paging flags always describe the same response.
                        handler.onFetchMzServicesOk(result.mValue, result.mPageItemCount, result.mHasMoreData);
                    }
                }
            });
        } catch (Exception e) {
            // Gives the same fixed network-failure text as the other sessionless methods, unlike
            // FetchMzServiceList, which reports an empty string when its session fails.
            handler.onFetchMzServicesError("网络连接失败");
        }
    }

    /**
     * First of the session-based methods. The anonymous LzWebSession keeps the result in its own
     * field between the try and success steps, so each call to this method uses a fresh session
     * and nothing is shared between concurrent fetches.
     */
    public void FetchMzServiceList(final String type, final String sort, final String orderBy,
                                   final int startPos, final FetchMzServicesHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            // Starts as null and is assigned only in onSessionTry. onSessionSucceeded reads it
            // without a null check, so it relies on onSessionTry having completed and stored a
            // result.
            private WebQueryResult<List<MzService>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                // Built with this session and no login name or token, so the listing is requested
                // without account credentials.
                LzWebService ws = new LzWebService(this);
                // In this path the service returns the result directly, unlike the callback used
                // in the sessionless methods.
                mResult = ws.getMzServiceList(type, sort, orderBy,
                        startPos);
            }

            @Override
            protected void onSessionSucceeded() {
                // The server's status message is handed over as-is, with no translation or
                // fallback text.
                if (mResult.mStatusCode != 0) {
                    handler.onFetchMzServicesError(mResult.mStatusMessage);
                } else {
                    handler.onFetchMzServicesOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                // An empty message reaches the handler here, so UI code that shows the message
                // needs its own text for this case.
                handler.onFetchMzServicesError("");
            }
        };
        // Nothing runs until open is called, and it must come after the anonymous subclass is
        // fully built, which is why it is the last statement.
        lzSession.open();
    }

    /**
     * Same shape as FetchMzServicesHandler but a separate type. It is used by the per-user,
     * personal and liked service lists.
     */
    public interface FetchServicesHandler {
        void onFetchServicesOk(List<MzService> services, int pageItemCount, boolean hasMoreData);

        void onFetchServicesError(String message);
    }

    /**
     * uid selects whose services are listed, and the request carries no credentials. filter,
     * sortBy, sortOrder and startPos are forwarded unchanged to getUerServiceList.
     */
    public void FetchUserServiceList(final String uid, final String filter,
                                     final String sortBy, final String sortOrder, final int startPos,
                                     final FetchServicesHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<MzService>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                // All five arguments are captured finals, read when the session runs rather than
                // when this method was called; because they are final and the Strings are
                // immutable, the values are the same.
                mResult = ws.getUerServiceList(uid, filter, sortBy, sortOrder, startPos);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchServicesError(mResult.mStatusMessage);
                } else {
                    handler.onFetchServicesOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Empty message on session failure, matching FetchUserServiceList's sibling
                // methods.
                handler.onFetchServicesError("");
            }
        };
        lzSession.open();
    }

    /**
     * Lists the logged-in account's own services. The account is dereferenced inside onSessionTry,
     * so a null account throws there when the session runs rather than at this call.
     */
    public void FetchPersoanlServiceList(final Account account, final String filter,
                                         final int startPos, final FetchServicesHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<MzService>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                // The login name and token are read from the account when the session runs, so a
                // token refreshed between this call and open's work is the one that gets sent.
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                // No uid is sent; the server can only tell whose list this is from the credentials
                // given to the service.
                mResult = ws.getPersonalServiceList(filter, startPos);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchServicesError(mResult.mStatusMessage);
                } else {
                    handler.onFetchServicesOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchServicesError("");
            }
        };
        lzSession.open();
    }

    /**
     * Shared by the nearby dresser list, the liked dressers, and both follow lists.
     */
    public interface FetchDressersHandler {
        void onFetchDresserOk(List<Dresser> dressers, int pageItemCount, boolean hasMoreData);

        void onFetchDresserError(String message);
    }

    /**
     * Only handler is final because it alone is captured by the anonymous callback; the other
     * arguments are consumed synchronously by getDresserList.
     */
    public void FetchDresserList(String sortBy, String sortOrder, String xingzuo,
                                 double Latitude, double Longitude, int pageIndex, final FetchDressersHandler handler) {
        LzWebService ws = new LzWebService(null); // 绕过会话层
        try {
            // Latitude and Longitude are forwarded as given, with no range check here, next to the
            // sort and filter strings and the page index.
            ws.getDresserList(sortBy, sortOrder, xingzuo, Latitude, Longitude,
                    pageIndex, new PostRequestCallBack<List<Dresser>>() {
                        @Override
                        public void onPostRequestFinished(WebQueryResult<List<Dresser>> result) {
                            if (result.mStatusCode != 0) {
                                handler.onFetchDresserError(result.mStatusMessage);
                            } else {
                                handler.onFetchDresserOk(result.mValue, result.mPageItemCount,
                                        result.mHasMoreData);
                            }
                        }
                    });
        } catch (Exception e) {
            // Same fallback text as the other sessionless methods when issuing the request throws.
            handler.onFetchDresserError("网络连接失败");
        }
    }

    /**
     * Paged blog list callback, used both for the logged-in account's list and for another user's
     * list.
     */
    public interface FetchBlogsHandler {
        void onFetchBlogsOk(List<Blog> blogs, int pageItemCount, boolean hasMoreData);

        void onFetchBlogsError(String message);
    }

    /**
     * Credentialed variant: type and pageIndex are forwarded, and the account's login name and
     * token are read inside onSessionTry.
     */
    public void FetchBlogList(final Account account, final String type, final int pageIndex,
                              final FetchBlogsHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Blog>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getBlogList(type, pageIndex);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchBlogsError(mResult.mStatusMessage);
                } else {
                    handler.onFetchBlogsOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchBlogsError("");
            }
        };
        lzSession.open();
    }

    /**
     * Anonymous variant for another user's blogs. Only uid and pageIndex are sent, so it works
     * without a logged-in account.
     */
    public void FetchUserBlogList(final String uid, final int pageIndex,
                                  final FetchBlogsHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Blog>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                mResult = ws.getUserBlogList(uid, pageIndex);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchBlogsError(mResult.mStatusMessage);
                } else {
                    handler.onFetchBlogsOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchBlogsError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the Comment object built from the server's reply.
     */
    public interface CreateCommentHandler {
        void onCreateCommentOk(Comment comment);

        void onCreateCommentError(String message);
    }

    /**
     * type and id select what is commented on, and receiverId, text and rating are forwarded
     * unchanged. No range check on rating happens here, so any int reaches the service.
     */
    public void CreateComments(final Account account, final String type, final String id,
                               final String receiverId, final String text, final int rating,
                               final CreateCommentHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Comment> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.createComments(type, id, receiverId, text, rating);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onCreateCommentError(mResult.mStatusMessage);
                } else {
                    handler.onCreateCommentOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Session failure here reports the literal text "onSessionFailed" instead of an
                // empty string, so handlers receive different failure messages depending on which
                // method they were passed to.
                handler.onCreateCommentError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Shared by FetchComments and FetchOrderComments, so both deliver the same paging values.
     */
    public interface FetchCommentsHandler {
        void onFetchCommentsOk(List<Comment> comments, int pageItemCount, boolean hasMoreData);

        void onFetchCommentsError(String message);
    }

    /**
     * Reading comments does not use an account; type and id select the target and start is the
     * paging offset.
     */
    public void FetchComments(final String type, final String id, final int start,
                              final FetchCommentsHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Comment>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                // Built without login name or token, so the request carries only the shared
                // cookies and no account credentials.
                LzWebService ws = new LzWebService(this); // 评论不需要登录
                mResult = ws.getComments(type, id, start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchCommentsError(mResult.mStatusMessage);
                } else {
                    handler.onFetchCommentsOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchCommentsError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Four ids and the page value pi are forwarded as given, and none of them is checked for null
     * or emptiness here.
     */
    public void FetchOrderComments(final String orderId, final String serviceId,
                                   final String customerId, final String sellerId, final int pi,
                                   final FetchCommentsHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Comment>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this); // 评论不需要登录
                mResult = ws.getOrderComments(orderId, serviceId, customerId, sellerId, pi);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchCommentsError(mResult.mStatusMessage);
                } else {
                    handler.onFetchCommentsOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchCommentsError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Liked dressers for the given account; start is forwarded as the paging position.
     */
    public void FetchLikeDressers(final Account account, final int start,
                                  final FetchDressersHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Dresser>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                // Only start is passed, so which account's list comes back depends only on the
                // credentials bound to the service.
                mResult = ws.getLikeDressersList(start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchDresserError(mResult.mStatusMessage);
                } else {
                    handler.onFetchDresserOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchDresserError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Delivers through FetchServicesHandler rather than FetchMzServicesHandler, although the list
     * type is the same.
     */
    public void FetchLikeMzServiceList(final Account account, final int start,
                                       final FetchServicesHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<MzService>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getLikeMzServiceList(start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchServicesError(mResult.mStatusMessage);
                } else {
                    handler.onFetchServicesOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchServicesError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * The account supplies the credentials while uid names the user whose list is fetched, so the
     * two can differ.
     */
    public void FetchUserFenSiList(final Account account, final String uid, final int start,
                                   final FetchDressersHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Dresser>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getUserFenSiList(uid, start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchDresserError(mResult.mStatusMessage);
                } else {
                    handler.onFetchDresserOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchDresserError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Same structure as FetchUserFenSiList with getUserGuanZhuList; uid and start are forwarded
     * unchanged.
     */
    public void FetchUserGuanZhuList(final Account account, final String uid, final int start,
                                     final FetchDressersHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Dresser>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getUserGuanZhuList(uid, start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchDresserError(mResult.mStatusMessage);
                } else {
                    handler.onFetchDresserOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchDresserError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Paged message list callback; its error parameter is also named message, but it carries error
     * text, not a Message.
     */
    public interface FetchMessagesHandler {
        void onFetchMessagesOk(List<Message> messages, int pageItemCount, boolean hasMoreData);

        void onFetchMessagesError(String message);
    }

    /**
     * Credentialed fetch of the account's messages, starting at start.
     */
    public void FetchMessageList(final Account account, final int start,
                                 final FetchMessagesHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Message>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.fetchMessageList(start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchMessagesError(mResult.mStatusMessage);
                } else {
                    handler.onFetchMessagesOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchMessagesError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Paged coupon list callback used only by FetchCouponList.
     */
    public interface FetchCouponHandler {
        void onFetchCouponOk(List<Coupon> coupons, int pageItemCount, boolean hasMoreData);

        void onFetchCouponError(String message);
    }

    /**
     * Same session pattern, with fetchCouponList and the account's credentials.
     */
    public void FetchCouponList(final Account account, final int start,
                                final FetchCouponHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Coupon>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.fetchCouponList(start);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchCouponError(mResult.mStatusMessage);
                } else {
                    handler.onFetchCouponOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchCouponError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the Order returned by the server after creation.
     */
    public interface CreateOrederHandler {
        void onCreateOrderOk(Order order);

        void onCreateOrderError(String message);
    }

    /**
     * orders is passed to createOrder as given; this method does not inspect or copy it, so
     * changes the caller makes to it before the session runs are what get sent.
     */
    public void CreateOrder(final Account account, final MzOrders orders,
                            final CreateOrederHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            // Starts as an empty WebQueryResult rather than null, but onSessionTry replaces it
            // with the service's return value before onSessionSucceeded reads it.
            private WebQueryResult<Order> mResult = new WebQueryResult<Order>();

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.createOrder(orders);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onCreateOrderError(mResult.mStatusMessage);
                } else {
                    handler.onCreateOrderOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onCreateOrderError("onSessionFailed");
            }
        };
        // Starting the session is the only action; the order result comes back through the
        // handler.
        lzSession.open();
    }

    /**
     * Ok receives the payment data as a single String, as returned by the service.
     */
    public interface PrePayPingppHandler {
        void onPrePayPingppOk(String payment);

        void onPrePayPingppError(String message);
    }

    /**
     * OrderId and cannel are forwarded to prePayPingpp as given, with no check on which values are
     * accepted.
     */
    public void PrePayPingpp(final Account account, final String OrderId, final String cannel,
                             final PrePayPingppHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            // Initialised like CreateOrder's result field and likewise overwritten in
            // onSessionTry.
            private WebQueryResult<String> mResult = new WebQueryResult<String>();

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.prePayPingpp(OrderId, cannel);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onPrePayPingppError(mResult.mStatusMessage);
                } else {
                    handler.onPrePayPingppOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onPrePayPingppError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives an array rather than a List, straight from the result's value.
     */
    public interface FetchConstItemsHandler {
        void onFetchConstItemsOk(ConstItem[] items);

        void onFetchConstItemsError(String message);
    }

    /**
     * Takes no arguments and sends no credentials. Each call starts a new session, and nothing
     * here caches the items between calls.
     */
    public void FetchConstItems(final FetchConstItemsHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<ConstItem[]> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                // getConstItems takes no parameters, so the result depends only on the server
                // side.
                mResult = ws.getConstItems();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchConstItemsError(mResult.mStatusMessage);
                } else {
                    handler.onFetchConstItemsOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchConstItemsError("");
            }
        };
        lzSession.open();
    }

    /**
     * Single-object callback used only by FetchDresserDetail.
     */
    public interface FetchDresserDetailHandler {
        void onFetchDresserDetailOk(DresserDetail dresserDetail);

        void onFetchDresserDetailError(String message);
    }

    /**
     * Anonymous detail lookup: only uid is sent.
     */
    public void FetchDresserDetail(final String uid,
                                   final FetchDresserDetailHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<DresserDetail> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                mResult = ws.getDresserDetail(uid);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchDresserDetailError(mResult.mStatusMessage);
                } else {
                    handler.onFetchDresserDetailOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Session failure yields an empty error message.
                handler.onFetchDresserDetailError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the service's String value unchanged.
     */
    public interface SetCityHandler {
        void onSetCityOk(String result);

        void onSetCityError(String message);
    }

    /**
     * Sessionless like FetchHomeBanner; cityId is sent without credentials, and the outcome
     * arrives through the callback.
     */
    public void SetCity(final String cityId, final SetCityHandler handler) {
        LzWebService ws = new LzWebService(null); // 绕过会话层
        try {
            ws.setCity(cityId, new PostRequestCallBack<String>() {
                @Override
                public void onPostRequestFinished(WebQueryResult<String> result) {
                    if (result.mStatusCode != 0) {
                        handler.onSetCityError(result.mStatusMessage);
                    } else {
                        handler.onSetCityOk(result.mValue);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when issuing setCity throws; later failures come back through the
            // callback with a non-zero status.
            handler.onSetCityError("网络连接失败");
        }
    }

    /**
     * Single-object callback used only by FetchHomeMineBean.
     */
    public interface FetchHomeMineBeanHandler {
        void onFetchHomeMineBeanOk(HomeMineBean homeMineBean);

        void onFetchHomeMineBeanError(String message);
    }

    /**
     * Credentialed fetch with no other arguments; the account decides whose data comes back.
     */
    public void FetchHomeMineBean(final Account account,
                                  final FetchHomeMineBeanHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<HomeMineBean> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.fetchHomeMineBean();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchHomeMineBeanError(mResult.mStatusMessage);
                } else {
                    handler.onFetchHomeMineBeanOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchHomeMineBeanError("");
            }
        };
        lzSession.open();
    }

    /**
     * Shared by doOrderRefund, setOrderRefundApproved, setOrderCustomDone, setOrderSellerfirm and
     * RefreshOrder. Each delivers the Order value returned by its call.
     */
    public interface RefreshOrderHandler {
        void onRefreshOrderOk(Order order);

        void onRefreshOrderError(String message);
    }

    /**
     * reason and reasonText, and type and typeText, are sent as separate pairs; this method does
     * not check that the two members of each pair agree.
     */
    public void doOrderRefund(final Account account, final String orderDigest,
                              final String reason, final String reasonText,
                              final String type, final String typeText,
                              final RefreshOrderHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Order> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                // orderDigest identifies the order in this and the four following order methods.
                mResult = ws.doOrderRefund(orderDigest, reason, reasonText, type, typeText);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onRefreshOrderError(mResult.mStatusMessage);
                } else {
                    handler.onRefreshOrderOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onRefreshOrderError("");
            }
        };
        lzSession.open();
    }

    /**
     * Only orderDigest is sent besides the credentials; the returned Order reaches
     * onRefreshOrderOk.
     */
    public void setOrderRefundApproved(final Account account, final String orderDigest,
                                       final RefreshOrderHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Order> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.setOrderRefundApproved(orderDigest);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onRefreshOrderError(mResult.mStatusMessage);
                } else {
                    handler.onRefreshOrderOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onRefreshOrderError("");
            }
        };
        lzSession.open();
    }

    /**
     * Same shape as setOrderRefundApproved, calling setOrderCustomDone.
     */
    public void setOrderCustomDone(final Account account, final String orderDigest,
                                   final RefreshOrderHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Order> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.setOrderCustomDone(orderDigest);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onRefreshOrderError(mResult.mStatusMessage);
                } else {
                    handler.onRefreshOrderOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onRefreshOrderError("");
            }
        };
        lzSession.open();
    }

    /**
     * Same shape again, calling setOrderSellerfirm with the order digest.
     */
    public void setOrderSellerfirm(final Account account, final String orderDigest,
                                   final RefreshOrderHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Order> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.setOrderSellerfirm(orderDigest);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onRefreshOrderError(mResult.mStatusMessage);
                } else {
                    handler.onRefreshOrderOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onRefreshOrderError("");
            }
        };
        lzSession.open();
    }

    /**
     * Fetches the current state of one order; the handler gets the Order from the reply.
     */
    public void RefreshOrder(final Account account, final String orderDigest,
                             final RefreshOrderHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Order> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.refreshOrder(orderDigest);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onRefreshOrderError(mResult.mStatusMessage);
                } else {
                    handler.onRefreshOrderOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onRefreshOrderError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the service's String result unchanged.
     */
    public interface TiXianHandler {
        void onTiXianOk(String result);

        void onTiXianError(String message);
    }

    /**
     * money is a String and is forwarded without parsing, so no numeric or range check happens
     * before the request.
     */
    public void ToTixian(final Account account, final String alipay,
                         final String username, final String money,
                         final TiXianHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService lws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                // alipay, username and money go to toTixian in that order, matching the method's
                // parameter order.
                mResult = lws.toTixian(alipay, username, money);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onTiXianError(mResult.mStatusMessage);
                } else {
                    handler.onTiXianOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onTiXianError("");
            }
        };
        lzSession.open();
    }

    /**
     * Single-object callback used only by FetchWalletSum.
     */
    public interface FetchWalletSumHandler {
        void onFetchWalletSumOk(WalletSum walletSum);

        void onFetchWalletSumError(String message);
    }

    /**
     * Credentialed fetch with no other arguments.
     */
    public void FetchWalletSum(final Account account,
                               final FetchWalletSumHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<WalletSum> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.fetchWalletSum();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchWalletSumError(mResult.mStatusMessage);
                } else {
                    handler.onFetchWalletSumOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchWalletSumError("");
            }
        };
        lzSession.open();
    }

    /**
     * Single-object callback used only by FetchMzServiceDeatil.
     */
    public interface FetchMzServiceDetailHandler {
        void onFetchMzServiceDetailOk(MzServiceDetail detail);

        void onFetchMzServiceDetailError(String message);
    }

    /**
     * account may be null here: the service is then built with empty login name and token instead
     * of throwing.
     */
    public void FetchMzServiceDeatil(final Account account,
                                     final String serviceId,
                                     final FetchMzServiceDetailHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<MzServiceDetail> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                // Example: with account null, both the login name and the token become "", and the
                // detail request goes out with empty credentials.
                LzWebService ws = new LzWebService(
                        this,
                        account == null ? "" : account.getLoginName(),
                        account == null ? "" : account.getLoginToken());
                mResult = ws.getMzServiceDeatil(serviceId);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchMzServiceDetailError(mResult.mStatusMessage);
                } else {
                    handler.onFetchMzServiceDetailOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchMzServiceDetailError("");
            }
        };
        lzSession.open();
    }

    /**
     * Shared by updateMzService, updateMzServiceFiled and updateMzServiceAlbumImage, each of which
     * delivers the MzService returned by the server.
     */
    public interface UpdateMzServiceHandler {
        void onUpdateMzServiceOk(MzService services);

        void onUpdateMzServiceError(String message);
    }

    /**
     * isNew and serviceId are both forwarded, and this method does not check that they agree.
     * price is a float and hours an int, passed without validation.
     */
    public void updateMzService(final Account account, final boolean isNew,
                                final String categoryId, final String title, final String desc,
                                final float price, final int hours, final String brandId,
                                final String tags, final String serviceId,
                                final UpdateMzServiceHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<MzService> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(
                        this,
                        account.getLoginName(),
                        account.getLoginToken());
                // Nine values go to the service in one call, in the same order as this method's
                // parameters after account.
                mResult = ws.updateMzService(isNew,
                        categoryId, title, desc, price, hours, brandId, tags, serviceId);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onUpdateMzServiceError(mResult.mStatusMessage);
                } else {
                    handler.onUpdateMzServiceOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Session failure gives an empty message here, while updateMzServiceFiled reports
                // network-failure text.
                handler.onUpdateMzServiceError("");
            }
        };
        lzSession.open();
    }

    /**
     * Paged order list callback used only by FetchUserOrders.
     */
    public interface FetchUserOrdersHandler {
        void onFetchUserOrdersOk(List<Order> orders, int pageItemCount, boolean hasMoreData);

        void onFetchUserOrdersError(String message);
    }

    /**
     * filter and pageIndex are forwarded; the account decides whose orders come back.
     */
    public void FetchUserOrders(final Account account, final String filter,
                                final int pageIndex, final FetchUserOrdersHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<Order>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getUserOrders(filter, pageIndex);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchUserOrdersError(mResult.mStatusMessage);
                } else {
                    handler.onFetchUserOrdersOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchUserOrdersError("");
            }
        };
        lzSession.open();
    }

    /**
     * Paged callback used only by FetchTradeDetailList.
     */
    public interface FetchTradeDetailHandler {
        void onFetchTradeDetailOk(List<TradeDetail> tradeDetails, int pageItemCount, boolean hasMoreData);

        void onFetchTradeDetailError(String message);
    }

    /**
     * Only pageIndex is sent besides the credentials.
     */
    public void FetchTradeDetailList(final Account account, final int pageIndex, final FetchTradeDetailHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<List<TradeDetail>> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getTradeDetailList(pageIndex);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchTradeDetailError(mResult.mStatusMessage);
                } else {
                    handler.onFetchTradeDetailOk(mResult.mValue, mResult.mPageItemCount,
                            mResult.mHasMoreData);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchTradeDetailError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives a Dresser, the object type returned by setAccountPortrait.
     */
    public interface SetPortraitHandler {
        void onSetPortraitOk(Dresser result);

        void onSetPortraitError(String message);
    }

    /**
     * imgKey is sent as given.
     */
    public void SetAccountPortrait(final Account account, final String imgKey,
                                   final SetPortraitHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Dresser> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.setAccountPortrait(imgKey);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onSetPortraitError(mResult.mStatusMessage);
                } else {
                    handler.onSetPortraitOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Unlike most session methods, failure here reports the network-failure text
                // "网络连接失败".
                handler.onSetPortraitError("网络连接失败");
            }
        };
        lzSession.open();
    }

    /**
     * Shared by FetchLastAuthenticatedInfo, FetchAuthenticatedInfo and the sessionless
     * toBeAuthenticated.
     */
    public interface AuthenticatedHandler {
        void onAuthenticatedOk(AuthenticatedInfo info);

        void onAuthenticatedError(String message);
    }

    /**
     * Differs from FetchAuthenticatedInfo only in calling getLastAuthenticatedInfo.
     */
    public void FetchLastAuthenticatedInfo(final Account account, final AuthenticatedHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<AuthenticatedInfo> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getLastAuthenticatedInfo();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onAuthenticatedError(mResult.mStatusMessage);
                } else {
                    handler.onAuthenticatedOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onAuthenticatedError("网络连接失败");
            }
        };
        lzSession.open();
    }

    /**
     * Same session shape, calling getAuthenticatedInfo; failure reports the network-failure text.
     */
    public void FetchAuthenticatedInfo(final Account account, final AuthenticatedHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<AuthenticatedInfo> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.getAuthenticatedInfo();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onAuthenticatedError(mResult.mStatusMessage);
                } else {
                    handler.onAuthenticatedOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onAuthenticatedError("网络连接失败");
            }
        };
        lzSession.open();
    }

    /**
     * The success value is a String array read by position: element 3 must be JSON text for
     * AccountDetail, and elements 0 to 2 go to onAccountRegisterOk in order.
     */
    public void accountRegister(final String phone, final String pwd, final Account.AccountRegisterListener handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String[]> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                // No credentials, since the account is being created; phone and pwd are forwarded
                // as given.
                LzWebService ls = new LzWebService(this);
                mResult = ls.register(phone, pwd);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onAccountRegisterError(mResult.mStatusMessage);
                } else {
                    try {
                        // Any exception while parsing is caught below: a value with fewer than
                        // four elements, a null value, or invalid JSON in element 3 all end in
                        // "detail error" even though the server reported success.
                        AccountDetail ad = new AccountDetail(new JSONObject(
                                mResult.mValue[3]));
                        // Ok is called only after the detail parsed, so a handler never receives
                        // registration data without its AccountDetail.
                        handler.onAccountRegisterOk(mResult.mValue[0],
                                mResult.mValue[1], mResult.mValue[2], ad);
                    } catch (Exception e) {
                        handler.onAccountRegisterError("detail error");
                    }

                }
            }

            @Override
            protected void onSessionFailed() {
                // Session failure reports the network-failure text, not an empty string.
                handler.onAccountRegisterError("网络连接失败");
            }
        };
        lzSession.open();
    }

    /**
     * Error is declared before Ok here, the reverse of the other handlers; implementers must still
     * provide both.
     */
    public interface SetUmengPushTokenHandler {
        void onSetUmengPushTokenError(String message);

        void onSetUmengPushTokenOk(String result);
    }

    /**
     * token is forwarded as given, together with the account's credentials.
     */
    public void SetUmengPushToken(final Account account, final String token,
                                  final SetUmengPushTokenHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ls = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ls.setUmengPushToken(token);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onSetUmengPushTokenError(mResult.mStatusMessage);
                } else {
                    handler.onSetUmengPushTokenOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onSetUmengPushTokenError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives a Dresser describing the user looked up by uid.
     */
    public interface FetchRongCloudUserHandler {
        void onFetchRongCloudUserOk(Dresser dresser);

        void onFetchRongCloudUserError(String message);
    }

    /**
     * Anonymous lookup: only uid is sent.
     */
    public void FetchRongCloudUser(final String uid,
                                   final FetchRongCloudUserHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Dresser> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                mResult = ws.getRongCloudUser(uid);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchRongCloudUserError(mResult.mStatusMessage);
                } else {
                    handler.onFetchRongCloudUserOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchRongCloudUserError("");
            }
        };
        lzSession.open();
    }

    public interface FetchRongCloudTokenHandler {
        void onFetchRongCloudTokenOk(String token);

        void onFetchRongCloudTokenError(String message);
    }

    /**
     * Like FetchMzServiceDeatil, a null account is allowed and sends empty login name and token.
     */
    public void fetchRongCloudToken(final Account account,
                                    final FetchRongCloudTokenHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(
                        this,
                        account == null ? "" : account.getLoginName(),
                        account == null ? "" : account.getLoginToken());

                // getRongCloudToken takes no arguments, so which token comes back depends only on
                // the credentials.
                mResult = ws.getRongCloudToken();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchRongCloudTokenError(mResult.mStatusMessage);
                } else {
                    handler.onFetchRongCloudTokenOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchRongCloudTokenError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the channel as a String.
     */
    public interface FetchSmsChannelHandler {
        void onFetchSmsChannelOk(String channel);

        void onFetchSmsChannelError(String message);
    }

    /**
     * No arguments and no credentials.
     */
    public void FetchSmsChannel(final FetchSmsChannelHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                mResult = ws.getSmsChannel();
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchSmsChannelError(mResult.mStatusMessage);
                } else {
                    handler.onFetchSmsChannelOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchSmsChannelError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the String value from the service.
     */
    public interface FetchSmsCodeHandler {
        void onFetchSmsCodeOk(String code);

        void onFetchSmsCodeError(String message);
    }

    /**
     * Only the phone number is sent, and no account is needed.
     */
    public void FetchSmsCode(final String mobilePhone,
                             final FetchSmsCodeHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                mResult = ws.getSmsCode(mobilePhone);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onFetchSmsCodeError(mResult.mStatusMessage);
                } else {
                    handler.onFetchSmsCodeOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onFetchSmsCodeError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the service's String result.
     */
    public interface RestPwdHandler {
        void onRestPwdOk(String result);

        void onRestPwdError(String message);
    }

    /**
     * No account is involved; phone, newPassword, smsCode, type and verifyKey are forwarded in
     * that order.
     */
    public void resetPassword(final String phone, final String newPassword,
                              final String smsCode, final String type, final String verifyKey,
                              final RestPwdHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this);
                mResult = ws.resetPassword(phone, newPassword, smsCode, type, verifyKey);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onRestPwdError(mResult.mStatusMessage);
                } else {
                    handler.onRestPwdOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                handler.onRestPwdError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the Account returned by the server rather than the one passed in, while Error
     * always receives the original argument.
     */
    public void accountLogin(final Account account, final Account.LoginListener listener) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<Account> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                // Built without credentials: the account's data goes to login as an argument
                // instead.
                LzWebService ls = new LzWebService(this);
                mResult = ls.login(account);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    listener.onLoginError(account, mResult.mStatusMessage);
                } else {
                    listener.onLoginOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // A session failure is reported as a login error with the network-failure text,
                // paired with the original account.
                listener.onLoginError(account, "网络连接失败");
            }
        };
        lzSession.open();
    }

    /**
     * Keeps no result and ignores whatever logoOff does, so the local account is reset and success
     * is reported whether the session succeeds or fails.
     */
    public void accountLogoOff(final Account account, final Account.LogoffListener listener) {
        LzWebSession lzSession = new LzWebSession() {
            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ls = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                // The return value, if any, is not stored.
                ls.logoOff();
            }

            @Override
            protected void onSessionSucceeded() {
                // The reset happens before the listener runs, so the listener already sees the
                // cleared account.
                account.reset();
                // listener may be null; the account is reset either way.
                if (listener != null) {
                    listener.onLogoffOk(account);
                }
            }

            @Override
            protected void onSessionFailed() {
                // The failure path repeats the success path exactly, so callers cannot tell the
                // two outcomes apart.
                account.reset();
                if (listener != null) {
                    listener.onLogoffOk(account);
                }
            }
        };
        lzSession.open();
    }

    /**
     * Sessionless, credentialed update of one key and value, reported through a LoginListener.
     */
    public void restAccountInfo(final Account account, final String key,
                                final String value, final Account.LoginListener listener) {
        LzWebService ws = new LzWebService(null, account.getLoginName(),
                account.getLoginToken());

        try {
            // key and value are sent as given; the AccountDetail type only fixes the shape of the
            // callback's result.
            ws.restUserInfo(key, value,
                    new PostRequestCallBack<AccountDetail>() {
                        @Override
                        public void onPostRequestFinished(WebQueryResult<AccountDetail> result) {
                            if (result.mStatusCode != 0) {
                                listener.onLoginError(account, result.mStatusMessage);
                            } else {
                                // onLoginOk is called with null rather than an account, so
                                // listeners passed here must accept a null argument.
                                listener.onLoginOk(null);
                            }
                        }

                    });
        } catch (Exception e) {
            // Reached only when issuing restUserInfo throws; the error is paired with the original
            // account.
            listener.onLoginError(account, "网络连接失败");
        }

    }

    /**
     * Shared by ChangeGuanZhuStatus and ChangeLikeStatus; Ok receives the service's String result.
     */
    public interface ChangeStatusHandler {
        void onChangeStatusOk(String result);

        void onChangeStatusError(String message);
    }

    /**
     * follow is forwarded unchanged. The same handler reports both following and cancelling.
     */
    public void ChangeGuanZhuStatus(final Account account, final String uid,
                                    final boolean follow, final ChangeStatusHandler handler) {
        // Credentials come from the account and uid names the other user.
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.changeGuanZhuStatus(uid, follow);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onChangeStatusError(mResult.mStatusMessage);
                } else {
                    handler.onChangeStatusOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Failure reports the literal text "onSessionFailed".
                handler.onChangeStatusError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * targetId, category and like are forwarded unchanged.
     */
    public void ChangeLikeStatus(final Account account, final String targetId,
                                 final String category, final boolean like,
                                 final ChangeStatusHandler handler) {
        // Same session shape as ChangeGuanZhuStatus, calling changeLikeStatus.
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<String> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.changeLikeStatus(targetId, category, like);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onChangeStatusError(mResult.mStatusMessage);
                } else {
                    handler.onChangeStatusOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Same failure text as ChangeGuanZhuStatus, so a handler shared between both sees
                // one message.
                handler.onChangeStatusError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives a RemotePic describing the uploaded image.
     */
    public interface UpLoadImageHandler {
        void onUpLoadImageOk(RemotePic remotePic);

        void onUpLoadImageError(String message);
    }

    /**
     * Sessionless and credentialed: imgPath is handed to uploadImgage, and the result arrives
     * through the callback.
     */
    public void uploadImage(final Account account, final String imgPath,
                            final UpLoadImageHandler handler) {
        LzWebService ws = new LzWebService(null, account.getLoginName(),
                account.getLoginToken());

        try {
            ws.uploadImgage(imgPath,
                    new PostRequestCallBack<RemotePic>() {
                        @Override
                        public void onPostRequestFinished(WebQueryResult<RemotePic> result) {
                            if (result.mStatusCode != 0) {
                                handler.onUpLoadImageError(result.mStatusMessage);
                            } else {
                                handler.onUpLoadImageOk(result.mValue);
                            }
                        }

                    });
        } catch (Exception e) {
            // Reached only when issuing the upload throws, for example before any bytes are sent;
            // later failures come back with a non-zero status.
            handler.onUpLoadImageError("网络连接失败");
        }
    }

    /**
     * Ok receives the AlbumImage created on the server.
     */
    public interface AddAlbumImageHandler {
        void onAddAlbumImageOk(AlbumImage albumImage);

        void onAddAlbumImageError(String message);
    }

    /**
     * All six values, including the dims Point, go to addAlbumImage unchanged, so width and height
     * are whatever the caller measured.
     */
    public void AddAlbumImage(final Account account,
                              final String cate, final String ownerType,
                              final String ownerId, final String imageKey,
                              final String text, final Point dims,
                              final AddAlbumImageHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<AlbumImage> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.addAlbumImage(cate, ownerType, ownerId, imageKey, text, dims);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onAddAlbumImageError(mResult.mStatusMessage);
                } else {
                    handler.onAddAlbumImageOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Failure reports "onSessionFailed".
                handler.onAddAlbumImageError("onSessionFailed");
            }
        };
        lzSession.open();
    }

    /**
     * Updates a single named field: both the field name and its value are sent as Strings, so any
     * type conversion happens outside this method.
     */
    public void updateMzServiceFiled(final Account account, final String serviceId,
                                     final String filed, final String value,
                                     final UpdateMzServiceHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<MzService> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.updateMzServiceFiled(serviceId, filed, value);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onUpdateMzServiceError(mResult.mStatusMessage);
                } else {
                    handler.onUpdateMzServiceOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Failure here reports the network-failure text, unlike updateMzService.
                handler.onUpdateMzServiceError("网络连接失败");
            }
        };
        lzSession.open();
    }

    /**
     * Only the service id and the image key are sent besides the credentials.
     */
    public void updateMzServiceAlbumImage(final Account account, final String serviceId,
                                          final String bannerImageKey,
                                          final UpdateMzServiceHandler handler) {
        LzWebSession lzSession = new LzWebSession() {
            private WebQueryResult<MzService> mResult = null;

            @Override
            protected void onSessionTry() throws Exception {
                LzWebService ws = new LzWebService(this, account.getLoginName(),
                        account.getLoginToken());
                mResult = ws.updateMzServiceAlbumImage(serviceId, bannerImageKey);
            }

            @Override
            protected void onSessionSucceeded() {
                if (mResult.mStatusCode != 0) {
                    handler.onUpdateMzServiceError(mResult.mStatusMessage);
                } else {
                    handler.onUpdateMzServiceOk(mResult.mValue);
                }
            }

            @Override
            protected void onSessionFailed() {
                // Failure reports an empty string.
                handler.onUpdateMzServiceError("");
            }
        };
        lzSession.open();
    }

    /**
     * Ok receives the created Blog.
     */
    public interface CreateBlogHandler {
        void onCreateBlogOk(Blog blog);

        void onCreateBlogError(String message);
    }

    /**
     * This is sessionless. text, latLng and pics are sent in one request, so any pictures should
     * be uploaded first.
     */
    public void createBlog(final Account account, final String text,
                           final LatLng latLng, final List<RemotePic> pics,
                           final CreateBlogHandler handler) {
        // The credentials are read here, at call time, not later in a session as in the
        // session-based methods.
        LzWebService ws = new LzWebService(null, account.getLoginName(),
                account.getLoginToken());

        try {
            // text, latLng and pics are forwarded as given, with no null or emptiness check here.
            ws.createBlog(text, latLng, pics,
                    new PostRequestCallBack<Blog>() {
                        @Override
                        public void onPostRequestFinished(WebQueryResult<Blog> result) {
                            if (result.mStatusCode != 0) {
                                handler.onCreateBlogError(result.mStatusMessage);
                            } else {
                                handler.onCreateBlogOk(result.mValue);
                            }
                        }

                    });
        } catch (Exception e) {
            // Same fallback text as the other sessionless methods.
            handler.onCreateBlogError("网络连接失败");
        }
    }

    /**
     * Sessionless submission of aInfo; its result reaches the same AuthenticatedHandler used by
     * the two authenticated-info fetches.
     */
    public void toBeAuthenticated(final Account account, final AuthenticatedInfo aInfo, final AuthenticatedHandler handler) {
        LzWebService ws = new LzWebService(null, account.getLoginName(),
                account.getLoginToken());

        try {
            // aInfo is passed as is; this method neither copies nor validates it.
            ws.toBeAuthenticated(aInfo,
                    new PostRequestCallBack<AuthenticatedInfo>() {
                        @Override
                        public void onPostRequestFinished(WebQueryResult<AuthenticatedInfo> result) {
                            if (result.mStatusCode != 0) {
                                handler.onAuthenticatedError(result.mStatusMessage);
                            } else {
                                handler.onAuthenticatedOk(result.mValue);
                            }
                        }

                    });
        } catch (Exception e) {
            // Reached only when issuing toBeAuthenticated throws; later failures come back through
            // the callback with a non-zero status.
            handler.onAuthenticatedError("网络连接失败");
        }
    }
}
