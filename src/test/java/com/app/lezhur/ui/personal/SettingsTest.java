/*
 * Drives the Mine tab's settings page in a Robolectric activity opened for a stored user. One test
 * follows each entry to the page, dialog or toast it leads to, then backs out. The other cancels a
 * logout, then confirms one, and checks that the tab falls back to its logged-out look. Both reach
 * the page through settings and leave pages with back, which idles half a second so the change
 * settles before the next lookup. The rule comes from Mine.restore, like the other Mine tab tests.
 */
package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.click;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.picture;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.personal.Mine.loaded;
import static com.app.lezhur.ui.personal.Mine.newUser;
import static com.app.lezhur.ui.personal.Mine.open;
import static com.app.lezhur.ui.personal.Mine.text;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.ui.account.ReloginDialog;
import com.app.lezhur.ui.general.YesNoDialog;
import com.app.ui.common.FullScreenDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings page of the Mine tab and each of its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule
	public final RestoreTables mRestore = Mine.restore();

	@Test
	public void eachEntryOpensWhatItNames() throws Exception {
		// A user made with false. The nick name asserted on the detail page is read back from this
		// same object.
		JSONObject user = newUser(false);
		LeZhurActivity a = open(user);
		SettingPageView settings = settings(a);

		click(settings, "账户信息设置");
		// Gives the account detail page time to open before it is searched for from the decor
		// view.
		idle(500);
		AccountDetailView detail = find(a.getWindow().getDecorView(), AccountDetailView.class);
		assertEquals(user.getString("nick_name"), text(detail, R.id.personal__account_detail_view__nicename));
		back(a);

		click(settings, "在线客服");
		// The chat opens as its own dialog window, so its title is read from that window's decor
		// view, not from the activity.
		FullScreenDialog chat = shown(FullScreenDialog.class);
		assertEquals("在线客服", text(chat.getWindow().getDecorView(), R.id.rongyun__conversation_view__title));
		chat.dismiss();

		click(settings, "关于乐猪美妆");
		idle(500);
		assertEquals("版本号： 1.0", text(a, R.id.personal__about_view__version));
		back(a);

		click(settings, "修改认证信息");
		idle(500);
		loaded(a);
		assertNotNull(find(a.getWindow().getDecorView(), AuthenticPageView.class));
		back(a);

		click(settings, "检测升级");
		// No page opens for this entry; its only result is a toast.
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutAsksFirstThenForgetsTheAccountAndTheMineTabItsUser() throws Exception {
		// A user made with true, whose Mine tab shows the wallet, and given a portrait so the
		// avatar can differ from the default picture.
		LeZhurActivity a = open(newUser(true).put("portrait", "avatar_2.png"));
		View avatar = a.findViewById(R.id.personal__personal_account_view__account);
		View wallet = a.findViewById(R.id.personal__personal_basic_View__wallet);
		Bitmap face = BitmapFactory.decodeResource(a.getResources(), R.drawable.personal__shared__avatar_middle);
		// none is the centre pixel of the default avatar drawable. picture(avatar) is compared
		// with it to tell the default apart from the loaded portrait.
		int none = face.getPixel(face.getWidth() / 2, face.getHeight() / 2);
		// Waits until the portrait has replaced the default, so the later return to none shows
		// that logging out reset it.
		waitUntil(() -> picture(avatar) != none);
		assertTrue(wallet.isShown());
		SettingPageView settings = settings(a);
		click(settings, "退出当前账号");
		click(shown(YesNoDialog.class).getWindow().getDecorView(), "取消");
		// Cancelling the confirmation leaves the account in place.
		assertTrue(AccountManager.get().hasAccount());

		click(settings, "退出当前账号");
		click(shown(YesNoDialog.class).getWindow().getDecorView(), "确定");
		// The account goes only after confirming; waitUntil lets that happen after the click
		// returns.
		waitUntil(() -> !AccountManager.get().hasAccount());
		idle(500);
		assertNull("back on the profile", find(a.getWindow().getDecorView(), SettingPageView.class));
		// Logging out shows a relogin dialog, which is dismissed to reach the tab underneath.
		shown(ReloginDialog.class).dismiss();
		idle(500);
		assertEquals("the default avatar", none, picture(avatar));
		assertFalse(wallet.isShown());
		assertFalse(a.findViewById(R.id.personal__personal_basic_View__mzservice).isShown());
		// Settings is reopened after logout, and the logout entry itself is then GONE.
		assertEquals(View.GONE, withText(settings(a), "退出当前账号").getVisibility());
	}

	/**
	 * Opens the settings page from the Mine tab's settings entry; it can be called again after
	 * logout, as the logout test does.
	 */
	private static SettingPageView settings(LeZhurActivity a) throws Exception {
		return Mine.open(a, a.findViewById(R.id.personal__personal_basic_View__setting), SettingPageView.class);
	}

	private static void back(LeZhurActivity a) {
		a.onBackPressed();
		idle(500);
	}
}
