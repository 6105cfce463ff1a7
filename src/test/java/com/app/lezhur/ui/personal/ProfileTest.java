/*
 * Checks the Mine tab's header and counts against rows seeded on the server, and tests the account
 * detail page's edits end to end. The first test seeds one row of each kind and checks the tab. It
 * then changes likes, follows and orders while another tab is shown, and expects the counts to be
 * read again on return. The second test edits every field of the account detail, waits for the
 * server's user row to change and reopens the page. It then restarts the account manager and opens
 * the order form, to check the saved values carry into both.
 */
package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.click;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.pick;
import static com.app.lezhur.Screens.picture;
import static com.app.lezhur.Screens.png;
import static com.app.lezhur.Screens.shown;
import static com.app.lezhur.Screens.tab;
import static com.app.lezhur.Screens.tapRow;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.personal.Mine.account;
import static com.app.lezhur.ui.personal.Mine.choose;
import static com.app.lezhur.ui.personal.Mine.loaded;
import static com.app.lezhur.ui.personal.Mine.newUser;
import static com.app.lezhur.ui.personal.Mine.open;
import static com.app.lezhur.ui.personal.Mine.text;
import static org.junit.Assert.*;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.account.AccountManager;
import com.app.lezhur.domain.web.LzStore;
import com.app.lezhur.ui.general.TextInputDialog;
import com.app.lezhur.ui.home.MzDetailView;
import com.app.lezhur.ui.home.MzListItemView;
import com.app.lezhur.ui.order.GenMzOrdersView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * The Mine tab's own page: the user's avatar and the counts the server keeps for them, and the
 * user's account detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * The colour of the picture picked as the new avatar; the reopened page's icon must show it.
	 */
	private static final int GREEN = 0xff33aa55;
	@Rule
	public final RestoreTables mRestore = Mine.restore();

	@Test
	public void theProfileShowsTheServersCountsAndTheirChanges() throws Exception {
		// The stored user row is changed in place, so the tab loads avatar_2.png as the portrait.
		JSONObject user = newUser(false).put("portrait", "avatar_2.png");
		String me = user.getString("id");
		Store store = server().getStore();
		store.list("likes").add(new JSONObject().put("user_id", me).put("target_type", "fuwu").put("target_id", "1"));
		// User 2 follows this user, giving one follower while the user follows no one.
		store.list("guanzhu").add(new JSONObject().put("id_from", "2").put("id_to", me));
		store.add("coupons", new JSONObject().put("user_id", me).put("price", 500).put("end_time", 4102444800000L));
		store.add("messages", new JSONObject().put("user_id", me).put("title", "订单已付款").put("read", 0));

		LeZhurActivity a = open(user);
		assertEquals("1", text(a, R.id.personal__personal_account_view__lover_num));
		assertEquals("1", text(a, R.id.personal__personal_account_view__followers_num));
		assertEquals("0", text(a, R.id.personal__personal_account_view__attention_num));
		// count() reads the number shown on an entry of the tab's item list.
		assertEquals("1", count(a, R.id.personal__personal_basic_View__coupon));
		assertEquals("0", count(a, R.id.personal__personal_basic_View__order));
		assertTrue("the unread badge", a.findViewById(R.id.personal__personal_basic_View__msg)
				.findViewById(R.id.general__share__custom_item_view__more_text).isShown());
		assertFalse("a customer has no shop", a.findViewById(R.id.personal__personal_basic_View__mzservice).isShown());
		View avatar = a.findViewById(R.id.personal__personal_account_view__account);
		// The expected colour is decoded from the image file of that name under stubs/server and
		// sampled at pixel (32, 32). The test therefore holds whatever the image contains.
		byte[] png = Files.readAllBytes(Paths.get("stubs/server/avatar_2.png"));
		int portrait = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(32, 32);
		waitUntil(() -> picture(avatar) == portrait);

		// Leaving the tab first lets the return to tab 4 load the counts again.
		tab(a, 0);
		List<String> done = new ArrayList<String>();
		// The like and the follow go through LzStore, as the app's own calls do, instead of into
		// the server tables directly.
		LzStore.get().ChangeLikeStatus(account(), "2", "fuwu", true, changed(done));
		LzStore.get().ChangeGuanZhuStatus(account(), "3", true, changed(done));
		// done counts replies, whether they succeeded or not; the counts asserted below show
		// whether the changes took effect.
		waitUntil(() -> done.size() == 2);
		// A new order for this customer raises the order count from 0 to 1.
		store.add("orders", new JSONObject().put("customer_id", me).put("seller_id", "3").put("fuwu_id", "3"));
		tab(a, 4);
		loaded(a);
		assertEquals("2", text(a, R.id.personal__personal_account_view__lover_num));
		assertEquals("1", text(a, R.id.personal__personal_account_view__attention_num));
		assertEquals("1", count(a, R.id.personal__personal_basic_View__order));
	}

	@Test
	public void accountDetailEditsAreStoredAndShownOnReopening() throws Exception {
		JSONObject user = newUser(false);
		LeZhurActivity a = open(user);
		View avatar = a.findViewById(R.id.personal__personal_account_view__account);
		AccountDetailView detail = open(a, avatar, AccountDetailView.class);
		typeInDialog(detail, R.id.personal__account_detail_view__nicename_contain, "小雅");
		typeInDialog(detail, R.id.personal__account_detail_view__signname_contain, "爱笑的女孩");
		choose(detail, R.id.personal__account_detail_view__xingbie_contain, "女");
		choose(detail, R.id.personal__account_detail_view__xingzuo_contain, "双子座");
		detail.findViewById(R.id.personal__account_detail_view__icon).performClick();
		pick(a, png(GREEN));
		((EditText) detail.findViewById(R.id.personal__account_detail_view__workdetail)).setText("学生党");
		// The label is matched with its spaces, exactly as the page writes it.
		click(detail, " 保存  ");
		// The portrait name starts with "up" once the picked picture has been uploaded. Waiting on
		// both the detail text and the portrait covers the save and the upload.
		waitUntil(() -> user.optString("detail").equals("学生党") && user.optString("portrait").startsWith("up"));
		assertEquals("小雅", user.get("nick_name"));
		assertEquals("爱笑的女孩", user.get("phrase"));
		// Gender and constellation are stored as codes: 女 as "F" and 双子座 as "sz".
		assertEquals("F", user.get("gender"));
		assertEquals("sz", user.get("xingzuo"));
		waitUntil(() -> find(a.getWindow().getDecorView(), AccountDetailView.class) == null);

		// Switching tabs and back reloads the tab, so the reopened page reads the stored values.
		tab(a, 0);
		tab(a, 4);
		loaded(a);
		detail = open(a, avatar, AccountDetailView.class);
		assertEquals("小雅", text(detail, R.id.personal__account_detail_view__nicename));
		assertEquals("爱笑的女孩", text(detail, R.id.personal__account_detail_view__signname));
		assertEquals("女", text(detail, R.id.personal__account_detail_view__xingbie));
		assertEquals("双子座", text(detail, R.id.personal__account_detail_view__xingzuo));
		assertEquals("学生党", text(detail, R.id.personal__account_detail_view__workdetail));
		View face = detail.findViewById(R.id.personal__account_detail_view__icon);
		waitUntil(() -> picture(face) == GREEN);

		// The saved account takes the new values: a fresh start reads them, the order form shows them.
		waitUntil(() -> "爱笑的女孩".equals(account().getAccountDetail().getPhrase()));
		// startup reads the account again from what the app saved, so the new phrase must survive
		// the restart.
		AccountManager.startup(a.getApplication());
		assertEquals("爱笑的女孩", account().getAccountDetail().getPhrase());
		tab(a, 0);
		View decor = a.getWindow().getDecorView();
		waitUntil(() -> find(decor, MzListItemView.class) != null);
		tapRow(find(decor, MzListItemView.class));
		waitUntil(() -> find(decor, MzDetailView.class) != null);
		idle(500);
		// The order form for the first listed service fills its name field from the account's nick
		// name.
		click(find(decor, MzDetailView.class), "立即预约");
		idle(500);
		assertEquals("小雅", text(find(decor, GenMzOrdersView.class), R.id.order__genorders_view__name));
	}

	/** Types the text into the text dialog that the row opens. */
	private static void typeInDialog(View page, int row, String text) {
		page.findViewById(row).performClick();
		// shown() gives the dialog on screen; its EditText takes the text, and 确定 confirms.
		TextInputDialog dialog = shown(TextInputDialog.class);
		find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
		click(dialog.getWindow().getDecorView(), "确定");
	}

	private static String count(LeZhurActivity a, int item) {
		return Mine.text(a.findViewById(item), R.id.general__share__custom_item_view__more_text);
	}

	private static LzStore.ChangeStatusHandler changed(List<String> done) {
		// Both callbacks add to done, so waiting on its size counts finished calls whether they
		// worked or not.
		return new LzStore.ChangeStatusHandler() {
			@Override
			public void onChangeStatusOk(String result) {
				done.add("ok");
			}

			@Override
			public void onChangeStatusError(String message) {
				done.add(message);
			}
		};
	}
}
