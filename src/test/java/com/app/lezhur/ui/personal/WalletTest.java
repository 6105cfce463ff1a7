/*
 * Drives an artist's wallet page and its withdrawal form against trades stored for that artist. A
 * settled income of 88800 with fee 1200 and butie 500, plus one of 20000 locked until a day later,
 * give a balance of 888.0, 200.0 coming soon, a fee of 12.0 and a butie of 5.0, since amounts are
 * stored in hundredths. A withdrawal of 100 adds an "out" trade of 10000 that carries the Alipay
 * account from the artist's renzheng record. The wallet then shows 788.0, with 100.0 pending.
 */
package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.personal.Mine.loaded;
import static com.app.lezhur.ui.personal.Mine.newUser;
import static com.app.lezhur.ui.personal.Mine.open;
import static com.app.lezhur.ui.personal.Mine.text;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * An artist's wallet in the Mine tab: the sums and trades, and a withdrawal to Alipay.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	@Rule
	public final RestoreTables mRestore = Mine.restore();

	@Test
	public void aWithdrawalWithinTheBalanceIsRecordedAndChangesTheSums() throws Exception {
		JSONObject artist = newUser(true);
		String id = artist.getString("id");
		Store store = server().getStore();
		store.add("trades", new JSONObject().put("user_id", id).put("type", "in").put("money", 88800)
				.put("fee", 1200).put("butie", 500).put("z_t", System.currentTimeMillis() - 60000));
		// A lock_timestamp a day ahead keeps this 20000 out of the balance; it shows as 200.0
		// coming soon.
		store.add("trades", new JSONObject().put("user_id", id).put("type", "in").put("money", 20000)
				.put("lock_timestamp", System.currentTimeMillis() + 86400000L).put("z_t", System.currentTimeMillis()));
		LeZhurActivity a = open(artist);
		MyWalletPageView wallet = wallet(a);
		// Waiting for the balance also waits for the page to load.
		waitUntil(() -> text(wallet, R.id.personal__mywalet_hat_view__money).equals("888.0"));
		assertEquals("即将到账：200.0", text(wallet, R.id.personal__mywalet_hat_view__daozhang));
		assertEquals("提现申请中：0.0", text(wallet, R.id.personal__mywalet_hat_view__txsq));
		assertNotNull(withText(wallet, "信息费：12.0 补贴： 5.0"));
		assertNotNull(withText(wallet, "200.0"));

		TiXianPageView withdraw = Mine.open(a, withText(wallet, "立即提现"), TiXianPageView.class);
		// The form fills the name from the artist's renzheng record; the same record's
		// alipay_account ends up on the withdrawal.
		JSONObject papers = store.find("renzheng", artist.getString("renzheng_id"));
		waitUntil(() -> papers.get("real_name").equals(text(withdraw, R.id.personal__tixian_view__name)));
		assertEquals("888.0", text(withdraw, R.id.personal__tixian_view__tixian_max));
		EditText amount = (EditText) withdraw.findViewById(R.id.personal__tixian_view__tixian_input);
		// An empty amount is refused with a toast.
		withdraw.findViewById(R.id.personal__tixian_view__tixian).performClick();
		assertEquals("输入金额不合法", ShadowToast.getTextOfLatestToast());
		// 888.5 is 0.5 over the 888.0 balance and is refused; the store still holds only the two
		// trades.
		amount.setText("888.5");
		withdraw.findViewById(R.id.personal__tixian_view__tixian).performClick();
		assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
		assertEquals(2, store.count("trades", "user_id", id));

		amount.setText("100");
		withdraw.findViewById(R.id.personal__tixian_view__tixian).performClick();
		// Only the valid amount writes a trade, and the new one is last in the table's list.
		waitUntil(() -> store.count("trades", "user_id", id) == 3);
		JSONObject out = store.list("trades").get(store.list("trades").size() - 1);
		assertEquals("out", out.get("type"));
		assertEquals(10000, out.getLong("money"));
		assertEquals(papers.get("alipay_account"), out.get("alipay_account"));

		// Back on the wallet, it reloads: 888.0 less 100 gives 788.0, and the withdrawal adds a 支出
		// row.
		a.onBackPressed();
		idle(500);
		loaded(a);
		waitUntil(() -> text(wallet, R.id.personal__mywalet_hat_view__money).equals("788.0"));
		assertEquals("提现申请中：100.0", text(wallet, R.id.personal__mywalet_hat_view__txsq));
		assertNotNull("the withdrawal's row", withText(wallet, "支出"));
	}

	@Test
	public void withNothingToWithdrawTheButtonIsOff() throws Exception {
		// A new artist has no trades, so the balance is 0.0 and the withdraw button is disabled.
		LeZhurActivity a = open(newUser(true));
		MyWalletPageView wallet = wallet(a);
		waitUntil(() -> text(wallet, R.id.personal__mywalet_hat_view__money).equals("0.0"));
		assertFalse(withText(wallet, "立即提现").isEnabled());
	}

	private static MyWalletPageView wallet(LeZhurActivity a) throws Exception {
		return Mine.open(a, a.findViewById(R.id.personal__personal_basic_View__wallet), MyWalletPageView.class);
	}
}
