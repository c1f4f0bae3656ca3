/*
 * Covers the seller dashboard, the goods management list with its row actions, and the
 * special-sale form, all with user 7 logged in. Each test checks what a screen sends through the
 * recorded request fields, using waitForRequest for a page load or sent(...) around an action. It
 * checks what the screen shows with text(), row() and screenText(). server.answer overrides one
 * path's reply to reach the 501 and 505 branches. Those end either in a toast and a closed page,
 * or in an alert whose positive button opens VasTmcpsjActivity with a sid. findEdit digs a
 * dialog's text field out by type because its id is not known here.
 */
package com.evdevex.hanyu.shopcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_08.LogoCreateActivity;
import com.evdevex.hanyu.activity.act_08.NewaddressaddressActivity;
import com.evdevex.hanyu.activity.act_08.ShopCenterActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterGuanliActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterorderGuanliActivity;
import com.evdevex.hanyu.activity.act_08.SpecialSellActivity;
import com.evdevex.hanyu.activity.act_08.VasTmcpsjActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 (dashboard), 2 (goods management) and 3 (special sale). */
public class DashboardGoodsTest extends ShopcenterTest {

    @Test
    public void dashboardShowsTheShopItsCountsAndBadges() {
        login(7);
        ShopCenterActivity a = start(ShopCenterActivity.class, null);
        // The dashboard load must carry the token that goes with the login(7) session.
        assertEquals("token7", waitForRequest("app/business/home/index").fields.get("token"));
        waitFor(() -> text(a, R.id.text_shoppercenter_shopname).equals("鑫源石材"));
        assertEquals("36", text(a, R.id.text_shopcenter_numb));
        // level 7: one crown (7/5) and two diamonds (7%5)
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.ratingbar_shopper)).getChildCount());
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ratingbar_shopperzanshi)).getChildCount());
        assertEquals("3", text(a, R.id.text_daifa_numb));
        assertEquals("12", text(a, R.id.text_chushou_numb));
        assertEquals("5", text(a, R.id.text_never_num));
        // The order badge gets its own wait instead of assuming that the first answer has already
        // filled it.
        waitFor(() -> text(a, R.id.text_redpoint_order).equals("3"));
        assertEquals("2", text(a, R.id.text_redpoint_zhaoshang));
        // The fans badge must stay hidden for this answer.
        assertFalse(shown(a.findViewById(R.id.relayout_redpoint__fans)));

        // Both entries open the same order screen and differ only in the type extra, dfh or order.
        click(a, R.id.rl_dfh);
        assertEquals("dfh", opened(a, ShopcenterorderGuanliActivity.class).getStringExtra("type"));
        click(a, R.id.linear_shopcenter_orderguanli);
        assertEquals("order", opened(a, ShopcenterorderGuanliActivity.class).getStringExtra("type"));
        click(a, R.id.linear_shopcenter_guanli);
        opened(a, ShopcenterGuanliActivity.class);
        click(a, R.id.text_shoper_center);
        opened(a, LogoCreateActivity.class);
    }

    @Test
    public void dashboardCloses501WithTheServerMessage() {
        login(7);
        // Status 501 on the dashboard load must close the page and show the server's info text
        // exactly as a toast.
        server.answer("app/business/home/index", "{\"status\":501,\"info\":\"您还不是商家\",\"data\":{}}");
        ShopCenterActivity a = start(ShopCenterActivity.class, null);
        waitFor(a::isFinishing);
        assertEquals("您还不是商家", toast());
    }

    @Test
    public void goodsListFiltersSortsAndSearches() {
        login(7);
        ShopcenterGuanliActivity a = start(ShopcenterGuanliActivity.class, null);
        // The first load asks for page 1 with type 1 and order 1.
        Map<String, String> f = waitForRequest("app/business/goods/index").fields;
        assertEquals("1", f.get("page"));
        assertEquals("1", f.get("type"));
        assertEquals("1", f.get("order"));
        ListView lv = a.findViewById(R.id.list_shopcenter_guanli);
        // The action label depends on each item's state: the first of the two goods offers
        // take-down and the second offers put-up.
        View first = row(lv, 2, 0);
        assertEquals("白玉大理石", text(first, R.id.text_shopcenter_guanlititle));
        assertEquals("产品下架", text(first, R.id.text_adapterguanli_xiajia));
        assertEquals("产品上架", text(row(lv, 2, 1), R.id.text_adapterguanli_xiajia));

        // The down tab switches type to 2, and the later sort request shows that the change is
        // kept.
        f = sent("app/business/goods/index", () -> click(a, R.id.text_shopcenter_guanlidown));
        assertEquals("2", f.get("type"));
        row(lv, 2, 0);
        // Sorting by sales sets order 2 while type stays at 2 from the tab above.
        f = sent("app/business/goods/index", () -> click(a, R.id.linear_product_xiaoliang));
        assertEquals("2", f.get("order"));
        assertEquals("2", f.get("type"));
        row(lv, 2, 0);
        EditText search = a.findViewById(R.id.edit_shopcenterguanli_search);
        search.setText("大理石");
        // The IME search action sends the typed keywords and starts again from page 1.
        f = sent("app/business/goods/index", () -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("大理石", f.get("keywords"));
        assertEquals("1", f.get("page"));
        row(lv, 2, 0);

        // The click passes a null view, so the screen must find the goods from position 1 alone,
        // which gives gid 802 and type scguanli.
        lv.performItemClick(null, 1, 1);
        Intent t = opened(a, CommodityDetailsActivity.class);
        assertEquals("802", t.getStringExtra("gid"));
        assertEquals("scguanli", t.getStringExtra("type"));
        // The shared add button opens the product entry page.
        click(a, R.id.app_add_click);
        opened(a, NewaddressaddressActivity.class);
    }

    @Test
    public void goodsRowActionsReachTheServer() {
        login(7);
        ShopcenterGuanliActivity a = start(ShopcenterGuanliActivity.class, null);
        ListView lv = a.findViewById(R.id.list_shopcenter_guanli);
        View first = row(lv, 2, 0);
        // The second row view is made straight from the adapter once the list is known to hold two
        // items.
        View second = lv.getAdapter().getView(1, null, lv);

        // Take-down on the listed item and put-up on the unlisted one must each send their own
        // row's gid.
        assertEquals("801", sent("app/business/goods/undercarriage",
                () -> first.findViewById(R.id.text_adapterguanli_xiajia).performClick()).get("gid"));
        assertEquals("802", sent("app/business/goods/grounding",
                () -> second.findViewById(R.id.text_adapterguanli_xiajia).performClick()).get("gid"));
        assertEquals("801", sent("app/business/goods/promote",
                () -> first.findViewById(R.id.text_adapterguanli_tuiguang).performClick()).get("gid"));
        // These calls must be followed by the success toast.
        waitFor(() -> "操作成功".equals(toast()));

        // recruit agents: the commission typed in the dialog goes out as price
        first.findViewById(R.id.text_adapterguanli_daili).performClick();
        AlertDialog d = dialog();
        EditText commission = findEdit(d.getWindow().getDecorView());
        commission.setText("25");
        // The positive button sends the row's gid 801 together with the typed value.
        Map<String, String> f = sent("app/business/goods/merchants", () -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("801", f.get("gid"));
        assertEquals("25", f.get("price"));

        first.findViewById(R.id.linear_shopcenterguanli_edit).performClick();
        // Edit reuses the product entry page and passes the row's id as productid.
        assertEquals("801", opened(a, NewaddressaddressActivity.class).getStringExtra("productid"));
        first.findViewById(R.id.text_adapterguanli_temai).performClick();
        assertEquals("801", opened(a, SpecialSellActivity.class).getStringExtra("gid"));

        // Delete asks first in a custom dialog, and its yes button is found by id inside the
        // dialog's decor view.
        first.findViewById(R.id.linear_shopcenterguanli_delete).performClick();
        View confirm = dialog().getWindow().getDecorView();
        assertEquals("确认删除？", text(confirm, R.id.text_dialog_title));
        assertEquals("801", sent("app/business/goods/delGoods",
                () -> confirm.findViewById(R.id.btn_dialog_yes).performClick()).get("gid"));
        // After a confirmed delete the list must shrink from two rows to one.
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void promoteWithoutTheServiceOffersToBuyIt() {
        login(7);
        // Status 505 on promote must raise an alert carrying the info text. Its positive button
        // leads to sid 2.
        server.answer("app/business/goods/promote", "{\"status\":505,\"info\":\"请先购买推广服务\",\"data\":{}}");
        ShopcenterGuanliActivity a = start(ShopcenterGuanliActivity.class, null);
        ListView lv = a.findViewById(R.id.list_shopcenter_guanli);
        row(lv, 2, 0).findViewById(R.id.text_adapterguanli_tuiguang).performClick();
        press(alert("请先购买推广服务"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("2", opened(a, VasTmcpsjActivity.class).getStringExtra("sid"));
    }

    @Test
    public void specialSaleSubmitsSpecPriceDateAndDays() {
        login(7);
        SpecialSellActivity a = start(SpecialSellActivity.class, new Intent().putExtra("gid", "801"));
        // The form asks for the specs of goods 801. idle() lets the answer arrive before the spec
        // picker is opened.
        assertEquals("801", waitForRequest("app/business/goods/toSpecialSell").fields.get("gid"));
        idle();
        click(a, R.id.image_shopcenter_type);
        // Picking the second spec must put 80x80cm in the field, and the same pick later goes out
        // as pid 12.
        pick(1);
        assertEquals("80x80cm", text(a, R.id.edit_input_temai));
        click(a, R.id.image_selectoy_data);
        // The date dialog is dismissed without a choice, yet the field must still hold a date.
        // That exact text must be sent as begin_date.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        String date = text(a, R.id.edit_input_data);
        assertTrue(date.length() > 0);
        // Submitting with no price must stop at this toast.
        click(a, R.id.btn_temai_submit);
        assertEquals("请输入正确的价格", toast());
        type(a, R.id.edit_input_price, "199.5");
        type(a, R.id.edit_input_days, "7");
        Map<String, String> f = sent("app/business/goods/submitSpecialSell", () -> click(a, R.id.btn_temai_submit));
        assertEquals("801", f.get("gid"));
        assertEquals("199.5", f.get("price"));
        assertEquals("12", f.get("pid"));
        assertEquals(date, f.get("begin_date"));
        assertEquals("7", f.get("numbers"));
        waitFor(() -> "操作成功".equals(toast()));
    }

    @Test
    public void specialSaleOffersTheServiceOn505AtLoadAnd501AtSubmit() {
        login(7);
        // Status 505 while loading the form must offer the service with sid 1.
        server.answer("app/business/goods/toSpecialSell", "{\"status\":505,\"info\":\"请先开通特卖\",\"data\":{}}");
        SpecialSellActivity a = start(SpecialSellActivity.class, new Intent().putExtra("gid", "801"));
        press(alert("请先开通特卖"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", opened(a, VasTmcpsjActivity.class).getStringExtra("sid"));

        // After the reset only submit is answered with 501, which must also lead to the alert and
        // sid 1.
        server.reset();
        server.answer("app/business/goods/submitSpecialSell", "{\"status\":501,\"info\":\"特卖服务已过期\",\"data\":{}}");
        SpecialSellActivity b = start(SpecialSellActivity.class, new Intent().putExtra("gid", "801"));
        waitForRequest("app/business/goods/toSpecialSell");
        type(b, R.id.edit_input_price, "10");
        click(b, R.id.btn_temai_submit);
        press(alert("特卖服务已过期"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", opened(b, VasTmcpsjActivity.class).getStringExtra("sid"));
    }

    /**
     * Searches depth-first and returns the first EditText in child order, or null when the tree
     * has none. The caller relies on the dialog holding a single text field.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
