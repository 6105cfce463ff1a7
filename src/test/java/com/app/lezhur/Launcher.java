package com.app.lezhur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ilezhur.R;
import com.app.lezhur.ui.guide.GuideView;
import com.app.lezhur.ui.home.HomePageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would and shows the first screen: not a test, it asserts nothing.
 * Run it with the README's start command; it prints the screen's texts. With native graphics
 * (-Drobolectric.graphicsMode=NATIVE, where Robolectric has them) the screen is saved to
 * target/start.png too. On a first run it taps through the guide, then waits for the home page's data.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		LeZhurActivity activity = Robolectric.buildActivity(LeZhurActivity.class).setup().get();
		Screens.idle(1000);
		View root = activity.getWindow().getDecorView();
		// The first-run guide: a tap shows its next page, the last page's button leaves it.
		GuideView guide = Screens.find(root, GuideView.class);
		if (guide != null) {
			while (guide.getShowingPageIndex() < guide.getChildCount() - 1) {
				guide.performClick();
				Screens.idle(500);
			}
			activity.findViewById(R.id.guide__guide_exit__view__text).performClick();
		}
		Screens.idle(2000);
		// The home page's banners, artists and services come from the server, then their pictures.
		HomePageView home = Screens.find(root, HomePageView.class);
		for (int n = 0; n < 100 && home != null && (home.getItemCount() == 0
				|| home.findViewById(R.id.home__home_hat_view__banner).getVisibility() != View.VISIBLE); ++n) {
			Screens.idle(10);
			Thread.sleep(100);
		}
		for (int n = 0; n < 20; ++n) {
			Screens.idle(50);
			Thread.sleep(50);
		}
		System.out.println("The first screen shows:");
		print(root);
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
			System.out.println("No screenshot: Robolectric's legacy graphics draw nothing;"
					+ " -Drobolectric.graphicsMode=NATIVE (where Robolectric has native graphics) saves one");
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); ++i) {
				print(group.getChildAt(i));
			}
		}
	}
}
