/*
 * Opens the artists tab and checks its two lists, by distance and by price, and the star-sign
 * filter panel, against the server's seeded artists. The lists are children of the PagesView:
 * index 0 sorts by distance and index 1 by price. names waits for the chosen list to load before
 * reading its name views in tree order. Orders are compared as whole lists, so any change to the
 * seed or to a sort fails the comparison.
 */
package com.app.lezhur.ui.home;

import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.ui.home.HomeScreens.*;
import static org.junit.Assert.*;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.Screens;
import com.app.lezhur.ui.general.PagesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The artists tab: by distance from the app's position or by price, the star-sign panel, a row to
 * the artist's page; against the server stand-in's seed (the position is its default, in 杭州).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDresserTest {
	/**
	 * The expected distance order is checked on first load, after the price tab is used, and after
	 * the sign filter is reset.
	 */
	private static final List<String> NEAREST_FIRST = Arrays.asList("丽丽化妆师", "小雨美妆", "晓晓彩妆", "Coco造型", "阿杰造型");

	@Test
	public void artistsByDistanceNearestFirstOrByPriceAndTappingAgainFlipsIt() throws Exception {
		SelectDresserView select = open();
		assertEquals(NEAREST_FIRST, names(select, 0));
		// Only the first and fifth rows' distances are checked, the nearest and the farthest of
		// the five.
		assertEquals(Arrays.asList("距您0.8km", "距您164.6km"), Arrays.asList(
				texts(select, R.id.home_dresser_list_item_view__distance).get(0),
				texts(select, R.id.home_dresser_list_item_view__distance).get(4)));
		withText(select, "按价格").performClick();
		Screens.idle(500);
		List<String> cheapestFirst = Arrays.asList("晓晓彩妆", "阿杰造型", "小雨美妆", "Coco造型", "丽丽化妆师");
		assertEquals(cheapestFirst, names(select, 1));
		withText(select, "按价格").performClick();
		// Tapping the current price tab again reverses its order. Reversing the expected list in
		// place mirrors that.
		Collections.reverse(cheapestFirst);
		assertEquals(cheapestFirst, names(select, 1));
		// Sorting the price tab leaves the distance tab in its own order.
		assertEquals(NEAREST_FIRST, names(select, 0));
	}

	@Test
	public void theStarSignPanelFiltersBothListsAndItsResetShowsAll() throws Exception {
		SelectDresserView select = open();
		withText(select, "星座").performClick();
		Screens.idle(500);
		select.findViewById(R.id.home__constellation_view__baiyang).performClick();
		Screens.idle(500);
		assertNotNull("the tab names the sign", withText(select, "白羊座"));
		assertEquals(Arrays.asList("小雨美妆"), names(select, 0));
		// The sign filter applies to both tabs, leaving the same single artist in each.
		assertEquals(Arrays.asList("小雨美妆"), names(select, 1));

		// With a sign chosen, the tab carries the sign's name, and tapping it opens the panel
		// again.
		withText(select, "白羊座").performClick();
		Screens.idle(500);
		// The unknown-sign button clears the filter, and the tab goes back to 星座.
		select.findViewById(R.id.home__select_dresser_view__unknow_constellation).performClick();
		Screens.idle(500);
		assertNotNull(withText(select, "星座"));
		assertEquals(NEAREST_FIRST, names(select, 0));
	}

	private static SelectDresserView open() throws Exception {
		LeZhurActivity activity = Screens.startMain();
		// Tab index 3 is the artists tab.
		Screens.tab(activity, 3);
		return page(activity, SelectDresserView.class);
	}

	/** The names in the list of a tab (0 distance, 1 price), once loaded. */
	private static List<String> names(SelectDresserView select, int tab) throws Exception {
		// The child at the tab index must be a DresserListView, or the cast fails.
		DresserListView list = (DresserListView) ((PagesView) select.findViewById(R.id.home__select_dresser_view__pages)).getChildAt(tab);
		loaded(list);
		return texts(list, R.id.home_dresser_list_item_view__name);
	}
}
