/*
 * Tests the merchant home, the merchant list, the shop page and the shop category list against
 * ShopServer. Each test starts one screen and waits for text from its first answers. It then
 * checks the load request's fields, taps tiles, rows or buttons, and checks the intent read back
 * through nextStarted.
 */
package com.evdevex.hanyu.shop;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_02.CommodityListActivity;
import com.evdevex.hanyu.activity.act_02.MerchantActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_02.MerchantListActivity;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 商家：首页、搜索筛选排序、店铺页、店铺某类商品 */
public class MerchantTest extends ShopTestBase {

    @Test
    public void merchantsHomeShowsTilesAndStoresAndOpensThem() {
        // onResume starts the banner's timer thread, whose SystemClock.sleep does not wait under
        // Robolectric (it only moves the fake clock), so the screen is shown without resuming it.
        MerchantActivity a = Robolectric.buildActivity(MerchantActivity.class).create().start().postCreate(null).visible().get();
        waitFor(() -> screenText(a).contains("南安石业") && screenText(a).contains("物流供应商"));
        assertTrue(screenText(a).contains("大理石供应商"));
        // The home asks for banners with position "merchant" and for the first page of recommended
        // stores.
        assertEquals("merchant", server.last("app/products/home/getAdvertisement").fields.get("position"));
        assertEquals("1", server.last("app/stores/recstore").fields.get("page"));

        tap(a, R.id.lin6);
        Intent tile = nextStarted(a);
        assertEquals(MerchantListActivity.class.getName(), tile.getComponent().getClassName());
        // The lin6 tile opens the merchant list with cid "156", and list row 1 below opens the
        // shop page for mid "22".
        assertEquals("156", tile.getStringExtra("cid"));

        tapRow((ListView) a.findViewById(R.id.listView), 1);
        Intent row = nextStarted(a);
        assertEquals(MerchantDetailsActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("22", row.getStringExtra("mid"));
    }

    @Test
    public void merchantListSearchesFiltersAndSorts() {
        Intent i = new Intent().putExtra("cid", "108");
        MerchantListActivity a = start(MerchantListActivity.class, i);
        waitFor(() -> screenText(a).contains("水头石材城"));
        ShopServer.Req first = server.last("app/stores/storelist");
        assertEquals("108", first.fields.get("cid"));
        // The first list load sends the cid passed in and order "ca". The ll_jl tab switches the
        // order to "da".
        assertEquals("ca", first.fields.get("order"));

        EditText search = a.findViewById(R.id.et_place_serach);
        search.setText("厦门");
        int n = count("app/stores/storelist");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitMore("app/stores/storelist", n);
        assertEquals("厦门", server.last("app/stores/storelist").fields.get("key"));

        n = count("app/stores/storelist");
        tap(a, R.id.ll_jl);
        awaitMore("app/stores/storelist", n);
        assertEquals("da", server.last("app/stores/storelist").fields.get("order"));

        // 分类标签：打开后点“花岗岩”
        tap(a, R.id.fenlei);
        android.widget.LinearLayout cate = a.findViewById(R.id.ll_cate);
        // The category strip fills only after its tab is tapped. Once it has six children, the
        // second child sends cid "109".
        waitFor(() -> cate.getChildCount() == 6);
        n = count("app/stores/storelist");
        cate.getChildAt(1).performClick();
        awaitMore("app/stores/storelist", n);
        assertEquals("109", server.last("app/stores/storelist").fields.get("cid"));

        // The add button is clicked only after the usercenter home request has been made and the
        // looper has idled. It then opens Goshop with type "0".
        waitFor(() -> server.last("app/usercenter/home/index") != null);
        idle();
        a.findViewById(R.id.app_add_click).performClick();
        Intent shop = nextStarted(a);
        assertEquals(Goshop.class.getName(), shop.getComponent().getClassName());
        assertEquals("0", shop.getStringExtra("type"));
    }

    @Test
    public void shopPageShowsDataFollowsChatsAndOpensCategory() {
        MerchantDetailsActivity a = start(MerchantDetailsActivity.class, new Intent().putExtra("mid", "21"));
        waitFor(() -> screenText(a).contains("芝麻灰"));
        assertEquals("21", server.last("app/stores/storeinfo").fields.get("id"));
        String text = screenText(a);
        assertTrue(text.contains("厦门石材行") && text.contains("大理石") && text.contains("我要关注"));
        // The shop's grade from the storeinfo answer shows as a rating of 4.
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rb_sjdj)).getRating(), 0.01);

        tap(a, R.id.attentionButton);
        waitFor(() -> screenText(a).contains("已关注"));
        // Following sends addattention with the shop id, and the button text turns to the followed
        // label.
        assertEquals("21", server.last("app/stores/addattention").fields.get("id"));

        tap(a, R.id.goSendMsg);
        Intent chat = nextStarted(a);
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        // The chat button opens the talk screen with friendId "9", which is a different id from
        // the shop's "21".
        assertEquals("9", chat.getStringExtra("friendId"));

        android.widget.LinearLayout goods = a.findViewById(R.id.ll_goods_list);
        // Each goods block has its own button. The second block opens the category list with the
        // shop id as mid and the category id "109" in the gid extra.
        goods.getChildAt(1).findViewById(R.id.shicaiButton).performClick();
        Intent more = nextStarted(a);
        assertEquals(CommodityListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("21", more.getStringExtra("mid"));
        assertEquals("109", more.getStringExtra("gid"));
    }

    @Test
    public void shopCategoryGoodsOpenDetail() {
        Intent i = new Intent().putExtra("mid", "21").putExtra("gid", "108");
        CommodityListActivity a = start(CommodityListActivity.class, i);
        waitFor(() -> screenText(a).contains("爵士白"));
        // The category list reads its category from the gid extra and sends it as cid, so gid
        // "108" becomes cid "108", together with the shop id as id and page "1".
        ShopServer.Req r = server.last("app/stores/infocate");
        assertEquals("21", r.fields.get("id"));
        assertEquals("108", r.fields.get("cid"));
        assertEquals("1", r.fields.get("page"));

        tapRow((GridView) a.findViewById(R.id.gridView), 1);
        Intent d = nextStarted(a);
        assertEquals(CommodityDetailsActivity.class.getName(), d.getComponent().getClassName());
        // Grid row 1 opens the detail screen for goods "502".
        assertEquals("502", d.getStringExtra("gid"));
    }
}
