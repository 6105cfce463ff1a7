/*
 * Opens the service-by-type screen from a home category button and checks its type spinner and its
 * two tabs, popularity (index 0) and price (index 1), against the server's seeded services. names
 * waits for the list of a tab to load and reads its name views in tree order. Tapping the tab that
 * is already current flips that tab's order and leaves the other tab alone.
 */
package com.app.lezhur.ui.home;

import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.ui.home.HomeScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.ui.general.PagesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Services by type, from the home page's category buttons: the type spinner, the popularity and
 * price tabs and their order; against the server stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMzTest {

	@Test
	public void aCategoryButtonOpensItsTypeAndTheSpinnerChangesIt() throws Exception {
		SelectMzView select = open(R.id.home__home_hat_view__xinniang);
		assertNotNull(withText(select, "新娘妆"));
		// The category button opens its type already selected, so the list shows only services of
		// 新娘妆.
		assertEquals(Arrays.asList("经典新娘妆", "中式新娘妆", "森系新娘妆"), names(select, 0));

		select.findViewById(R.id.home__select_mz_view__type).performClick();
		Screens.idle(500);
		// The type spinner shows a popup window. Robolectric's shadow of the application returns
		// the latest one, whose content holds the type rows.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((View) withText(popup, "模特妆").getParent()).performClick();
		// The longer wait gives both tabs time to refetch for the new type.
		Screens.idle(1000);
		assertEquals(Arrays.asList("平面模特妆", "T台模特妆"), names(select, 0));
		// Changing the type reloads both tabs, not only the one in view.
		assertEquals(Arrays.asList("平面模特妆", "T台模特妆"), names(select, 1));
	}

	@Test
	public void popularityAndPriceSortAndTappingTheCurrentTabAgainFlipsTheOrder() throws Exception {
		SelectMzView select = open(R.id.home__home_hat_view__live);
		List<String> popularFirst = Arrays.asList("通勤妆", "清新日常妆", "约会妆");
		// The popularity tab starts with the fewest orders first. Tapping 按人气 while it is current
		// flips it to the most popular first.
		assertEquals("fewest orders first", Arrays.asList("约会妆", "清新日常妆", "通勤妆"), names(select, 0));
		withText(select, "按人气").performClick();
		// No idle is needed here, because names waits through loaded.
		assertEquals(popularFirst, names(select, 0));

		withText(select, "按价格").performClick();
		Screens.idle(500);
		assertEquals("cheapest first", Arrays.asList("通勤妆", "清新日常妆", "约会妆"), names(select, 1));
		withText(select, "按价格").performClick();
		assertEquals(Arrays.asList("约会妆", "清新日常妆", "通勤妆"), names(select, 1));
		// Flipping the price tab leaves the popularity tab in the order it was last given.
		assertEquals("the other tab keeps its order", popularFirst, names(select, 0));
	}

	/** Starts to the home tab and taps the category button. */
	private static SelectMzView open(int button) throws Exception {
		LeZhurActivity activity = Screens.startMain();
		// The home page must be shown before the button is looked up in it, which page ensures.
		page(activity, HomePageView.class).findViewById(button).performClick();
		return page(activity, SelectMzView.class);
	}

	/** The names in the list of a tab (0 popularity, 1 price), once loaded. */
	private static List<String> names(SelectMzView select, int tab) throws Exception {
		// The child at the tab index must be an MzListView, or the cast fails.
		MzListView list = (MzListView) ((PagesView) select.findViewById(R.id.home__select_mz_view__pages)).getChildAt(tab);
		loaded(list);
		return texts(list, R.id.home__mz_list_item_view__name);
	}
}
