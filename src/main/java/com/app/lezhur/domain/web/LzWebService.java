/*
 * Wraps the app server's HTTP API: each public method builds a request for one endpoint, sends it,
 * and turns the JSON reply into a WebQueryResult that holds a status code and either an error
 * message or a domain object. Every reply is wrapped the same way. The top-level "rpc_data" string
 * holds an object whose "h" and "b" strings are the header and the body. A header "e" of 0 means
 * success, and "emsg" carries the error text. Synchronous calls build a request with
 * makeGetRequest or makePostRequest and send it through execute, which attaches the stored login
 * token as a Cookie header; asynchronous calls post loopj RequestParams, and the
 * PostResponseHandler's parseResponse decodes the reply text the same way. All requests carry _os,
 * _osver and _ver from LeZhurApp, paged lists derive a has-more flag from the body's "p" object,
 * and login gathers the cookies that later instances take as their token.
 */
package com.app.lezhur.domain.web;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.app.core.network.HttpClientManager;
import com.app.core.webservices.WebQueryResult;
import com.app.core.webservices.WebService;
import com.app.core.webservices.WebSession;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountDetail;
import com.app.lezhur.constitem.ConstItem;
import com.app.lezhur.constitem.MzCity;
import com.app.lezhur.constitem.MzType;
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
import com.app.lezhur.domain.PicBanner;
import com.app.lezhur.domain.RemotePic;
import com.app.lezhur.domain.TradeDetail;
import com.app.lezhur.domain.WalletSum;
import com.app.lezhur.domain.web.PostResponseHandler.PostRequestCallBack;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance is tied to one login token, fixed at construction, so a different token needs a new
 * instance. Synchronous methods block on the network and throw on transport or JSON errors; the
 * void ones return at once and report through their callback.
 */
public class LzWebService extends WebService {
	/**
	 * Stored lowercased; a null name stays null instead of throwing in toLowerCase.
	 */
	private final String mLoginName;
	/**
	 * Raw Cookie header value, such as the "name=value;" string that getCookie builds after login.
	 * When it is null or empty, execute and execPostRequest add no Cookie header at all.
	 */
	private final String mLoginToken;

	/**
	 * Instance with an empty name and token, so no Cookie header is added to requests made through
	 * execute or execPostRequest.
	 */
	public LzWebService(WebSession session) {
		this(session, "", "");
	}

	/**
	 * The token is kept exactly as given; only the login name is normalised.
	 */
	public LzWebService(WebSession session, String loginName, String loginToken) {
		super(session);
		mLoginName = (null == loginName ? null : loginName.toLowerCase());
		mLoginToken = loginToken;
	}

	@Override
	public HttpResponse execute(HttpUriRequest request) throws Exception {
		// TextUtils.isEmpty treats null and "" alike, so an anonymous instance sends the request
		// unchanged.
		if (!TextUtils.isEmpty(mLoginToken)) {
			request.addHeader("Cookie", mLoginToken);
		}

		return super.execute(request);
	}

	/**
	 * Fetches the constant lists in one GET and flattens them into a single ConstItem array: all
	 * MzType entries first, then all MzCity entries. Callers can tell the two kinds apart only by
	 * the runtime class or by position.
	 */
	public WebQueryResult<ConstItem[]> getConstItems() throws Exception {
		HttpGet request = this.makeGetRequest("/Const/all");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		// Both helpers parse "rpc_data" again on their own. If "b" is missing, optString yields ""
		// and new JSONObject("") throws, so a reply without a body fails here even when its header
		// reports an error.
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<ConstItem[]> queryResult = new WebQueryResult<ConstItem[]>();

		// getInt throws if the header has no "e", so a reply without a status code surfaces as an
		// exception rather than as a failed result.
		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonTypes = jsonResultBody.getJSONArray("mztypes");
			JSONArray jsonCities = jsonResultBody.getJSONArray("cities");

			// With 3 mztypes and 2 cities the array has 5 slots: indices 0 to 2 hold types and 3
			// to 4 hold cities.
			int itemLen = jsonTypes.length() + jsonCities.length();
			ConstItem[] items = new ConstItem[itemLen];

			for (int i = 0; i < jsonTypes.length(); ++i) {
				// Each element is turned back into text and parsed again, so MzType gets its own
				// JSONObject rather than the array's element.
				MzType item = new MzType(new JSONObject(jsonTypes
						.getJSONObject(i).toString()));
				items[i] = item;
			}

			for (int i = 0; i < jsonCities.length(); ++i) {
				MzCity item = new MzCity(new JSONObject(jsonCities
						.getJSONObject(i).toString()));
				// The offset jsonTypes.length() puts cities after all types; in the example, city
				// 0 lands at index 3.
				items[jsonTypes.length() + i] = item;
			}

			queryResult.mValue = items;
		} else {
			// optString returns "" when the header has no "emsg", so callers get an empty message
			// rather than null from this path.
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Asynchronous POST through the shared client of execPostRequestWithDefault. The callback
	 * later receives a HomeBanner with banner pictures and dressers, either of which may be
	 * absent.
	 */
	public void getHomeBanner(final PostRequestCallBack<HomeBanner> callBack)
			throws Exception {
		RequestParams params = new RequestParams();
		// The params start empty; execPostRequestWithDefault adds the _os, _osver and _ver fields
		// before posting.
		execPostRequestWithDefault("/Home/home", params,
				new PostResponseHandler<HomeBanner>(callBack) {
					@Override
					public WebQueryResult<HomeBanner> parseResponse(
							String content) throws Exception {
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<HomeBanner> queryResult = new WebQueryResult<HomeBanner>();
						HomeBanner homebanner = new HomeBanner();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						if (queryResult.mStatusCode == 0) {
							JSONArray jsonItems;
							// "banners" is optional. When it is missing, mBanners keeps whatever
							// HomeBanner's constructor gave it, and no error is raised.
							if (jsonResultBody.has("banners")) {
								jsonItems = jsonResultBody
										.getJSONArray("banners");

								PicBanner[] adsItems = new PicBanner[jsonItems
										.length()];

								for (int i = 0; i < jsonItems.length(); ++i) {
									PicBanner item = new PicBanner(
											new JSONObject(jsonItems
													.getJSONObject(i)
													.toString()));
									adsItems[i] = item;
								}
								homebanner.mBanners = adsItems;
							}

							// "workers" is handled the same way. It reuses jsonItems, which is
							// safe because the banner loop has finished with it.
							if (jsonResultBody.has("workers")) {
								jsonItems = jsonResultBody
										.getJSONArray("workers");
								Dresser[] dressItem = new Dresser[jsonItems
										.length()];
								for (int i = 0; i < jsonItems.length(); ++i) {
									Dresser item = new Dresser(new JSONObject(
											jsonItems.getJSONObject(i)
													.toString()));
									dressItem[i] = item;
								}
								homebanner.mDressers = dressItem;
							}

							// mValue is set only on success. On a nonzero code this parser copies
							// no "emsg", so the callback sees only the status code.
							queryResult.mValue = homebanner;
						}
						return queryResult;
					}
				});
	}

	/**
	 * Pages through the account's liked dressers. It uses the same endpoint as
	 * getLikeMzServiceList, but with target_type "worker" instead of "fuwu".
	 */
	public WebQueryResult<List<Dresser>> getLikeDressersList(int index)
			throws Exception {
		// The explicit String[] is passed straight through as the varargs name/value array.
		HttpGet request = this.makeGetRequest("/Like/likelist",
				new String[] { "pi", Integer.toString(index), "target_type",
						"worker" });
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Dresser>> queryResult = new WebQueryResult<List<Dresser>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Dresser> dressItem = new ArrayList<Dresser>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Dresser item = new Dresser(jsonItems.getJSONObject(i));
				dressItem.add(item);
			}
			queryResult.mValue = dressItem;

			// optInt yields 0 when "p" has no "tc" or "ps", but getJSONObject throws if "p" itself
			// is missing.
			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			// index counts the pages before this one. With ps 10, pi 2, 10 rows and tc 35: 10*2+10
			// = 30, which is below 35, so more data is reported. With pi 3 and 5 rows: 30+5 = 35
			// is not below 35, so the list ends.
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + dressItem
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Asynchronous dresser search. It posts the sort key, sort order, xingzuo filter, position and
	 * page index, and the callback receives the Dresser rows together with the same paging flags
	 * as the synchronous lists.
	 */
	public void getDresserList(String sortBy, String sortOrder,
			String xingzuo, double lat, double lng, int index,
			final PostRequestCallBack<List<Dresser>> callBack) throws Exception {
		RequestParams params = new RequestParams();
		params.put("pi", Integer.toString(index));
		params.put("sort_by", sortBy);
		params.put("sort_order", sortOrder);
		params.put("xingzuo", xingzuo);
		// Coordinates are sent as Double.toString text, for example 31.2 becomes "31.2".
		params.put("lat", Double.toString(lat));
		params.put("lng", Double.toString(lng));

		execPostRequestWithDefault("/Worker/workerlist", params,
				new PostResponseHandler<List<Dresser>>(callBack) {
					@Override
					public WebQueryResult<List<Dresser>> parseResponse(
							String content) throws Exception {
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<List<Dresser>> queryResult = new WebQueryResult<List<Dresser>>();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						if (queryResult.mStatusCode == 0) {
							JSONArray jsonItems = jsonResultBody
									.getJSONArray("rows");
							List<Dresser> dressItem = new ArrayList<Dresser>();
							for (int i = 0; i < jsonItems.length(); ++i) {
								Dresser item = new Dresser(
										jsonItems.getJSONObject(i));
								dressItem.add(item);
							}
							queryResult.mValue = dressItem;

							int total = jsonResultBody.getJSONObject("p")
									.optInt("tc");
							queryResult.mPageItemCount = jsonResultBody
									.getJSONObject("p").optInt("ps");
							// index is the enclosing method's argument, captured when the handler
							// is created, so the has-more flag matches the page that was
							// requested.
							queryResult.mHasMoreData = (queryResult.mPageItemCount
									* index + dressItem.size()) < total;
						}
						return queryResult;
					}
				});
	}

	/**
	 * Pages through the account's messages. Unlike several other list calls, it copies "emsg" into
	 * the result on failure.
	 */
	public WebQueryResult<List<Message>> fetchMessageList(int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Message/messagelist", "pi",
				Integer.toString(index));
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Message>> queryResult = new WebQueryResult<List<Message>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Message> messageitems = new ArrayList<Message>();

			for (int i = 0; i < jsonItems.length(); ++i) {
				Message item = new Message(jsonItems.getJSONObject(i));
				messageitems.add(item);
			}

			queryResult.mValue = messageitems;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + messageitems
					.size()) < total;
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Pages through coupons. filter, sort_by and sort_order are always sent, but as empty values.
	 */
	public WebQueryResult<List<Coupon>> fetchCouponList(int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Coupon/couponlist", "pi",
				Integer.toString(index), "filter", "", "sort_by", "",
				"sort_order", "");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Coupon>> queryResult = new WebQueryResult<List<Coupon>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Coupon> coupons = new ArrayList<Coupon>();

			for (int i = 0; i < jsonItems.length(); ++i) {
				Coupon item = new Coupon(jsonItems.getJSONObject(i));
				coupons.add(item);
			}

			queryResult.mValue = coupons;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + coupons
					.size()) < total;
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Pages through the users that uId follows. It parses the rows as Dresser objects, just like
	 * the fans list.
	 */
	public WebQueryResult<List<Dresser>> getUserGuanZhuList(String uId,
			int index) throws Exception {
		HttpGet request = this.makeGetRequest("/Guanzhu/guanzhulist", "pi",
				Integer.toString(index), "user_id", uId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Dresser>> queryResult = new WebQueryResult<List<Dresser>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Dresser> dressItem = new ArrayList<Dresser>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Dresser item = new Dresser(jsonItems.getJSONObject(i));
				dressItem.add(item);
			}
			queryResult.mValue = dressItem;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + dressItem
					.size()) < total;
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Pages through the fans of uId. It differs from getUserGuanZhuList only in the endpoint.
	 */
	public WebQueryResult<List<Dresser>> getUserFenSiList(String uId, int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Guanzhu/fensilist", "pi",
				Integer.toString(index), "user_id", uId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Dresser>> queryResult = new WebQueryResult<List<Dresser>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Dresser> dressItem = new ArrayList<Dresser>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Dresser item = new Dresser(jsonItems.getJSONObject(i));
				dressItem.add(item);
			}
			queryResult.mValue = dressItem;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + dressItem
					.size()) < total;
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Liked services. It shares the endpoint of getLikeDressersList, but target_type "fuwu" makes
	 * the rows MzService entries.
	 */
	public WebQueryResult<List<MzService>> getLikeMzServiceList(int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Like/likelist", new String[] {
				"pi", Integer.toString(index), "target_type", "fuwu" });
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<MzService>> queryResult = new WebQueryResult<List<MzService>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<MzService> services = new ArrayList<MzService>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				MzService item = new MzService(jsonItems.getJSONObject(i));
				services.add(item);
			}
			queryResult.mValue = services;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + services
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Pages through comments, narrowed by order, service, customer and seller ids. All four ids
	 * are always sent, each URL-encoded by makeGetRequest.
	 */
	public WebQueryResult<List<Comment>> getOrderComments(String orderId,
			String serviceId, String customerId, String workerId, int pageIndex)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Ordercomment/ordercommentlist",
				"pi", Integer.toString(pageIndex), "order_id", orderId,
				"fuwu_id", serviceId, "customer_id", customerId, "seller_id",
				workerId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Comment>> queryResult = new WebQueryResult<List<Comment>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Comment> comments = new ArrayList<Comment>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Comment item = new Comment(jsonItems.getJSONObject(i));
				comments.add(item);
			}
			queryResult.mValue = comments;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			// This uses pageIndex in the same formula as the other lists: ps*pageIndex plus the
			// rows received, compared with tc.
			queryResult.mHasMoreData = (queryResult.mPageItemCount * pageIndex + comments
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Pages through comments on a target. type and id become target_type and target_id.
	 */
	public WebQueryResult<List<Comment>> getComments(String type, String id,
			int index) throws Exception {
		HttpGet request = this.makeGetRequest("/Comment/commentlist", "pi",
				Integer.toString(index), "target_id", id, "target_type", type);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Comment>> queryResult = new WebQueryResult<List<Comment>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Comment> comments = new ArrayList<Comment>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Comment item = new Comment(jsonItems.getJSONObject(i));
				comments.add(item);
			}
			queryResult.mValue = comments;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + comments
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Creates a comment with a plain GET. The text and the rating, written as a decimal string,
	 * travel in the URL query, URL-encoded, and the new comment is read from the body's "comment"
	 * object.
	 */
	public WebQueryResult<Comment> createComments(String type, String id,
			String receiverId, String content, int rating) throws Exception {
		HttpGet request = this.makeGetRequest("/Comment/createcomment",
				"target_id", id, "target_type", type, "receiver_id",
				receiverId, "text", content, "rating",
				Integer.toString(rating));
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Comment> queryResult = new WebQueryResult<Comment>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			// On failure mValue stays unset and no message is copied; only mStatusCode tells the
			// caller what happened.
			queryResult.mValue = new Comment(jsonResultBody.getJSONObject("comment"));
		}
		return queryResult;
	}

	/**
	 * Pages through a service list narrowed by flter. Unlike getUerServiceList, it sends no
	 * user_id.
	 */
	public WebQueryResult<List<MzService>> getPersonalServiceList(String flter,
			int index) throws Exception {
		HttpGet request = this.makeGetRequest("/Fuwu/myfuwulist", "pi",
				Integer.toString(index), "filter", flter);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<MzService>> queryResult = new WebQueryResult<List<MzService>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<MzService> services = new ArrayList<MzService>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				MzService item = new MzService(jsonItems.getJSONObject(i));
				services.add(item);
			}
			queryResult.mValue = services;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + services
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Pages through the services of user uId, with filter, sort key and sort order passed through
	 * as query values.
	 */
	public WebQueryResult<List<MzService>> getUerServiceList(String uId,
			String filter, String sort, String orderType, int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Fuwu/userfuwulist", "pi",
				Integer.toString(index), "sort_by", sort, "sort_order",
				orderType, "filter", filter, "user_id", uId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<MzService>> queryResult = new WebQueryResult<List<MzService>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<MzService> services = new ArrayList<MzService>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				MzService item = new MzService(jsonItems.getJSONObject(i));
				services.add(item);
			}
			queryResult.mValue = services;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + services
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Pages through services of one type; type is sent as mztype_id, along with the sort key and
	 * order.
	 */
	public WebQueryResult<List<MzService>> getMzServiceList(String type,
			String sort, String orderBy, int index) throws Exception {
		HttpGet request = this.makeGetRequest("/Fuwu/fuwulist", "pi",
				Integer.toString(index), "sort_by", sort, "sort_order",
				orderBy, "mztype_id", type);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<MzService>> queryResult = new WebQueryResult<List<MzService>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<MzService> services = new ArrayList<MzService>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				MzService item = new MzService(jsonItems.getJSONObject(i));
				services.add(item);
			}
			queryResult.mValue = services;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + services
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Asynchronous POST of the chosen city id. On success the callback gets "" as its value; on
	 * failure it gets only the code.
	 */
	public void setCity(String cityId, final PostRequestCallBack<String> callBack) throws Exception {
		RequestParams params = new RequestParams();
		params.put("city_id", cityId);
		execPostRequestWithDefault("/User/setcityid", params, new PostResponseHandler<String>(callBack){
			@Override
			public WebQueryResult<String> parseResponse(String content)
					throws Exception {
				JSONObject jsonResult = new JSONObject(content);
				JSONObject jsonResultBody = new JSONObject(parseQueryResultBody(jsonResult));
				JSONObject jsonResultHeader = new JSONObject(parseQueryResultHeader(jsonResult));

				WebQueryResult<String> queryResult = new WebQueryResult<String>();

				queryResult.mStatusCode = jsonResultHeader.getInt("e");
				if (queryResult.mStatusCode == 0) {
					queryResult.mValue = "";
				}
				return queryResult;
			}
		});
	}

	/**
	 * Asynchronous paged service list for the home screen. Its result carries the same has-more
	 * flag as the synchronous lists.
	 */
	public void getHomeMzServiceList(int index,
			final PostRequestCallBack<List<MzService>> callBack) throws Exception {
		RequestParams params = new RequestParams();
		params.put("pi", Integer.toString(index));
		execPostRequestWithDefault("/Home/fuwulist", params,
				new PostResponseHandler<List<MzService>>(callBack) {
					@Override
					public WebQueryResult<List<MzService>> parseResponse(
							String content) throws Exception {
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<List<MzService>> queryResult = new WebQueryResult<List<MzService>>();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						if (queryResult.mStatusCode == 0) {
							JSONArray jsonItems = jsonResultBody
									.getJSONArray("rows");

							List<MzService> services = new ArrayList<MzService>();
							for (int i = 0; i < jsonItems.length(); ++i) {
								MzService item = new MzService(
										jsonItems.getJSONObject(i));
								services.add(item);
							}
							queryResult.mValue = services;

							int total = jsonResultBody.getJSONObject("p")
									.optInt("tc");
							queryResult.mPageItemCount = jsonResultBody
									.getJSONObject("p").optInt("ps");
							queryResult.mHasMoreData = (queryResult.mPageItemCount
									* index + services.size()) < total;
						}
						return queryResult;
					}
				});
	}

	/**
	 * Pages through blogs of one type. The "sort" value is always "desc".
	 */
	public WebQueryResult<List<Blog>> getBlogList(String blogType, int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Blog/bloglist", "pi",
				Integer.toString(index), "type", blogType, "sort", "desc");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Blog>> queryResult = new WebQueryResult<List<Blog>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Blog> bloglist = new ArrayList<Blog>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Blog item = new Blog(jsonItems.getJSONObject(i));
				bloglist.add(item);
			}
			queryResult.mValue = bloglist;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + bloglist
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Pages through the blogs of one user.
	 */
	public WebQueryResult<List<Blog>> getUserBlogList(String userId, int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Blog/userbloglist", "pi",
				Integer.toString(index), "user_id", userId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Blog>> queryResult = new WebQueryResult<List<Blog>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Blog> blogitem = new ArrayList<Blog>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Blog item = new Blog(jsonItems.getJSONObject(i));
				blogitem.add(item);
			}
			queryResult.mValue = blogitem;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + blogitem
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Loads one dresser's detail from the body's "user" object. getJSONObject throws if a success
	 * reply lacks it.
	 */
	public WebQueryResult<DresserDetail> getDresserDetail(String dresserId)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Worker/workerdetail", "user_id",
				dresserId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<DresserDetail> queryResult = new WebQueryResult<DresserDetail>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new DresserDetail(jsonResultBody.getJSONObject("user"));
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Builds HomeMineBean from the whole body object, not from a nested key.
	 */
	public WebQueryResult<HomeMineBean> fetchHomeMineBean() throws Exception {
		HttpGet request = this.makeGetRequest("/Home/mine");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<HomeMineBean> queryResult = new WebQueryResult<HomeMineBean>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new HomeMineBean(jsonResultBody);
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Reloads one order. This endpoint names its parameter "id", while the other order calls use
	 * "order_id".
	 */
	public WebQueryResult<Order> refreshOrder(String orderId) throws Exception {
		HttpGet request = this.makeGetRequest("/Order/order", "id",
				orderId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Order> queryResult = new WebQueryResult<Order>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new Order(jsonResultBody.getJSONObject("order"));
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Seller confirmation of an order. The updated order comes back in "order".
	 */
	public WebQueryResult<Order> setOrderSellerfirm(String orderId)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Order/sellerconfirm",
				"order_id", orderId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Order> queryResult = new WebQueryResult<Order>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new Order(jsonResultBody.getJSONObject("order"));
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Approves a refund on an order and returns the updated order.
	 */
	public WebQueryResult<Order> setOrderRefundApproved(String orderId)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Order/refundapproved",
				"order_id", orderId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Order> queryResult = new WebQueryResult<Order>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new Order(jsonResultBody.getJSONObject("order"));
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Marks an order done from the customer side and returns the updated order.
	 */
	public WebQueryResult<Order> setOrderCustomDone(String orderId)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Order/customerdone",
				"order_id", orderId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Order> queryResult = new WebQueryResult<Order>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new Order(jsonResultBody.getJSONObject("order"));
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Applies for a refund. It sends the reason type and text and the tousu type and text as query
	 * values, and returns the updated order.
	 */
	public WebQueryResult<Order> doOrderRefund(String orderId,
			String reasonType, String reasonText, String tousuType, String tousuText)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Order/refundapply", "order_id",
				orderId, "reason_type", reasonType, "reason_text", reasonText,
				"tousu_type", tousuType, "tousu_text", tousuText);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Order> queryResult = new WebQueryResult<Order>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new Order(jsonResultBody.getJSONObject("order"));
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Wallet summary, built from the whole body object.
	 */
	public WebQueryResult<WalletSum> fetchWalletSum() throws Exception {
		HttpGet request = this.makeGetRequest("/Wallet/walletsum");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<WalletSum> queryResult = new WebQueryResult<WalletSum>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new WalletSum(jsonResultBody);
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Withdrawal request. The amount string goes out exactly as given, with no scaling, unlike the
	 * price in updateMzService. On success the value is "".
	 */
	public WebQueryResult<String> toTixian(String aliId, String aliName,
			String tixianPrice) throws Exception {
		HttpGet request = this.makeGetRequest("/Wallet/tixianapply",
				"alipay_account", aliId, "alipay_name", aliName, "money",
				tixianPrice);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = "";
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Service detail, built from the whole body object.
	 */
	public WebQueryResult<MzServiceDetail> getMzServiceDeatil(String serviceId)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Fuwu/fuwu", "fuwu_id",
				serviceId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<MzServiceDetail> queryResult = new WebQueryResult<MzServiceDetail>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new MzServiceDetail(jsonResultBody);
		} else {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}

		return queryResult;
	}

	/**
	 * One method for both create and update. ifCreate picks the endpoint, and the same fields,
	 * including fuwu_id, are sent in both cases.
	 */
	public WebQueryResult<MzService> updateMzService(boolean ifCreate,
			String id, String name, String describe, float price, int pTime,
			String brand, String tags, String serviceId) throws Exception {
		String uri;
		if (ifCreate) {
			uri = "/Fuwu/createfuwu";
		} else {
			uri = "/Fuwu/updatefuwu";
		}
		// The price is multiplied by 100 before sending. For example, 12.5 goes out as "1250.0",
		// because Float.toString keeps the decimal point.
		HttpGet request = this.makeGetRequest(uri, "mztype_id", id,
				"mztype_name", name, "detail",
				describe, "price",
				Float.toString(price * 100), "time", Integer.toString(pTime),
				"brands", brand, "tags",
				tags, "fuwu_id", serviceId);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<MzService> queryResult = new WebQueryResult<MzService>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			// The saved service is read from the body's "fuwu" object.
			queryResult.mValue = new MzService((jsonResultBody
					.getJSONObject("fuwu")));
		}

		return queryResult;
	}

	/**
	 * Sets one named field of a service. Unlike updateMzService, the reply's whole body is parsed
	 * as the MzService.
	 */
	public WebQueryResult<MzService> updateMzServiceFiled(String id,
			String name, String value) throws Exception {
		HttpGet request = this.makeGetRequest("/Fuwu/setfuwufield", "fuwu_id",
				id, "field_name", name, "field_value", value);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<MzService> queryResult = new WebQueryResult<MzService>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = new MzService((jsonResultBody));
		}

		return queryResult;
	}

	/**
	 * Links an album image to a service by its albumimage_id. The updated service comes back under
	 * "fuwu".
	 */
	public WebQueryResult<MzService> updateMzServiceAlbumImage(String id,
			String key) throws Exception {
		HttpGet request = this.makeGetRequest("/Fuwu/setfuwuimage", "fuwu_id",
				id, "albumimage_id", key);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<MzService> queryResult = new WebQueryResult<MzService>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = new MzService(
					(jsonResultBody.getJSONObject("fuwu")));
		}

		return queryResult;
	}

	/**
	 * Pages through the account's orders with the given filter. Here filter is the first query
	 * pair and pi comes after it.
	 */
	public WebQueryResult<List<Order>> getUserOrders(String filter, int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Order/orderlist", "filter", filter,
				"pi", Integer.toString(index));
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<Order>> queryResult = new WebQueryResult<List<Order>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<Order> ordserItem = new ArrayList<Order>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				Order item = new Order(jsonItems.getJSONObject(i));
				ordserItem.add(item);
			}
			queryResult.mValue = ordserItem;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + ordserItem
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Pages through wallet transactions.
	 */
	public WebQueryResult<List<TradeDetail>> getTradeDetailList(int index)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Wallet/walletlist", "pi",
				Integer.toString(index));
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<List<TradeDetail>> queryResult = new WebQueryResult<List<TradeDetail>>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode == 0) {
			JSONArray jsonItems = jsonResultBody.getJSONArray("rows");

			List<TradeDetail> tradeDetails = new ArrayList<TradeDetail>();
			for (int i = 0; i < jsonItems.length(); ++i) {
				TradeDetail item = new TradeDetail(jsonItems.getJSONObject(i));
				tradeDetails.add(item);
			}
			queryResult.mValue = tradeDetails;

			int total = jsonResultBody.getJSONObject("p").optInt("tc");
			queryResult.mPageItemCount = jsonResultBody.getJSONObject("p")
					.optInt("ps");
			queryResult.mHasMoreData = (queryResult.mPageItemCount * index + tradeDetails
					.size()) < total;
		}
		return queryResult;
	}

	/**
	 * Places an order from an MzOrders draft. getMzService() and getServiceLatlng() must be
	 * non-null, because their members are read directly while the request is built.
	 */
	public WebQueryResult<Order> createOrder(MzOrders orders)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Order/createorder", "fuwu_id",
				orders.getMzService().getId(), "customer_phone",
				orders.getCustomPhone(), "customer_name",
				orders.getCustomName(), "address",
				orders.getServiceAdress(), "schedule_time",
				orders.getServiceTime(), "lat",
				Double.toString(orders.getServiceLatlng().latitude),
				"lng",
				Double.toString(orders.getServiceLatlng().longitude),
				"memo", orders.getOrderMemo(),
				"coupon_id", orders.getOrderCoupon());
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Order> queryResult = new WebQueryResult<Order>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			// On success the created order is read from "order"; on failure the message is copied
			// instead.
			queryResult.mValue = new Order(jsonResultBody.getJSONObject("order"));
		}

		return queryResult;
	}

	// 获取支付信息
	public WebQueryResult<String> prePayPingpp(String orderId, String payType)
			throws Exception {
		// The "charge" body value is returned as its raw text for the caller to hand on. optString
		// yields "" when it is absent.
		HttpGet request = this.makeGetRequest("/Order/prepaypingpp", "order_id",
				orderId, "channel", payType);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = jsonResultBody.optString("charge");
		}

		return queryResult;
	}

	/**
	 * Current verification record. A success reply must contain "renzheng", or getJSONObject
	 * throws.
	 */
	public WebQueryResult<AuthenticatedInfo> getAuthenticatedInfo()
			throws Exception {
		HttpGet request = this.makeGetRequest("/Renzheng/renzheng");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<AuthenticatedInfo> queryResult = new WebQueryResult<AuthenticatedInfo>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = new AuthenticatedInfo(
					jsonResultBody.getJSONObject("renzheng"));
		}
		return queryResult;
	}

	/**
	 * Latest verification record, plus the canSave and canApply permissions. It tolerates a reply
	 * that has no record yet.
	 */
	public WebQueryResult<AuthenticatedInfo> getLastAuthenticatedInfo()
			throws Exception {
		HttpGet request = this.makeGetRequest("/Renzheng/lastrenzheng");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<AuthenticatedInfo> queryResult = new WebQueryResult<AuthenticatedInfo>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			// A missing "renzheng" gives an AuthenticatedInfo built from an empty object instead
			// of an exception.
			queryResult.mValue = new AuthenticatedInfo(
					jsonResultBody.has("renzheng") ? jsonResultBody
							.getJSONObject("renzheng") : new JSONObject());
			// Both flags default to "1", so they are true when absent and false only when the
			// server sends some other value, such as "0". The comparison ignores case.
			queryResult.mValue.mCanSave = jsonResultBody.optString("canSave", "1").equalsIgnoreCase("1");
			queryResult.mValue.mCanApply = jsonResultBody.optString("canApply", "1").equalsIgnoreCase("1");
		}
		return queryResult;
	}

	/**
	 * Fetches a new chat token. A success reply without "rongcloud_token" yields "".
	 */
	public WebQueryResult<String> getRongCloudToken() throws Exception {
		HttpGet request = this.makeGetRequest("/User/refreshrongcloudtoken");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = jsonResultBody.optString("rongcloud_token", "");
		}
		return queryResult;
	}

	/**
	 * Looks up the chat profile of a user and parses it as a Dresser from "user".
	 */
	public WebQueryResult<Dresser> getRongCloudUser(String userid)
			throws Exception {
		HttpGet request = this.makeGetRequest("/User/userrongcloud", "user_id",
				userid);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Dresser> queryResult = new WebQueryResult<Dresser>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = new Dresser(
					jsonResultBody.getJSONObject("user"));
		}
		return queryResult;
	}

	/**
	 * Registers the push device token. "os" is always "android".
	 */
	public WebQueryResult<String> setUmengPushToken(String tokenString)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Push/setpush", "device_token",
				tokenString, "os", "android");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = "";
		}

		return queryResult;
	}

	/**
	 * Asks which SMS code channel to use. getString throws if a success reply lacks
	 * "smscodechannel"; callers pass the value to resetPassword.
	 */
	public WebQueryResult<String> getSmsChannel() throws Exception {
		HttpGet request = this.makeGetRequest("/Sms/smscodechannel");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = jsonResultBody.getString("smscodechannel");
		}

		return queryResult;
	}

	/**
	 * Resets a password with an SMS code. It uses a form POST so that the password stays out of
	 * the URL, and the endpoint and fields depend on codeChannel.
	 */
	public WebQueryResult<String> resetPassword(String uid, String pwd,
			String scCode, String codeChannel, String mobKey) throws Exception {
		HttpPost request;
		// "mob" in any case, such as "MOB", selects the variant that also sends mob_appkey. A
		// null, empty or other channel selects the plain endpoint, and mobKey is then ignored.
		if (!TextUtils.isEmpty(codeChannel)
				&& codeChannel.equalsIgnoreCase("mob")) {
			request = this.makePostRequest("/Sms/resetpasswordmob", "phone", uid,
					"password", pwd, "sms_code", scCode, "mob_appkey", mobKey);
		} else {
			request = this.makePostRequest("/Sms/resetpassword", "phone", uid,
					"password", pwd, "sms_code", scCode);
		}

		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = "";
		}

		return queryResult;
	}

	/**
	 * Requests an SMS code for the phone number uid. On success the value is "".
	 */
	public WebQueryResult<String> getSmsCode(String uid) throws Exception {
		HttpGet request = this.makeGetRequest("/Sms/createsmscode", "phone", uid);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String> queryResult = new WebQueryResult<String>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = "";
		}

		return queryResult;
	}

	/**
	 * Registers a phone account with a form POST. It sends through execute, so any stored token is
	 * attached too.
	 */
	public WebQueryResult<String[]> register(String uid, String pwd)
			throws Exception {
		HttpPost request = this.makePostRequest("/User/registerphone", "uid", uid,
				"password", pwd);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<String[]> queryResult = new WebQueryResult<String[]>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			// Only the first Set-Cookie header is taken. getFirstHeader returns null when there is
			// none, and getValue would then throw.
			String cookieToken = response.getFirstHeader("Set-Cookie")
					.getValue();
			// Array layout: [0] uid, [1] password, [2] cookie header value, [3] "user" object as
			// JSON text. Callers must read it by this order.
			queryResult.mValue = new String[] { uid, pwd, cookieToken,
					jsonResultBody.getJSONObject("user").toString() };
		}
		return queryResult;
	}

	/**
	 * Sets the account portrait from an uploaded image key and parses the whole body as a Dresser.
	 */
	public WebQueryResult<Dresser> setAccountPortrait(String posKey)
			throws Exception {
		HttpGet request = this.makeGetRequest("/User/setportrait", "portrait",
				posKey);
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Dresser> queryResult = new WebQueryResult<Dresser>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			queryResult.mValue = new Dresser((jsonResultBody));
		}

		return queryResult;
	}

	/**
	 * Logs in with a form POST. On success it fills the given Account with a cookie token and
	 * details, and returns that same object.
	 */
	public WebQueryResult<Account> login(Account account) throws Exception {
		HttpPost request = this.makePostRequest("/User/login", "uid",
				account.getLoginName(), "password", account.getLoginPwd());
		// nanoTime makes the session id unique per call, so each login gets a new client from
		// HttpClientManager.
		String sessionId = (LzWebSession.class.getName())
				+ System.nanoTime();
		HttpClient httpClient = HttpClientManager.get().newHttpClient(sessionId);
		// Sent directly on the new client, not through execute, so no old token is attached, and
		// the cookies set by the reply stay in this client's store.
		HttpResponse response = httpClient.execute(request);

		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));

		WebQueryResult<Account> queryResult = new WebQueryResult<Account>();

		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		} else {
			// The token is read from the cookie store, not from the Set-Cookie header that
			// register uses, so it includes every non-empty cookie that the client holds.
			account.setLoginToken(getCookie(httpClient));
			account.setDetail(new AccountDetail(jsonResultBody
					.getJSONObject("user")));
			queryResult.mValue = account;
		}
		return queryResult;
	}

	public WebQueryResult<Account> logoOff() throws Exception {
		return null;
	}

	/**
	 * Follows or unfollows dresser dreId. true sends value "1" and false sends "0". mValue is
	 * never set, so callers read only the code and message.
	 */
	public WebQueryResult<String> changeGuanZhuStatus(String dreId, boolean stat)
			throws Exception {
		HttpGet request = this.makeGetRequest("/Guanzhu/guanzhu", "id_to",
				dreId, "value", stat ? "1" : "0");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));
		WebQueryResult<String> queryResult = new WebQueryResult<String>();
		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Likes or unlikes a target, mapping true and false to "1" and "0" like changeGuanZhuStatus.
	 */
	public WebQueryResult<String> changeLikeStatus(String targetId, String type,
			boolean stat) throws Exception {
		HttpGet request = this.makeGetRequest("/Like/like", "target_id", targetId,
				"target_type", type, "value", stat ? "1" : "0");
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));
		WebQueryResult<String> queryResult = new WebQueryResult<String>();
		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		if (queryResult.mStatusCode != 0) {
			queryResult.mStatusMessage = jsonResultHeader.optString("emsg");
		}
		return queryResult;
	}

	/**
	 * Registers an uploaded image in an album. imgSize must be non-null; its x and y go out as the
	 * w and h values.
	 */
	public WebQueryResult<AlbumImage> addAlbumImage(String cate,
			String ownerType, String ownerId, String imgKey, String text,
			Point imgSize) throws Exception {
		HttpGet request = this.makeGetRequest("/Album/addimage", "owner_id",
				ownerId, "owner_type", ownerType, "text", text, "cate", cate,
				"img", imgKey, "w", Integer.toString(imgSize.x), "h",
				Integer.toString(imgSize.y));
		HttpResponse response = this.execute(request);
		JSONObject jsonResult = this.getJsonContent(response,
				HTTP.UTF_8);
		JSONObject jsonResultBody = new JSONObject(
				parseQueryResultBody(jsonResult));
		JSONObject jsonResultHeader = new JSONObject(
				parseQueryResultHeader(jsonResult));
		WebQueryResult<AlbumImage> queryResult = new WebQueryResult<AlbumImage>();
		queryResult.mStatusCode = jsonResultHeader.getInt("e");
		// On failure only mStatusCode is set; there is no message or value.
		if (queryResult.mStatusCode == 0) {
			queryResult.mValue = new AlbumImage(jsonResultBody);
		}
		return queryResult;
	}

	/**
	 * Uploads a local file as multipart field "image" through execPostRequest, so the stored token
	 * goes out as a Cookie header. The callback gets the RemotePic from the reply's "image"
	 * object.
	 */
	public <T> void uploadImgage(String path,
			final PostRequestCallBack<RemotePic> callBack) throws Exception {
		RequestParams params = new RequestParams();
		// The File is only a path here; the file is read when the client sends the request.
		File file = new File(path);
		params.put("image", file);
		// Logs the path and, later, the raw reply text at info level, with an empty tag.
		Log.i("", "@wh.....upload.." + path);
		execPostRequest("/Uri/upload_image", params,
				new PostResponseHandler<RemotePic>(callBack) {
					@Override
					public WebQueryResult<RemotePic> parseResponse(String content)
							throws Exception {
						Log.i("", "@wh.....upload.." + content);
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<RemotePic> queryResult = new WebQueryResult<RemotePic>();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						if (queryResult.mStatusCode != 0) {
							queryResult.mStatusMessage = jsonResultHeader
									.optString("emsg");
						} else {
							queryResult.mValue = new RemotePic(jsonResultBody.getJSONObject("image"));
						}
						return queryResult;
					}
				});
	}

	/**
	 * Creates a blog post asynchronously from text, a position and images that are already
	 * uploaded. ll and images must be non-null.
	 */
	public void createBlog(String text, LatLng ll, List<RemotePic> images,
			final PostRequestCallBack<Blog> callBack) {
		RequestParams params = new RequestParams();
		params.put("text", text);
		params.put("lat", Double.toString(ll.latitude));
		params.put("lng", Double.toString(ll.longitude));
		// Images are numbered by list position: three pictures go out as img0, img1 and img2
		// carrying their keys. An empty list sends no img fields.
		for(int i=0;i<images.size();i++){
			RemotePic pic = images.get(i);
			params.put("img"+Integer.toString(i), pic.getKey());
		}
		execPostRequest("/Blog/createblog", params,
				new PostResponseHandler<Blog>(callBack) {
					@Override
					public WebQueryResult<Blog> parseResponse(String content)
							throws Exception {
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<Blog> queryResult = new WebQueryResult<Blog>();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						if (queryResult.mStatusCode != 0) {
							queryResult.mStatusMessage = jsonResultHeader
									.optString("emsg");
						} else {
							queryResult.mValue = new Blog(jsonResultBody.getJSONObject("blog"));
						}
						return queryResult;
					}
				});
	}

	/**
	 * Saves the verification form through execPostRequest. The four image fields and mLatLng must
	 * be non-null, because their members are read directly.
	 */
	public void toBeAuthenticated(AuthenticatedInfo info,
			final PostRequestCallBack<AuthenticatedInfo> callBack) {
		RequestParams params = new RequestParams();
		params.put("renzheng_id", info.mId);
		params.put("gender", info.mGender);
		params.put("city_id", info.mCityId);
		params.put("address", info.mAddress);
		params.put("real_name", info.mRealName);
		params.put("sfz_number", info.mCardNumber);
		// The birthday long is sent as its decimal text.
		params.put("birthday", Long.toString(info.mBirthday));
		params.put("lat", Double.toString(info.mLatLng.latitude));
		params.put("lng", Double.toString(info.mLatLng.longitude));
		params.put("zs_img0", info.mZsOne.getKey());
		params.put("zs_img1", info.mZsTwo.getKey());
		params.put("sfz_img0", info.mCardOne.getKey());
		params.put("sfz_img1", info.mCardTwo.getKey());
		params.put("alipay_account", info.mAliAccount);
		params.put("bank_account", info.mBankAccount);
		// true sends "1" and false sends "0".
		params.put("apply", info.mApply ? "1" : "0");
		execPostRequest("/Renzheng/saverenzheng", params,
				new PostResponseHandler<AuthenticatedInfo>(callBack) {
					@Override
					public WebQueryResult<AuthenticatedInfo> parseResponse(
							String content) throws Exception {
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<AuthenticatedInfo> queryResult = new WebQueryResult<AuthenticatedInfo>();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						// A success result carries no value; only failures set the code and
						// message for the callback.
						if (queryResult.mStatusCode != 0) {
							queryResult.mStatusMessage = jsonResultHeader
									.optString("emsg");
						}
						return queryResult;
					}
				});
	}

	/**
	 * Sets one named user field and returns the refreshed AccountDetail from "user".
	 */
	public void restUserInfo(String name, String value,
			final PostRequestCallBack<AccountDetail> callBack) throws Exception {
		RequestParams params = new RequestParams();
		params.put("field_name", name);
		params.put("field_value", value);
		execPostRequest("/User/setuserfield", params,
				new PostResponseHandler<AccountDetail>(callBack) {
					@Override
					public WebQueryResult<AccountDetail> parseResponse(
							String content) throws Exception {
						JSONObject jsonResult = new JSONObject(content);
						JSONObject jsonResultBody = new JSONObject(
								parseQueryResultBody(jsonResult));
						JSONObject jsonResultHeader = new JSONObject(
								parseQueryResultHeader(jsonResult));

						WebQueryResult<AccountDetail> queryResult = new WebQueryResult<AccountDetail>();

						queryResult.mStatusCode = jsonResultHeader.getInt("e");
						if (queryResult.mStatusCode != 0) {
							queryResult.mStatusMessage = jsonResultHeader
									.optString("emsg");
						} else {
							queryResult.mValue = new AccountDetail(jsonResultBody
									.getJSONObject("user"));
						}
						return queryResult;
					}
				});
	}

	/**
	 * Unwraps a reply shaped as {"rpc_data":"{\"h\":...,\"b\":...}"} and returns the "b" part as
	 * text; the caller parses it again. If "rpc_data" is missing, optString gives "" and the new
	 * JSONObject throws.
	 */
	private String parseQueryResultBody(JSONObject jsonResult) throws Exception {
		JSONObject jsonData = new JSONObject(jsonResult.optString("rpc_data"));
		return jsonData.optString("b");
	}

	/**
	 * Same unwrapping as parseQueryResultBody, but it returns the "h" part that holds "e" and
	 * "emsg".
	 */
	private String parseQueryResultHeader(JSONObject jsonResult)
			throws Exception {
		JSONObject jsonData = new JSONObject(jsonResult.optString("rpc_data"));
		return jsonData.optString("h");
	}

	/**
	 * Builds a GET for an endpoint that needs no parameters, so the query string starts with _os.
	 */
	private HttpGet makeGetRequest(String relativeUri) throws Exception {
		String uriStr = LzServerUriConfig.get().getBaseUri();

		uriStr += relativeUri;
		uriStr += "?_os=" + "android";
		uriStr += "&_osver=" + LeZhurApp.get().getSystemVersion();
		uriStr += "&_ver=" + LeZhurApp.get().getAppVersion();

		return new HttpGet(uriStr);
	}

	/**
	 * params must alternate name, value, name, value. An odd count makes params[i + 1] run past
	 * the end and throw ArrayIndexOutOfBoundsException.
	 */
	private HttpGet makeGetRequest(String relativeUri, String... params)
			throws Exception {
		String uriStr = LzServerUriConfig.get().getBaseUri();

		uriStr += relativeUri;

		// The first pair opens the query with "?" and every later pair joins with "&". For
		// example, ("pi","2","user_id","7") gives "?pi=2&user_id=7".
		for (int i = 0; i < params.length; i += 2) {
			uriStr += (0 == i ? "?" : "&");
			// Only values are URL-encoded. Names are appended as given, so they must already be
			// URL-safe.
			uriStr += params[i] + "=" + encodeQueryValue(params[i + 1]);
		}

		uriStr += (0 == params.length ? "?" : "&_os=" + "android");
		// The client version fields follow the caller's pairs, so every GET ends with the same
		// _osver and _ver values.
		uriStr += "&_osver=" + LeZhurApp.get().getSystemVersion();
		uriStr += "&_ver=" + LeZhurApp.get().getAppVersion();

		return new HttpGet(uriStr);
	}

	/** Like makeGetRequest, but the parameters go in a form body, so no URL shows a password. */
	private HttpPost makePostRequest(String relativeUri, String... params)
			throws Exception {
		// Name/value pairs are taken two at a time, as in makeGetRequest. Here
		// UrlEncodedFormEntity encodes both names and values as UTF-8.
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i += 2) {
			form.add(new BasicNameValuePair(params[i], params[i + 1]));
		}
		form.add(new BasicNameValuePair("_os", "android"));
		form.add(new BasicNameValuePair("_osver", LeZhurApp.get().getSystemVersion()));
		form.add(new BasicNameValuePair("_ver", LeZhurApp.get().getAppVersion()));

		// The URL carries no query string; all fields, including the client version ones, travel
		// in the body.
		HttpPost request = new HttpPost(LzServerUriConfig.get().getBaseUri() + relativeUri);
		request.setEntity(new UrlEncodedFormEntity(form, HTTP.UTF_8));
		return request;
	}

	/**
	 * Encodes a query value as UTF-8 form text: "a b&c" becomes "a+b%26c". null is passed through
	 * as null.
	 */
	private static String encodeQueryValue(String value) throws Exception {
		return null == value ? null : URLEncoder.encode(value, HTTP.UTF_8);
	}

	/**
	 * Adds the client version fields to the caller's params, so the caller's object is changed,
	 * then posts on the shared client from LzStore. It does not add mLoginToken itself, so any
	 * cookie depends on how that shared client is set up.
	 */
	private <T> void execPostRequestWithDefault(String relativeUri,
			RequestParams params, PostResponseHandler<T> handler) {
		params.put("_os", "android");
		params.put("_osver", LeZhurApp.get().getSystemVersion());
		params.put("_ver", LeZhurApp.get().getAppVersion());

		String uriStr = LzServerUriConfig.get().getBaseUri();
		uriStr += relativeUri;

		LzStore.get().getHttpClient().post(uriStr, params, handler);
	}

	/**
	 * Posts on a new AsyncHttpClient each call, with mLoginToken as its Cookie header when set.
	 * The caller's params gain the three version fields.
	 */
	private <T> void execPostRequest(String relativeUri, RequestParams params,
			PostResponseHandler<T> handler) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		if (!TextUtils.isEmpty(mLoginToken)) {
			httpClient.addHeader("Cookie", mLoginToken);
		}
		params.put("_os", "android");
		params.put("_osver", LeZhurApp.get().getSystemVersion());
		params.put("_ver", LeZhurApp.get().getAppVersion());

		String uriStr = LzServerUriConfig.get().getBaseUri();
		uriStr += relativeUri;

		httpClient.post(uriStr, params, handler);
	}

	/**
	 * Joins the cookies in the store into one header value. For cookies sid=ab and uid=7 it
	 * returns "sid=ab;uid=7;". Cookies with an empty name or value are skipped, and an empty store
	 * gives "".
	 */
	private String getCookie(HttpClient httpClient) {
		// The cast requires a client that is an AbstractHttpClient, as the Apache
		// DefaultHttpClient is; any other HttpClient makes this throw ClassCastException.
		CookieStore cookieStore = ((AbstractHttpClient) httpClient).getCookieStore();
		List<Cookie> cookies = cookieStore.getCookies();
		StringBuffer lastCookie = new StringBuffer();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie onecookie = cookies.get(i);
			String sName = onecookie.getName();
			String sValue = onecookie.getValue();
			if (TextUtils.isEmpty(sName) || TextUtils.isEmpty(sValue))
				continue;
			lastCookie.append(sName + "=");
			lastCookie.append(sValue + ";");
		}
		return lastCookie.toString();
	}
}
