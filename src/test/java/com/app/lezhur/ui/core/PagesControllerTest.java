/*
 * Checks how LinearPagesController handles back around pushed pages in a bare activity. A back
 * during a smooth push is swallowed without popping, and a later back pops the page. With no home
 * view set, a page still pops back to an empty stack.
 */
package com.app.lezhur.ui.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PagesControllerTest {

	@Test
	public void backIsConsumedWhileThePageSlidesIn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearPagesController frame = new LinearPagesController(new ManagedContextBase(activity));
		frame.setHomeView(new FrameLayout(activity));
		activity.setContentView(frame.getContentView());
		Controller page = new Controller(frame.getContext()) {
			{
				setContentView(new FrameLayout(getContext()));
			}
		};
		frame.pushPageSmoothly(page, null);

		// Back is reported as handled, yet the page stays on top while it slides in.
		assertTrue(frame.onBack());
		assertSame("still sliding in: not popped", page, frame.getTopPage());

		// 400 ms lets the slide finish before the next back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(frame.onBack());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertNull(frame.getTopPage());
		// With the stack empty, back is no longer handled.
		assertFalse("nothing left to take back", frame.onBack());
	}

	@Test
	public void backToAFrameWithNoHomeView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearPagesController frame = new LinearPagesController(new ManagedContextBase(activity));
		activity.setContentView(frame.getContentView());
		Controller page = new Controller(frame.getContext()) {
			{
				setContentView(new FrameLayout(getContext()));
			}
		};
		// A plain push, so the page is in place after the idle.
		frame.pushPage(page);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(frame.onBack());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertNull(frame.getTopPage());
	}
}
