/*
 * Serves one-colour PNGs from a local HTTP server and checks picture views by the colour of their
 * middle pixel: an avatar shows the default picture until its fetch arrives, a second avatar of
 * the same address is filled from the cache without a new request, a 404 reports one error and
 * keeps the default, and an older slow answer does not replace a newer one. The last test picks an
 * image from the gallery through the add cell of the picture picker.
 */
package com.app.lezhur;

import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.guideSeen;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.picture;
import static com.app.lezhur.Screens.png;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.app.lezhur.ui.account.MiddleFaceView;
import com.app.lezhur.ui.account.SmallFaceView;
import com.app.lezhur.ui.account.UserFaceView;
import com.app.lezhur.ui.general.PicSelectionView;
import com.app.lezhur.ui.general.PicView;
import com.app.lezhur.ui.general.PicViewListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pictures as the avatars and the picture picker show them.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
	/**
	 * AVATAR is the middle colour the default avatar picture is expected to have; BLUE and GREEN
	 * are the served pictures.
	 */
	private static final int BLUE = 0xff3366cc, GREEN = 0xff33aa55, AVATAR = 0xffc8a2b4;
	private HttpServer mServer;
	/**
	 * Counts answered requests, raised only after a response body is written.
	 */
	private final AtomicInteger mRequests = new AtomicInteger();

	@After
	public void stopServer() {
		if (mServer != null) {
			mServer.stop(0);
		}
	}

	@Test
	public void remotePictureShowsInAvatarsOnceFetchedAndBrokenOneShowsDefault() throws Exception {
		String base = startServer();
		Activity a = activity();
		UserFaceView first = addFace(a, new SmallFaceView(a, null));
		idle(10);
		first.setUser(base + "/face.png", false);
		// Checked before any idling, while the fetch is still out.
		assertEquals("default picture while loading", AVATAR, picture(first));
		waitUntil(() -> picture(first) == BLUE);

		UserFaceView second = addFace(a, new MiddleFaceView(a, null));
		second.setUser(base + "/face.png", false);
		idle(10);
		assertEquals("from the cache at once", BLUE, picture(second));
		// Still one request: the second avatar was not fetched again.
		assertEquals(1, mRequests.get());

		PicView broken = find(addFace(a, new MiddleFaceView(a, null)), PicView.class);
		AtomicInteger errors = new AtomicInteger();
		broken.setPicListener(new PicViewListener() {
			@Override
			public void onPicError(PicView view) {
				errors.incrementAndGet();
			}
		});
		// Nothing is served at this path, so the server answers 404.
		broken.setPicUri(base + "/missing.png");
		waitUntil(() -> errors.get() > 0);
		assertEquals(1, errors.get());
		assertEquals(AVATAR, picture(broken));
	}

	@Test
	public void lateAnswerForOlderUriDoesNotOverwriteNewerOne() throws Exception {
		String base = startServer();
		Activity a = activity();
		PicView pic = find(addFace(a, new SmallFaceView(a, null)), PicView.class);
		// The second address is set before slow.png, which the server holds for 500 ms, has
		// answered.
		pic.setPicUri(base + "/slow.png");
		pic.setPicUri(base + "/face.png");
		waitUntil(() -> picture(pic) == BLUE);
		// Both fetches answered; the extra 300 ms and the idle give a late slow.png result time to
		// reach the view before the final check.
		waitUntil(() -> mRequests.get() == 2);
		Thread.sleep(300);
		idle(10);
		assertEquals(BLUE, picture(pic));
	}

	@Test
	public void addCellPicksImageThatShowsAsThumbnail() throws Exception {
		Activity a = activity();
		PicSelectionView selection = new PicSelectionView(a, null);
		a.addContentView(selection, new ViewGroup.LayoutParams(-1, 300));
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The content resolver hands out a green PNG for this address, as the gallery would.
		shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(GREEN)));

		// Child 0 is the add cell while nothing is picked; its click must start an image pick for
		// a result.
		selection.getChildAt(0).performClick();
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, request.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));

		assertEquals(1, selection.getPicUries().size());
		// The picked image is kept as a file path, not as the content address.
		assertTrue(new File(selection.getPicUries().get(0)).isFile());
		PicView thumbnail = (PicView) selection.getChildAt(0);
		waitUntil(() -> picture(thumbnail) == GREEN);
		assertEquals("the add cell stays last", 2, selection.getChildCount());
	}

	private static Activity activity() {
		guideSeen();
		return Robolectric.buildActivity(LeZhurActivity.class).setup().get();
	}

	private static UserFaceView addFace(Activity a, UserFaceView face) {
		a.addContentView(face, new ViewGroup.LayoutParams(-2, -2));
		return face;
	}

	/**
	 * A picture server on this machine: face.png is blue, slow.png green after 500 ms, else 404.
	 */
	private String startServer() throws Exception {
		final byte[] face = png(BLUE), slow = png(GREEN);
		// Port 0 lets the system choose a free port, read back below.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.endsWith("/face.png") ? face : path.endsWith("/slow.png") ? slow : null;
			try {
				// Compares references, so only the slow.png body waits.
				if (body == slow) {
					Thread.sleep(500);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// A length of -1 sends no body, as the 404 needs.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
			mRequests.incrementAndGet();
		});
		// A thread per request, so a held slow.png does not delay the face.png request behind it.
		mServer.setExecutor(Executors.newCachedThreadPool());
		mServer.start();
		// a new folder each time: the picture cache outlives a test
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/" + System.nanoTime();
	}
}
