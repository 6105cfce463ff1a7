/*
 * Drives the main activity under Robolectric against the server's seeded store and checks the home
 * tab: banners, featured artists and the paged service list, a service's detail with its like
 * button, and the city picker in the header. Each test starts the app afresh with
 * Screens.startMain. page waits for a view to be shown, and loaded waits for a list's footer
 * spinner to go away, because the data arrives from the server after the views appear. The like
 * test reads the Store before and after its taps, so its counts are relative to whatever the seed
 * holds.
 */
package com.app.lezhur.ui.home;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.tapRow;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.ui.home.HomeScreens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.domain.Dresser;
import com.app.lezhur.ui.general.BannerView;
import com.app.lezhur.ui.general.CityListDialog;
import com.app.lezhur.ui.general.DresserCoverView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.Store;

/**
 * The home tab as the app starts on it (banners, featured artists, the service grid) and a
 * service's page opened from the grid; against the server stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsBannersArtistsAndServicesPageByPageToTheEnd() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		HomePageView home = page(activity, HomePageView.class);
		// After loaded, the first page of items and the header's banners and artists are in place,
		// so the counts below are stable.
		loaded(home);
		BannerView banner = (BannerView) home.findViewById(R.id.home__home_hat_view__banner);
		assertEquals("the seed's banners", 2, banner.getChildCount());
		DresserCoverView artists = (DresserCoverView) home.findViewById(R.id.home__home_hat_view__dressers);
		assertEquals("five featured artists", 5, artists.getChildCount());
		// Each artist cover keeps its Dresser as the child view's tag, so the first child's tag
		// shows which artist is listed first.
		assertEquals("the highest level first", "小雨美妆", ((Dresser) artists.getChildAt(0).getTag()).getNiceName());
		// Ten items means only the first page is loaded. The twelve names after scrollToEnd show
		// that a second page of two was fetched and appended.
		assertEquals("one page", 10, home.getItemCount());

		// scrollToEnd keeps dragging while the loading-more footer view is still in the list, for
		// at most 30 drags.
		scrollToEnd(home);
		List<String> names = texts(home, R.id.home__mz_list_item_view__name);
		assertEquals(12, names.size());
		// A set of the same names has 12 entries only if no page was appended twice.
		assertEquals("no repeats", 12, new HashSet<String>(names).size());
		assertEquals("newest first", Arrays.asList("森系新娘妆", "婚纱照摄影妆"), names.subList(0, 2));
		assertEquals("经典新娘妆", names.get(11));
	}

	@Test
	public void aGridCellOpensTheFetchedDetailAndItsHeartFollowsTheUsersLike() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		HomePageView home = page(activity, HomePageView.class);
		loaded(home);
		MzDetailView detail = openDetail(activity, home);
		// The first child of the header's right buttons is the like heart.
		View like = ((ViewGroup) detail.findViewById(R.id.general__header_view__right_buttons)).getChildAt(0);
		assertFalse("logged out", like.isSelected());
		assertEquals(Arrays.asList("森系新娘妆", "¥799.0", "小雨美妆", "服务时长：3小时", "使用产品：Armani"),
				Arrays.asList(textOf(detail, R.id.home__mz_detail_view__order_des), textOf(detail, R.id.home__mz_detail_view__price),
						textOf(detail, R.id.home__mz_detail_view__name), textOf(detail, R.id.home__mz_detail_view__time),
						textOf(detail, R.id.home__mz_detail_view__product)));

		Store store = server().getStore();
		// likes is whatever the seed holds for target 12, so the wait below passes only once the
		// server has stored exactly one more like.
		int likes = store.count("likes", "target_id", "12");
		like.performClick();
		// The heart is tapped while logged out, and the test expects the like to reach the server
		// after this login without a second tap.
		Screens.login("13800000001", "123456");
		waitUntil(() -> store.count("likes", "target_id", "12") == likes + 1);
		assertTrue(like.isSelected());
		assertEquals("fuwu", store.findBy("likes", "target_id", "12").optString("target_type"));
		assertEquals("1", store.findBy("likes", "target_id", "12").optString("user_id"));

		activity.onBackPressed();
		// Going back and opening the detail again fetches it anew, so the selected heart here has
		// to come from the fetched data and not from the first visit's view state.
		View liked = ((ViewGroup) openDetail(activity, home).findViewById(R.id.general__header_view__right_buttons))
				.getChildAt(0);
		assertTrue("a like the user gave", liked.isSelected());
		liked.performClick();
		// Waiting for the toast makes the checks below run after the unlike has been answered.
		waitUntil(() -> "成功取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(liked.isSelected());
		// Unliking brings the count back to the seeded number.
		assertEquals(likes, store.count("likes", "target_id", "12"));
	}

	/** Opens the first service of the grid and waits for its fetched detail. */
	private static MzDetailView openDetail(LeZhurActivity activity, HomePageView home) throws Exception {
		// find returns the first MzListItemView in the home tree, so this always opens the first
		// service of the grid.
		tapRow(find(home, MzListItemView.class));
		MzDetailView detail = page(activity, MzDetailView.class);
		// page only waits for the view to be shown. The product field fills once the fetch
		// answers, so a nonempty field marks the detail as loaded.
		waitUntil(() -> ((TextView) detail.findViewById(R.id.home__mz_detail_view__product)).length() > 0);
		return detail;
	}

	@Test
	public void aCityPickedFromTheHeaderShowsThereAndReachesTheServer() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		TextView city = (TextView) page(activity, HomePageView.class).findViewById(R.id.home__home_header_view__local);
		assertEquals("where the device is", "杭州市", city.getText().toString());
		city.performClick();
		Screens.idle(500);
		CityListDialog dialog = Screens.shown(CityListDialog.class);
		((View) withText(dialog.getWindow().getDecorView(), "浙江省").getParent()).performClick();
		Screens.idle(500);
		((View) withText(dialog.getWindow().getDecorView(), "宁波市").getParent()).performClick();
		// Picking a city closes the dialog and writes the name into the header field.
		waitUntil(() -> city.getText().toString().equals("宁波市"));
		assertFalse(dialog.isShowing());
		// Only the last cityids entry is checked, so earlier entries sent at start-up do not
		// matter.
		List<JSONObject> received = server().getStore().list("cityids");
		assertEquals("330200", received.get(received.size() - 1).optString("city_id"));
	}

	/**
	 * The view with this id must be a TextView, or the cast fails.
	 */
	private static String textOf(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
