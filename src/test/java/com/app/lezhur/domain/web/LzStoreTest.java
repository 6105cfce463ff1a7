package com.app.lezhur.domain.web;

import static com.app.lezhur.TestLeZhurApp.answerInto;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;

import com.app.core.webservices.WebQueryResult;
import com.app.core.webservices.WebSession;
import com.app.lezhur.LeZhurApp;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.account.Account;
import com.app.lezhur.account.AccountCallback;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.constitem.ConstItem;
import com.app.lezhur.constitem.ConstItemsManager;
import com.app.lezhur.constitem.MzCity;
import com.app.lezhur.constitem.MzType;
import com.app.lezhur.domain.AuthenticatedInfo;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.domain.MzService;
import com.app.lezhur.domain.RemotePic;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import server.StubServer;

/**
 * The web layer's jobs through LzStore against the server stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LzStoreTest {
	/**
	 * The rule is given users, renzheng and likes, the tables these tests add rows to.
	 */
	@Rule
	public final RestoreTables mRestore = new RestoreTables("users", "renzheng", "likes");
	/**
	 * Every answer goes into this one list in arrival order, and tests read it by index.
	 */
	private final List<Object> mAnswers = new ArrayList<Object>();

	@Test
	public void startLoadsTheConstants() throws Exception {
		// The app loads the constants as it starts; the test waits until the city list has filled.
		waitUntil(() -> !ConstItemsManager.get().getMzCities().isEmpty());
		List<String> types = new ArrayList<String>();
		for (MzType type : ConstItemsManager.get().getMzTypes()) {
			// Id and name are joined with no separator, e.g. "1新娘妆" for type 1.
			types.add(type.getId() + type.getName());
		}
		List<String> cities = new ArrayList<String>();
		for (MzCity city : ConstItemsManager.get().getMzCities()) {
			cities.add(city.getId() + city.getName());
		}
		assertEquals(Arrays.asList("1新娘妆", "2日常妆", "3晚宴妆", "4摄影妆", "5生活妆", "6模特妆"), types);
		assertEquals(Arrays.asList("110100北京市", "310100上海市", "330100杭州市"), cities);
		assertEquals("晚宴妆", ConstItemsManager.get().findMzTypeName("3"));
		assertEquals("4", ConstItemsManager.get().findMzTypeId("摄影妆"));
	}

	@Test
	public void uploadedPictureComesBackByItsUrls() throws Exception {
		loginOnDemand("13800000002", "123456");
		File file = File.createTempFile("pic", ".png");
		// Copies a known picture into a temp file, so the bytes sent can be compared with what
		// each URL serves.
		Files.copy(new File("stubs/server/blog_2.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// queryAccount logs in through the callback; only after it has an account does the upload
		// start, its result reaching mAnswers through uploadInto.
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
				LzStore.get().uploadImage(account, file.getPath(), uploadInto());
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				mAnswers.add(reason);
			}
		}, "");
		waitUntil(() -> !mAnswers.isEmpty());
		assertTrue(AccountManager.get().hasAccount());
		RemotePic pic = (RemotePic) mAnswers.get(0);
		byte[] sent = Files.readAllBytes(file.toPath());
		// Each of the four returned URLs must serve back the uploaded bytes unchanged.
		for (String uri : new String[] { pic.getOPic(), pic.getLPic(), pic.getMPic(), pic.getSPic() }) {
			try (InputStream in = new URL(uri).openStream()) {
				assertArrayEquals(uri, sent, in.readAllBytes());
			}
		}
	}

	@Test
	public void failedCallsReachTheErrorMethod() throws Exception {
		// With a wrong password the login fails, and the waiting query gets the server's message
		// as its error.
		loginOnDemand("13800000001", "wrong");
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		waitUntil(() -> !mAnswers.isEmpty());
		assertEquals("账号或密码错误", mAnswers.remove(0));
		assertFalse(AccountManager.get().hasAccount());

		// Port 1 on the loopback address refuses the connection; startup rereads the property so
		// the app's next calls go there.
		System.setProperty(LzServerUriConfig.SERVER_PROPERTY, "http://127.0.0.1:1/api.php/");
		try {
			LzServerUriConfig.startup(LeZhurApp.get());
			loginOnDemand("13800000001", "123456");
			AccountManager.get().queryAccount(answerInto(mAnswers), "");
			waitUntil(() -> !mAnswers.isEmpty());
			assertEquals("网络连接失败", mAnswers.get(0));
		} finally {
			System.setProperty(LzServerUriConfig.SERVER_PROPERTY, server().getBaseUri());
		}
	}

	@Test
	public void aBaseUriWithoutTheTrailingSlashReachesTheSmsCodePath() throws Exception {
		String base = server().getBaseUri();
		// Drops the base URI's last character, its trailing slash; the SMS code request must still
		// reach its path and answer ok.
		System.setProperty(LzServerUriConfig.SERVER_PROPERTY, base.substring(0, base.length() - 1));
		try {
			LzServerUriConfig.startup(LeZhurApp.get());
			LzStore.get().FetchSmsCode("13900000009", answer(LzStore.FetchSmsCodeHandler.class));
			waitUntil(() -> !mAnswers.isEmpty());
		} finally {
			System.setProperty(LzServerUriConfig.SERVER_PROPERTY, base);
		}
		// The check sits after the finally, so the property is back even when the wait throws.
		assertEquals("ok", mAnswers.get(0));
	}

	@Test
	public void anErrorEnvelopeOnAPostGivesTheServersMessage() throws Exception {
		// With no callback there is no way to log in, so the query fails and the upload goes out
		// from an account that isn't logged in.
		Account.setAccountCallback(null);
		AccountManager.get().queryAccount(new AccountManager.QueryAccountListener() {
			@Override
			public void onQueryAccountOk(Account account) {
			}

			@Override
			public void onQueryAccountError(Account account, String reason) {
				// not logged in: the server refuses the upload
				LzStore.get().uploadImage(account, "stubs/server/blog_1.png", uploadInto());
			}
		}, "");
		waitUntil(() -> !mAnswers.isEmpty());
		// The message in the server's error envelope reaches onUpLoadImageError as it stands.
		assertEquals("请先登录", mAnswers.get(0));
	}

	@Test
	public void pagesTellWhetherMoreFollow() throws Exception {
		final List<JSONObject> rows = new ArrayList<JSONObject>();
		// Twenty-five rows, with ids "1" to "25".
		for (int i = 1; i <= 25; ++i) {
			rows.add(new JSONObject().put("id", Integer.toString(i)));
		}
		// Swaps in a handler that serves the rows in pages; handle returns the one it replaces,
		// which the finally puts back.
		StubServer.Handler old = server().handle("/Fuwu/fuwulist", call -> call.page(rows, row -> row));
		try {
			for (int page = 0; page < 3; ++page) {
				// Each page waits for its own answer, so the list holds page + 1 answers before
				// the next request.
				final int answers = page + 1;
				LzStore.get().FetchMzServiceList("1", "price", "asc", page, new LzStore.FetchMzServicesHandler() {
					@Override
					public void onFetchMzServicesOk(List<MzService> services, int pageItemCount, boolean hasMoreData) {
						mAnswers.add(services.get(0).getId() + "/" + services.size() + "/" + pageItemCount + "/" + hasMoreData);
					}

					@Override
					public void onFetchMzServicesError(String message) {
						mAnswers.add(message);
					}
				});
				waitUntil(() -> mAnswers.size() == answers);
			}
		} finally {
			server().handle("/Fuwu/fuwulist", old);
		}
		// Pages of 10: ids 1 to 10, 11 to 20, then the 5 rows 21 to 25; the page size reads 10
		// each time, and only the short last page reports no more data.
		assertEquals(Arrays.asList("1/10/10/true", "11/10/10/true", "21/5/10/false"), mAnswers);
	}

	@Test
	public void anAuthenticationRequestSendsBothCertificatePictures() throws Exception {
		// A user of its own, so the renzheng row found later can only be this request's; add
		// returns the stored row with its id.
		JSONObject user = server().getStore().add("users",
				new JSONObject().put("phone", "13900000010").put("password", "123456"));
		loginOnDemand("13900000010", "123456");
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		waitUntil(() -> !mAnswers.isEmpty());
		// Each certificate picture is a JSON object whose k value the server is expected to store
		// under the same key.
		AuthenticatedInfo info = new AuthenticatedInfo(new JSONObject()
				.put("zs_img0", new JSONObject().put("k", "zs_0.png")).put("zs_img1", new JSONObject().put("k", "zs_1.png")));
		LzStore.get().toBeAuthenticated((Account) mAnswers.get(0), info, answer(LzStore.AuthenticatedHandler.class));
		// The account is the first answer; the authentication handler's answer is the second.
		waitUntil(() -> mAnswers.size() == 2);
		JSONObject saved = server().getStore().findBy("renzheng", "user_id", user.getString("id"));
		assertEquals("zs_0.png", saved.get("zs_img0"));
		assertEquals("zs_1.png", saved.get("zs_img1"));
	}

	@Test
	public void likedDressersAreTheArtistsLiked() throws Exception {
		server().getStore().list("likes").add(new JSONObject().put("user_id", "1").put("target_type", "worker")
				.put("target_id", "3"));
		loginOnDemand("13800000001", "123456");
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		waitUntil(() -> !mAnswers.isEmpty());
		Account account = (Account) mAnswers.remove(0);
		// Runs the query in a LzWebSession rather than through LzStore: onSessionTry makes the
		// call, then onSessionSucceeded or onSessionFailed reports it.
		new LzWebSession() {
			private WebQueryResult<List<Dresser>> mResult;

			@Override
			protected void onSessionTry() throws Exception {
				mResult = new LzWebService(this, account.getLoginName(), account.getLoginToken()).getLikeDressersList(0);
			}

			@Override
			protected void onSessionSucceeded() {
				for (Dresser dresser : mResult.mValue) {
					mAnswers.add(dresser.getUid() + dresser.getNiceName());
				}
			}

			@Override
			protected void onSessionFailed() {
				mAnswers.add("failed");
			}
		}.open();
		waitUntil(() -> !mAnswers.isEmpty());
		// Only the liked artist comes back, its uid and nice name joined.
		assertEquals(Arrays.asList("3阿杰造型"), mAnswers);
	}

	@Test
	public void aSessionWithoutClientUsesTheDefaultOne() throws Exception {
		// The session gets its own executor and null as its second argument; the constants query
		// must still succeed and return 9 items.
		new WebSession(Executors.newSingleThreadScheduledExecutor(), null) {
			private WebQueryResult<ConstItem[]> mResult;

			@Override
			protected void onSessionTry() throws Exception {
				mResult = new LzWebService(this).getConstItems();
			}

			@Override
			protected void onSessionSucceeded() {
				mAnswers.add(mResult.mValue.length);
			}

			@Override
			protected void onSessionFailed() {
				mAnswers.add("failed");
			}
		}.open();
		waitUntil(() -> !mAnswers.isEmpty());
		assertEquals(9, mAnswers.get(0));
	}

	@Test
	public void refusalsReachTheErrorMethodWithTheServersMessage() throws Exception {
		loginOnDemand("13800000001", "123456");
		AccountManager.get().queryAccount(answerInto(mAnswers), "");
		waitUntil(() -> !mAnswers.isEmpty());
		Account account = (Account) mAnswers.remove(0);
		// One handler serves all the order calls; each of them adds one answer.
		LzStore.RefreshOrderHandler order = answer(LzStore.RefreshOrderHandler.class);
		// The customer has no balance; order 1 is done, so it takes no refund nor a seller's step.
		ask(() -> LzStore.get().ToTixian(account, "mei@mail.example", "小美", "100", answer(LzStore.TiXianHandler.class)),
				() -> LzStore.get().doOrderRefund(account, "1", "", "", "", "", order),
				() -> LzStore.get().setOrderRefundApproved(account, "1", order),
				() -> LzStore.get().setOrderCustomDone(account, "1", order),
				() -> LzStore.get().setOrderSellerfirm(account, "1", order),
				() -> LzStore.get().RefreshOrder(account, "999", order),
				() -> LzStore.get().FetchDresserDetail("1", answer(LzStore.FetchDresserDetailHandler.class)));
		// A token the server doesn't know, so the next two calls are refused with "请先登录".
		account.setLoginToken("LZSESSION=expired");
		ask(() -> LzStore.get().FetchWalletSum(account, answer(LzStore.FetchWalletSumHandler.class)),
				() -> LzStore.get().FetchHomeMineBean(account, answer(LzStore.FetchHomeMineBeanHandler.class)));
		StubServer.Handler old = server().handle("/Const/all", null);
		try {
			ask(() -> LzStore.get().FetchConstItems(answer(LzStore.FetchConstItemsHandler.class)));
		} finally {
			server().handle("/Const/all", old);
		}
		String changed = "订单状态已变化，请刷新";
		// Ten answers, one for each call, in the order the calls were made.
		assertEquals(Arrays.asList("账户余额不足", changed, changed, changed, changed, "订单不存在", "化妆师不存在", "请先登录",
				"请先登录", "没有这个接口: /Const/all"), mAnswers);
	}

	/**
	 * Stands for the login dialog: when an account is asked for, logs in with these as the user
	 * would.
	 */
	private static void loginOnDemand(final String phone, final String password) {
		// On relogin, sets the given phone and password on the account and logs in through
		// LzStore; register does nothing, so a register request gets no answer.
		Account.setAccountCallback(new AccountCallback() {
			@Override
			public void relogin(Account account, Account.LoginListener listener) {
				account.setLoginName(phone);
				account.setLoginPwd(password);
				LzStore.get().accountLogin(account, listener);
			}

			@Override
			public void register(Account account, Account.LoginListener listener) {
			}
		});
	}

	/** Makes each call in turn, once the one before has answered. */
	private void ask(Runnable... calls) throws Exception {
		for (Runnable call : calls) {
			// The size the list must reach once this call has answered; waiting for it keeps
			// answers in call order.
			int answers = mAnswers.size() + 1;
			call.run();
			waitUntil(() -> mAnswers.size() == answers);
		}
	}

	/** A handler of one of LzStore's interfaces: adds the message an error method gets, or "ok". */
	private <T> T answer(Class<T> type) {
		// A dynamic proxy for the interface: any method whose name ends in "Error" records its
		// first argument, the message; any other records "ok".
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> mAnswers.add(method.getName().endsWith("Error") ? args[0] : "ok")));
	}

	/**
	 * Success and failure both go into mAnswers: the RemotePic or the message.
	 */
	private LzStore.UpLoadImageHandler uploadInto() {
		return new LzStore.UpLoadImageHandler() {
			@Override
			public void onUpLoadImageOk(RemotePic remotePic) {
				mAnswers.add(remotePic);
			}

			@Override
			public void onUpLoadImageError(String message) {
				mAnswers.add(message);
			}
		};
	}
}
