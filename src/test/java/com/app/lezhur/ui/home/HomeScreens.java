package com.app.lezhur.ui.home;

import static com.app.lezhur.Screens.drag;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.TestLeZhurApp.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.lezhur.LeZhurActivity;
import com.app.ui.view.WebListView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home and artists tests do to the screens: wait for a page or a list, scroll a list to
 * its end, read texts.
 */
final class HomeScreens {

	private HomeScreens() {
	}

	/** The shown view of this class, once it is there (a pushed page slides in first). */
	static <T extends View> T page(LeZhurActivity activity, Class<T> cls) throws Exception {
		View content = activity.findViewById(android.R.id.content);
		waitUntil(() -> find(content, cls) != null && find(content, cls).isShown());
		idle(500);
		return find(content, cls);
	}

	/** Waits until the list is done loading. */
	static void loaded(WebListView list) throws Exception {
		idle(100);
		waitUntil(() -> !isLoading(list));
		idle(100);
	}

	/** Drags the list up until it has asked for its last page. */
	static void scrollToEnd(WebListView list) throws Exception {
		for (int i = 0; i < 30 && list.findViewById(com.app.uicore.R.id.general__web_loading_more_view__loading) != null; ++i) {
			drag(list, list.getHeight() * 3 / 4, list.getHeight() / 8);
			loaded(list);
		}
	}

	/** The texts of the text views of this id in the tree, in order. */
	static List<String> texts(View view, int id) {
		List<String> texts = new ArrayList<String>();
		if (view.getId() == id && view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
		}
		return texts;
	}

	/** A progress bar shows in the list's footer. */
	private static boolean isLoading(View view) {
		if (view instanceof ProgressBar) {
			return view.getVisibility() == View.VISIBLE;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) {
			if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE
					&& isLoading(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}
}
