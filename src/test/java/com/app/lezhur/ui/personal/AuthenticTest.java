/*
 * Exercises the artist authentication form reached from the Mine tab, each test on a fresh
 * non-artist user. Saving stores a renzheng row on the server and leaves the user's
 * renzheng_status unchanged. Sending needs the agreement box checked; it moves the status to
 * pending and changes what the Mine tab shows. The helpers fill every field as a user does: text
 * boxes, the gender list dialog, the date dialog, the map dialog and a picked photo.
 */
package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.click;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.pick;
import static com.app.lezhur.Screens.png;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.personal.Mine.choose;
import static com.app.lezhur.ui.personal.Mine.newUser;
import static com.app.lezhur.ui.personal.Mine.open;
import static com.app.lezhur.ui.personal.Mine.text;
import static com.app.lezhur.ui.personal.Mine.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.ui.general.LocationDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Calendar;

/**
 * A customer asks to become an artist: the authentication form of the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticTest {
	@Rule
	public final RestoreTables mRestore = Mine.restore();

	@Test
	public void theFormIsSavedThenSentForReview() throws Exception {
		JSONObject user = newUser(false);
		LeZhurActivity a = open(user);
		AuthenticPageView page = form(a);
		fill(a, page);
		// The address is whatever place the map dialog starts at, so it is read from the page
		// instead of being written into the test.
		String address = text(page, R.id.personal__authentic_view__address);
		click(page, "保存");
		waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		idle(500);
		assertNull("the page has closed", find(a.getWindow().getDecorView(), AuthenticPageView.class));
		JSONObject saved = server().getStore().findBy("renzheng", "user_id", user.getString("id"));
		assertEquals("王小雅", saved.get("real_name"));
		assertEquals("330106199506150000", saved.get("sfz_number"));
		assertEquals("xiaoya@mail.example", saved.get("alipay_account"));
		assertEquals("F", saved.get("gender"));
		assertEquals(address, saved.get("address"));
		// clear() zeroes every field, so this is midnight of that day in the default time zone.
		// The form is expected to store that instant as milliseconds in a string.
		Calendar birthday = Calendar.getInstance();
		birthday.clear();
		birthday.set(1995, Calendar.JUNE, 15);
		assertEquals(Long.toString(birthday.getTimeInMillis()), saved.get("birthday"));
		String photo = saved.getString("sfz_img0");
		// The stored name of the card photo must resolve to an image the server holds.
		assertNotNull(server().getStore().image(photo));
		// Saving alone leaves the status at the empty string that newUser gives a customer.
		assertEquals("saved, not sent", "", user.get("renzheng_status"));

		// Opening the form again shows what was saved, read back from the server row.
		page = form(a);
		assertEquals("王小雅", text(page, R.id.personal__authentic_view__name));
		assertEquals("女", text(page, R.id.personal__authentic_view__xingbie));
		assertEquals("1995-06-15", text(page, R.id.personal__authentic_view__brithday));
		assertEquals(address, text(page, R.id.personal__authentic_view__address));
		((CheckBox) page.findViewById(R.id.personal__authentic_view__checkbox)).setChecked(true);
		// Tapping upload with the box checked sends the request. No photo is picked again, so the
		// saved photo must carry over.
		page.findViewById(R.id.personal__authentic_view__upload).performClick();
		waitUntil(() -> "pending".equals(user.get("renzheng_status")));
		assertEquals("the photo kept", photo, saved.get("sfz_img0"));
		// For a user under review, the authentication entry hides and the shop entry shows.
		waitUntil(() -> a.findViewById(R.id.personal__personal_basic_View__renzheng).getVisibility() == View.GONE);
		assertTrue("the shop of an artist under review",
				a.findViewById(R.id.personal__personal_basic_View__mzservice).isShown());
	}

	/** An ID card photo that fails to upload leaves the card empty; the certificate stays in place. */
	@Test
	public void aPhotoThatFailsKeepsItsPlace() throws Exception {
		JSONObject user = newUser(false);
		LeZhurActivity a = open(user);
		AuthenticPageView page = form(a);
		// zuopin_1 is the certificate slot; its photo ends up in zs_img0.
		page.findViewById(R.id.personal__authentic_view__zuopin_1).performClick();
		pick(a, png(0xff33cc66));
		fill(a, page);
		page.findViewById(R.id.personal__authentic_view__cardpic_1).performClick();
		// An empty picture, picked after fill so it replaces the card photo that fill chose. The
		// test expects it to fail and leave no sfz_img0 in the saved row.
		pick(a, new byte[0]);
		click(page, "保存");
		waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject saved = server().getStore().findBy("renzheng", "user_id", user.getString("id"));
		assertFalse(saved.has("sfz_img0"));
		assertNotNull(server().getStore().image(saved.optString("zs_img0")));
	}

	@Test
	public void missingFieldsAreNamedBeforeSending() throws Exception {
		LeZhurActivity a = open(newUser(false));
		AuthenticPageView page = form(a);
		// With nothing filled, the card photo is asked for first. Each later step fills the field
		// the last toast named, so this sequence follows the order of the form's checks.
		apply(page, "请上传身份证照片");
		page.findViewById(R.id.personal__authentic_view__cardpic_1).performClick();
		pick(a, png(0xff3366cc));
		apply(page, "请选择性别");
		choose(page, R.id.personal__authentic_view__xingbie, "男");
		apply(page, "请输入真实姓名");
		type(page, R.id.personal__authentic_view__name, "李明");
		apply(page, "请输入身份证号码");
		type(page, R.id.personal__authentic_view__cardid, "330106199001010000");
		apply(page, "请输入支付宝账号");
		type(page, R.id.personal__authentic_view__zhifubao, "liming@mail.example");
		apply(page, "请输入您的地址");
		locate(page);
		apply(page, "请阅读并同意认证协议");
		// The agreement box is never checked, so the last tap is refused and the form stays open.
		assertNotNull("nothing sent", find(a.getWindow().getDecorView(), AuthenticPageView.class));
	}

	@Test
	public void theAgreementLinkOpensTheAgreement() throws Exception {
		LeZhurActivity a = open(newUser(false));
		AuthenticPageView page = form(a);
		page.findViewById(R.id.personal__authentic_view__agree).performClick();
		idle(500);
		WebView agreement = find(a.getWindow().getDecorView(), WebView.class);
		// The link loads the bundled asset. The test then reads the same asset to check that it
		// holds the agreement's title.
		assertEquals("file:///android_asset/renzheng.html", shadowOf(agreement).getLastLoadedUrl());
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("renzheng.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("认证协议"));
		}
	}

	private static AuthenticPageView form(LeZhurActivity a) throws Exception {
		// The form opens from the renzheng entry of the Mine tab.
		return Mine.open(a, a.findViewById(R.id.personal__personal_basic_View__renzheng), AuthenticPageView.class);
	}

	private static void fill(LeZhurActivity a, AuthenticPageView page) {
		type(page, R.id.personal__authentic_view__name, "王小雅");
		type(page, R.id.personal__authentic_view__cardid, "330106199506150000");
		type(page, R.id.personal__authentic_view__zhifubao, "xiaoya@mail.example");
		choose(page, R.id.personal__authentic_view__xingbie, "女");
		page.findViewById(R.id.personal__authentic_view__brithday).performClick();
		// The birthday row opens an AlertDialog: the latest dialog is taken, its DatePicker is
		// set, and its positive button confirms.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(1995, Calendar.JUNE, 15);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		locate(page);
		page.findViewById(R.id.personal__authentic_view__cardpic_1).performClick();
		pick(a, png(0xff3366cc));
	}

	/** Picks the place the map dialog starts at. */
	private static void locate(AuthenticPageView page) {
		page.findViewById(R.id.personal__authentic_view__map).performClick();
		idle(500);
		// Confirms the place the dialog starts at, without moving the map.
		shown(LocationDialog.class).findViewById(R.id.general__location_map_view__ok).performClick();
	}

	private static void apply(View page, String message) {
		// Taps send and expects the resulting toast to name the first field still missing.
		page.findViewById(R.id.personal__authentic_view__upload).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}
}
