/*
 * Tests an artist's shop in the Mine tab against the stub server's store. Services are written
 * straight into the "fuwu" table, the app's list, publish form and detail page are driven, and
 * results are read back from the store rows. service writes an on-sale row with one picture. shop,
 * newService, addPicture and submit wrap reaching the list, opening an empty form, attaching a
 * generated picture and publishing. Prices are kept in hundredths and shown with one decimal, so a
 * stored 128800 shows as 1288.0 and a typed 199.5 is stored as 19950.
 */
package com.app.lezhur.ui.personal;

import static com.app.lezhur.Screens.click;
import static com.app.lezhur.Screens.drag;
import static com.app.lezhur.Screens.find;
import static com.app.lezhur.Screens.idle;
import static com.app.lezhur.Screens.pick;
import static com.app.lezhur.Screens.png;
import static com.app.lezhur.Screens.tap;
import static com.app.lezhur.Screens.withText;
import static com.app.lezhur.TestLeZhurApp.server;
import static com.app.lezhur.TestLeZhurApp.waitUntil;
import static com.app.lezhur.ui.personal.Mine.choose;
import static com.app.lezhur.ui.personal.Mine.loaded;
import static com.app.lezhur.ui.personal.Mine.newUser;
import static com.app.lezhur.ui.personal.Mine.open;
import static com.app.lezhur.ui.personal.Mine.text;
import static com.app.lezhur.ui.personal.Mine.type;
import static org.junit.Assert.*;

import android.view.View;

import com.app.ilezhur.R;
import com.app.lezhur.LeZhurActivity;
import com.app.lezhur.RestoreTables;
import com.app.lezhur.ui.general.CustomWebListView;
import com.app.lezhur.ui.home.MzListAdatper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import server.Store;

/**
 * An artist's own shop in the Mine tab: the services, a new one, and one taken off sale, edited
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Rule
	public final RestoreTables mRestore = Mine.restore();

	@Test
	public void theOwnServicesComePageByPageWithoutRepeats() throws Exception {
		JSONObject artist = newUser(true);
		// Twelve services priced 10000 to 120000, more than the list shows at once, so it has to
		// load further pages.
		for (int i = 1; i <= 12; ++i) {
			service(artist, "造型" + i, 10000 * i);
		}
		LeZhurActivity a = open(artist);
		PerMzServiceView shop = shop(a);
		CustomWebListView list = find(shop, CustomWebListView.class);
		// Six drags from near the bottom to the top scroll the list so its further pages load.
		for (int i = 0; i < 6; ++i) {
			drag(list, list.getHeight() - 10, 10);
		}
		loaded(a);
		MzListAdatper services = (MzListAdatper) list.getAdapter();
		// 12 items together with 12 distinct ids mean each service came once and no page was added
		// twice.
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < services.getItemCount(); ++i) {
			ids.add(services.getItem(i).getId());
		}
		assertEquals(12, services.getItemCount());
		assertEquals(12, ids.size());
	}

	@Test
	public void aNewServiceIsPublishedWithItsPictures() throws Exception {
		JSONObject artist = newUser(true);
		LeZhurActivity a = open(artist);
		EditMzServiceView form = newService(a);
		choose(form, R.id.personal__edit_mzdetail_view__type, "晚宴妆");
		type(form, R.id.personal__edit_mzdetail_view__title, "年会晚宴妆");
		type(form, R.id.personal__edit_mzdetail_view__price, "199.5");
		type(form, R.id.personal__edit_mzdetail_view__time, "2");
		type(form, R.id.personal__edit_mzdetail_view__des, "含假睫毛");
		type(form, R.id.personal__edit_mzdetail_view__huazhuangpin, "MAC");
		// Two pictures in different colours, so each upload is an image of its own.
		addPicture(a, form, 0xff3366cc);
		addPicture(a, form, 0xff33aa55);
		form.findViewById(R.id.personal__edit_mzdetail_view__submit).performClick();
		// Publishing goes through the server, so the success toast is awaited before the store is
		// read.
		waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		idle(500);
		loaded(a);

		// findBy looks the new row up by the artist's id; this artist has no other service.
		JSONObject service = server().getStore().findBy("fuwu", "user_id", artist.getString("id"));
		assertEquals("年会晚宴妆", service.get("mztype_name"));
		// The type chosen by its name is stored by id.
		assertEquals("3", service.get("mztype_id"));
		// 199.5 typed is stored in hundredths: 19950.
		assertEquals(19950, service.getLong("price"));
		assertEquals(2, service.getInt("time"));
		assertEquals("含假睫毛", service.get("detail"));
		assertEquals("MAC", service.get("brands"));
		JSONArray pictures = service.getJSONArray("images");
		assertEquals(2, pictures.length());
		// image holds the cover, which is the first entry of images.
		assertEquals("the cover is the first picture", pictures.get(0), service.get("image"));
		// The second picture was uploaded too: the store holds an image under its name.
		assertNotNull(server().getStore().image(pictures.getString(1)));
		assertNotNull("in the shop's list", withText(find(a.getWindow().getDecorView(), PerMzServiceView.class),
				"年会晚宴妆"));
	}

	@Test
	public void wrongEntriesAreNamedBeforePublishing() throws Exception {
		JSONObject artist = newUser(true);
		LeZhurActivity a = open(artist);
		EditMzServiceView form = newService(a);
		// On an empty form the picture check answers first.
		submit(form, "至少得上传一张图片");
		addPicture(a, form, 0xff3366cc);
		// With a picture but no price, the price check fails next. The order of the messages shows
		// the order of the checks.
		submit(form, "输入价格不合法");
		type(form, R.id.personal__edit_mzdetail_view__price, "88");
		// A valid price and an empty time leave the time as the only bad entry.
		type(form, R.id.personal__edit_mzdetail_view__time, "");
		submit(form, "输入时间不合法");
		// None of the three submits wrote a row.
		assertEquals("nothing published", 0, server().getStore().count("fuwu", "user_id", artist.getString("id")));
	}

	@Test
	public void theDetailTakesTheServiceOffSaleAndBackEditsAndDeletesIt() throws Exception {
		JSONObject artist = newUser(true);
		// Stored at 128800, shown as 1288.0 on the detail page.
		JSONObject service = service(artist, "外景新娘妆", 128800);
		LeZhurActivity a = open(artist);
		PerMzServiceView shop = shop(a);
		tap(find(shop, CustomWebListView.class), withText(shop, "外景新娘妆"));
		idle(500);
		PerMzDetailView detail = find(a.getWindow().getDecorView(), PerMzDetailView.class);
		// The action button reads 下架 while the service sells; waiting for that label also waits
		// for the detail to load.
		waitUntil(() -> text(detail, R.id.personal__mzdetail_view__action).equals("下架"));
		assertEquals("1288.0", text(detail, R.id.personal__mzdetail_view__price));
		assertEquals("外景新娘妆", text(detail, R.id.personal__mzdetail_view__type));

		detail.findViewById(R.id.personal__mzdetail_view__action).performClick();
		waitUntil(() -> text(detail, R.id.personal__mzdetail_view__action).equals("上架"));
		// service is the object store.add returned. Each tap flips its selling between 0 and 1,
		// and the button label flips with it.
		assertEquals(0, service.getInt("selling"));
		detail.findViewById(R.id.personal__mzdetail_view__action).performClick();
		waitUntil(() -> text(detail, R.id.personal__mzdetail_view__action).equals("下架"));
		assertEquals(1, service.getInt("selling"));

		EditMzServiceView form = Mine.open(a, detail.findViewById(R.id.personal__mzdetail_view__edit),
				EditMzServiceView.class);
		assertEquals("外景新娘妆", text(form, R.id.personal__edit_mzdetail_view__title));
		// 1388 typed becomes 138800 in the row and 1388.0 on the detail page, which refreshes
		// after the edit.
		type(form, R.id.personal__edit_mzdetail_view__price, "1388");
		form.findViewById(R.id.personal__edit_mzdetail_view__submit).performClick();
		waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		idle(500);
		assertEquals(138800, service.getLong("price"));
		assertEquals("1388.0", text(detail, R.id.personal__mzdetail_view__price));

		detail.findViewById(R.id.personal__mzdetail_view__delete).performClick();
		waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		idle(500);
		loaded(a);
		// Deleting sets z_d to 1 on the row instead of removing it, and the shop list then drops
		// the service.
		assertEquals(1, service.getInt("z_d"));
		assertNull(withText(find(a.getWindow().getDecorView(), PerMzServiceView.class), "外景新娘妆"));
	}

	/** Adds a service on sale of the artist, with one picture. */
	private static JSONObject service(JSONObject artist, String title, long price) throws Exception {
		Store store = server().getStore();
		// The title goes into mztype_name, the field the list, the detail page and the edit form's
		// title show. selling 1 and z_d 0 make the service on sale and not deleted.
		return store.add("fuwu", new JSONObject().put("user_id", artist.getString("id")).put("mztype_id", "1")
				.put("mztype_name", title).put("detail", "").put("price", price).put("time", 2).put("brands", "")
				.put("selling", 1).put("z_d", 0).put("image", "fuwu_1.png")
				.put("images", new JSONArray().put("fuwu_1.png")).put("z_t", System.currentTimeMillis()));
	}

	private static PerMzServiceView shop(LeZhurActivity a) throws Exception {
		// Opens the shop list from the Mine tab's service entry.
		return Mine.open(a, a.findViewById(R.id.personal__personal_basic_View__mzservice), PerMzServiceView.class);
	}

	private static EditMzServiceView newService(LeZhurActivity a) throws Exception {
		// The new-service form opens from the shop's 发布新商品 button, so it goes through the shop
		// list first.
		return Mine.open(a, withText(shop(a), "发布新商品"), EditMzServiceView.class);
	}

	private static void addPicture(LeZhurActivity a, View form, int color) {
		// Taps 添加 in the form's picture section and answers the picker with a generated PNG of the
		// given colour.
		click(form.findViewById(R.id.personal__edit_mzdetail_view__section), "添加");
		pick(a, png(color));
	}

	private static void submit(View form, String message) {
		form.findViewById(R.id.personal__edit_mzdetail_view__submit).performClick();
		// The toast is read right after the click, with no wait, so each of these checks answers
		// without a server round trip.
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}
}
