/*
 * Tests the goods market and the special-offer list, where the search box, the sort tabs and a
 * filter popup each resend the list request. Before every action the test stores the request
 * count, so awaitMore can wait for the request that action causes; then it reads the last
 * request's fields. pickFilter works on whichever popup was shown last, so its tab must be tapped
 * first.
 */
package com.evdevex.hanyu.shop;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.HorizontalListView;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_04.CommodityAc;
import com.evdevex.hanyu.activity.act_04.ShoppingCarAc;
import com.evdevex.hanyu.activity.act_04.SpecialOfferListAc;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品市场与特卖 */
public class MarketTest extends ShopTestBase {

    private static final String GOODS = "app/goods/goodslist";
    private static final String SPECIAL = "app/special/index";

    /** 点筛选弹框里某一横排（aid/cid/gid）的第 pos 项 */
    private void pickFilter(int rowId, int pos) {
        // Builds a fresh item view from the row's adapter and clicks its text view, which relies
        // on the listener attached in getView. idle then lets the resulting request go out.
        PopupWindow p = latestPopup();
        HorizontalListView row = p.getContentView().findViewById(rowId);
        View item = row.getAdapter().getView(pos, null, row);
        item.findViewById(R.id.item_textview_tv).performClick();
        idle();
    }

    @Test
    public void marketSearchesSortsFiltersAndOpensGoodsAndCart() {
        CommodityAc a = start(CommodityAc.class, null);
        waitFor(() -> screenText(a).contains("爵士白大板"));

        EditText search = a.findViewById(R.id.et_commodity_serach);
        search.setText("白");
        int n = count(GOODS);
        search.onEditorAction(0x3);
        awaitMore(GOODS, n);
        // The search request carries the typed text as keys and asks for page "1".
        assertEquals("白", server.last(GOODS).fields.get("keys"));
        assertEquals("1", server.last(GOODS).fields.get("page"));

        n = count(GOODS);
        tap(a, R.id.ll_sales_price);
        awaitMore(GOODS, n);
        // The sales-price tab sends order "p".
        assertEquals("p", server.last(GOODS).fields.get("order"));

        // 筛选：先选分类，再换大类，分类就不再随请求带上
        tap(a, R.id.tv_commotidy_type);
        n = count(GOODS);
        pickFilter(R.id.popu_cid, 1);
        awaitMore(GOODS, n);
        // Position 1 in the category row sends cid "121"; position 1 in the top row then sends aid
        // "109".
        assertEquals("121", server.last(GOODS).fields.get("cid"));
        n = count(GOODS);
        pickFilter(R.id.popu_aid, 1);
        awaitMore(GOODS, n);
        ShopServer.Req r = server.last(GOODS);
        assertEquals("109", r.fields.get("aid"));
        assertNull(r.fields.get("cid"));

        waitFor(() -> screenText(a).contains("雅士白大板"));
        tapRow((GridView) a.findViewById(R.id.gv_commodity), 0);
        Intent d = nextStarted(a);
        assertEquals(CommodityDetailsActivity.class.getName(), d.getComponent().getClassName());
        assertEquals("501", d.getStringExtra("gid"));
        assertEquals("7501", d.getStringExtra("did"));
        // Grid row 0 opens the detail screen with its gid, its did and type "goods", the same
        // extras GoodsDetailTest passes to that screen.
        assertEquals("goods", d.getStringExtra("type"));

        a.findViewById(R.id.app_add_click).performClick();
        assertEquals(ShoppingCarAc.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void marketSearchWithNoResultsEmptiesTheGrid() {
        CommodityAc a = start(CommodityAc.class, null);
        waitFor(() -> screenText(a).contains("爵士白大板"));
        // The overriding answer has an empty list and an info text. After the search, the grid
        // adapter drops to zero rows and the info text is shown as a toast, so the old results are
        // not kept.
        server.answer(GOODS, "{\"status\":200,\"info\":\"没有相关商品\",\"data\":{\"list\":[]}}");
        EditText search = a.findViewById(R.id.et_commodity_serach);
        search.setText("不存在");
        int n = count(GOODS);
        search.onEditorAction(0x3);
        awaitMore(GOODS, n);
        waitFor(() -> "没有相关商品".equals(lastToast()));
        assertFalse(screenText(a).contains("爵士白大板"));
        assertEquals(0, ((GridView) a.findViewById(R.id.gv_commodity)).getAdapter().getCount());
    }

    @Test
    public void specialOffersSwitchDaysSearchOnceAndOpenGoods() {
        SpecialOfferListAc a = start(SpecialOfferListAc.class, null);
        waitFor(() -> screenText(a).contains("黄锈石特价"));
        // The first load asks for y "1", and the tomorrow tab asks for "2".
        assertEquals("1", server.last(SPECIAL).fields.get("y"));

        int n = count(SPECIAL);
        tap(a, R.id.tv_specil_tomorrow);
        awaitMore(SPECIAL, n);
        assertEquals("2", server.last(SPECIAL).fields.get("y"));

        // 搜索：回车一次（按下再抬起）只请求一次
        EditText search = a.findViewById(R.id.et_offer_serach);
        search.requestFocus();
        shadowOf(a).setCurrentFocus(search);
        search.setText("芝麻");
        n = count(SPECIAL);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        awaitMore(SPECIAL, n);
        idle();
        // The down and up events of one enter press yield exactly one request; idle gives any
        // second request the chance to show up before the count check.
        assertEquals(n + 1, count(SPECIAL));
        assertEquals("芝麻", server.last(SPECIAL).fields.get("key"));
        waitFor(() -> ((GridView) a.findViewById(R.id.gv_specia_offer)).getAdapter().getCount() == 2);

        tap(a, R.id.tv_offer_type);
        n = count(SPECIAL);
        pickFilter(R.id.popu_aid, 0);
        awaitMore(SPECIAL, n);
        // In the offer popup, position 0 of the top row sends aid "108".
        assertEquals("108", server.last(SPECIAL).fields.get("aid"));

        waitFor(() -> screenText(a).contains("芝麻白特价"));
        tapRow((GridView) a.findViewById(R.id.gv_specia_offer), 0);
        Intent d = nextStarted(a);
        assertEquals(CommodityDetailsActivity.class.getName(), d.getComponent().getClassName());
        assertEquals("601", d.getStringExtra("gid"));
        // Offer rows open the same detail screen, but with type "special" and the offer's gid.
        assertEquals("special", d.getStringExtra("type"));
    }
}
