/*
 * Opens an artist's page from the artists tab and checks what it shows against the server's seeded
 * data. It covers the profile, the counts and the paged service list, following after a forced
 * login, and the customer reviews under a slow server. It also checks the three chat buttons,
 * which open a full-screen dialog titled with whom one chats. Navigation goes through open, which
 * taps the artists tab and then the artist's row. Page lookups and list waits go through
 * HomeScreens helpers.
 */
package com.app.lezhur.ui.home;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.tapRow;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.Screens.ancestor;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.ui.home.HomeScreens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.Screens;
import com.app.lezhur.ui.account.ReloginDialog;
import com.app.lezhur.ui.general.CustomItemView;
import com.app.lezhur.ui.general.HeaderView;
import com.app.lezhur.ui.general.PagesView;
import com.app.lezhur.ui.share.OrderCommentView;
import com.app.ui.common.FullScreenDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.Store;
import server.StubServer;

/**
 * An artist's page, opened from the artists tab: profile, counts, services, follow, the customer
 * reviews; and the chat buttons. Against the server stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class DreDetailTest {
	/**
	 * The review list's request path, whose handler one test wraps and later restores.
	 */
	private static final String REVIEWS = "/Ordercomment/ordercommentlist";
	@Rule
	public final RestoreTables mRestore = new RestoreTables("fuwu");

	@Test
	public void theArtistsPageShowsProfileCountsAndAllServicesPageByPageWithoutRepeats() throws Exception {
		Store store = server().getStore();
		// The adds are made while holding the store's monitor.
		synchronized (store) {
			for (int i = 1; i <= 15; ++i) {
				store.add("fuwu", new JSONObject().put("user_id", "2").put("mztype_id", "2").put("mztype_name", "加练妆" + i)
						.put("price", 10000).put("selling", 1).put("image", "fuwu_1.png").put("z_t", i));
			}
		}
		DreDetailView artist = open("丽丽化妆师");
		assertEquals(Arrays.asList("丽丽化妆师"), texts(artist, R.id.home__dresser_account_view_view__name));
		assertEquals(Arrays.asList("十年新娘妆", "双鱼座", "1"), Arrays.asList(
				only(artist, R.id.home__dresser_account_view_view__sign), only(artist, R.id.home__dresser_account_view_view__xingzuo),
				only(artist, R.id.home__dresser_account_view_view__jiedan)));
		assertEquals("专注新娘妆与晚宴妆", only(artist, R.id.home__dresser_detail_view__des));
		assertEquals(Arrays.asList("顾客评论", "Ta的动态", "Ta的作品"), texts(artist, R.id.general__share__custom_item_view__text));
		// Only the first two more-texts are checked.
		assertEquals(Arrays.asList("1", "1"), texts(artist, R.id.general__share__custom_item_view__more_text).subList(0, 2));

		loaded(artist);
		assertEquals(10, artist.getItemCount());
		scrollToEnd(artist);
		List<String> names = texts(artist, R.id.home__mz_list_item_view__name);
		// The 15 added services plus the artist's two seeded ones, loaded over more than one page.
		assertEquals(17, names.size());
		assertEquals("no repeats", 17, new HashSet<String>(names).size());
	}

	@Test
	public void followAsksForALoginFirstThenTheServerCountsAFollower() throws Exception {
		DreDetailView artist = open("阿杰造型");
		Store store = server().getStore();
		// Followers of user 3 are counted before following, so the check is a difference of one.
		int followers = store.count("guanzhu", "id_to", "3");
		View follow = headerButtons(artist).getChildAt(0);
		// Tapping follow while logged out brings up the login dialog first.
		follow.performClick();
		Screens.idle(500);
		assertNotNull("the login dialog", Screens.shown(ReloginDialog.class));
		Screens.login("13800000001", "123456");
		// After login the follow goes through and the icon turns invisible, which is what the test
		// waits on.
		waitUntil(() -> follow.getVisibility() == View.INVISIBLE);
		assertEquals(followers + 1, store.count("guanzhu", "id_to", "3"));
		assertTrue("from the user", store.list("guanzhu").stream()
				.anyMatch(row -> row.optString("id_from").equals("1") && row.optString("id_to").equals("3")));
	}

	@Test
	public void customerReviewsOpenFromTheArtistsPage() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		DreDetailView artist = open(activity, "丽丽化妆师");
		// A slow server: the list asks as it shows, and again as its page is activated.
		AtomicInteger answering = new AtomicInteger();
		// handle hands back the handler in place, kept so the wrapper can delegate to it and the
		// finally can restore it.
		StubServer.Handler reviewList = server().handle(REVIEWS, null);
		server().handle(REVIEWS, call -> {
			answering.incrementAndGet();
			Thread.sleep(300);
			try {
				return reviewList.handle(call);
			} finally {
				answering.decrementAndGet();
			}
		});
		try {
			ancestor(withText(artist, "顾客评论"), CustomItemView.class).performClick();
			OrderCommentView reviews = page(activity, OrderCommentView.class);
			// Waiting for no call in flight ensures the second request has also been answered
			// before counting.
			waitUntil(() -> answering.get() == 0 && withText(reviews, "化妆师很专业") != null);
			loaded(reviews);
			// Despite two requests, the one seeded review is listed once.
			assertEquals("once", Arrays.asList("小美"), texts(reviews, R.id.share__comment_list_item_view__name));
		} finally {
			server().handle(REVIEWS, reviewList);
		}
	}

	@Test
	public void chatButtonsOpenTheChatStandInPage() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		// The home header's chat opens the customer-service conversation.
		page(activity, HomePageView.class).findViewById(R.id.home__home_header_view__chat).performClick();
		assertEquals("在线客服", chatTitleThenBack());

		DreDetailView artist = open(activity, "丽丽化妆师");
		// Index 1 of the header's button group is chat, index 0 is follow.
		headerButtons(artist).getChildAt(1).performClick();
		assertEquals("丽丽化妆师", chatTitleThenBack());

		loaded(artist);
		// The first service row leads to the service page, whose chat goes to the same artist.
		tapRow(find(artist, MzListItemView.class));
		page(activity, MzDetailView.class).findViewById(R.id.home__mz_detail_view__chat).performClick();
		assertEquals("丽丽化妆师", chatTitleThenBack());
	}

	private static DreDetailView open(String name) throws Exception {
		return open(Screens.startMain(), name);
	}

	/** Taps the artists tab, then the artist's row. */
	private static DreDetailView open(LeZhurActivity activity, String name) throws Exception {
		Screens.tab(activity, 3);
		SelectDresserView select = page(activity, SelectDresserView.class);
		// The first page of the artists tab is the list searched for the name.
		View list = ((PagesView) select.findViewById(R.id.home__select_dresser_view__pages)).getChildAt(0);
		loaded((DresserListView) list);
		tapRow(ancestor(withText(list, name), DresserListItemView.class));
		return page(activity, DreDetailView.class);
	}

	/** The follow and chat icons. */
	private static ViewGroup headerButtons(DreDetailView artist) {
		ViewGroup right = (ViewGroup) find(artist, HeaderView.class).findViewById(R.id.general__header_view__right_buttons);
		// The right-button container holds one group, which holds the follow and chat icons in
		// that order.
		return (ViewGroup) right.getChildAt(0);
	}

	private static String chatTitleThenBack() {
		// Half a second lets the chat dialog show and, after back, close again.
		Screens.idle(500);
		FullScreenDialog chat = Screens.shown(FullScreenDialog.class);
		String title = ((TextView) chat.findViewById(R.id.rongyun__conversation_view__title)).getText().toString();
		chat.findViewById(R.id.rongyun__conversation_view__back).performClick();
		Screens.idle(500);
		assertFalse(chat.isShowing());
		return title;
	}

	/**
	 * Exactly one view with this id must exist under view; its text is returned.
	 */
	private static String only(View view, int id) {
		List<String> texts = texts(view, id);
		assertEquals(1, texts.size());
		return texts.get(0);
	}
}
