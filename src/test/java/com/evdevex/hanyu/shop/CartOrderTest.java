/*
 * Exercises the cart, the order form and payment end to end against ShopServer. openCart waits
 * until both cart rows and a product name are drawn. openOrder builds on it by ticking all rows
 * and following the checkout intent into the order form, so every order test starts from the same
 * two-item cart worth 920.0. Child screens such as the address list and the pay-way picker are
 * started by hand from the captured intents, and their results are handed back to the order form
 * through result(...).
 */
package com.evdevex.hanyu.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_04.BuyCommodityListAc;
import com.evdevex.hanyu.activity.act_04.FillInOrderAc;
import com.evdevex.hanyu.activity.act_04.PayWayAc;
import com.evdevex.hanyu.activity.act_04.ShoppingCarAc;
import com.evdevex.hanyu.activity.act_04.TakeGoodsAddrAc;
import com.evdevex.hanyu.enity.GetShopCarList;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 购物车、填写订单与支付 */
public class CartOrderTest extends ShopTestBase {

    private ShoppingCarAc openCart() {
        ShoppingCarAc a = start(ShoppingCarAc.class, null);
        ListView lv = a.findViewById(R.id.lv_shopping_car);
        waitFor(() -> lv.getAdapter().getCount() == 2 && screenText(a).contains("爵士白大板"));
        return a;
    }

    private String total(ShoppingCarAc a) {
        return ((TextView) a.findViewById(R.id.tv_shopping_total)).getText().toString();
    }

    /** 列表里第 pos 行当前画在屏幕上的视图 */
    private View row(ShoppingCarAc a, int pos) {
        // Turns an adapter position into a child index by subtracting the first visible position;
        // rows that are not laid out give null.
        ListView lv = a.findViewById(R.id.lv_shopping_car);
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    @Test
    public void cartTicksCountsDeletesAndChecksOut() {
        ShoppingCarAc a = openCart();
        tap(a, R.id.cb_shop_all);
        // Ticking all rows totals both items: 920.0.
        assertEquals("￥920.0", total(a));

        ((CheckBox) row(a, 1).findViewById(R.id.cb_item_shopping_check)).performClick();
        idle();
        // Unticking row 1 takes off 280, so row 1 costs 280 and row 0 contributes 640.
        assertEquals("￥640.0", total(a));

        row(a, 0).findViewById(R.id.tv_item_shopping_up).performClick();
        waitFor(() -> server.last("app/products/home/updateCart") != null);
        ShopServer.Req up = server.last("app/products/home/updateCart");
        assertEquals("501", up.fields.get("gid"));
        // Row 0 goes from 2 to 3 pieces, and exactly one updateCart request is sent. At 640 / 2 =
        // 320 each, the new total is 3 × 320 = 960.0.
        assertEquals("3", up.fields.get("num"));
        assertEquals(1, count("app/products/home/updateCart"));
        assertEquals("￥960.0", total(a));

        tap(a, R.id.btn_shoping_pay);
        Intent order = nextStarted(a);
        assertEquals(FillInOrderAc.class.getName(), order.getComponent().getClassName());
        // Only the ticked row goes into the list extra. Price is the shown total string, and
        // tax_point is the multiplier the order form later applies when an invoice is ticked.
        assertEquals("￥960.0", order.getStringExtra("price"));
        assertEquals(1.06, order.getDoubleExtra("tax_point", 0), 0.001);
        assertEquals(1, ((List<?>) order.getSerializableExtra("list")).size());

        row(a, 0).findViewById(R.id.tv_item_shopping_del).performClick();
        idle();
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Deleting asks for confirmation through the dialog's yes button, and the delcart request
        // carries pid "1" for row 0.
        d.findViewById(R.id.btn_dialog_yes).performClick();
        waitFor(() -> ((ListView) a.findViewById(R.id.lv_shopping_car)).getAdapter().getCount() == 1);
        assertEquals("1", server.last("app/carts/delcart").fields.get("pid"));
        // The remaining row is the one unticked earlier, so the total falls to 0.0.
        assertEquals("￥0.0", total(a));

        TextView n = row(a, 0).findViewById(R.id.tv_item_shopping_count);
        n.setText("0");
        row(a, 0).findViewById(R.id.tv_item_shopping_down).performClick();
        // The down button leaves a count of 0 unchanged instead of going below it.
        assertEquals("0", n.getText().toString());
    }

    @Test
    public void cartPullUpDoesNotRepeatItems() {
        ShoppingCarAc a = openCart();
        // A pull-up load on the footer sends no second showcart request and appends nothing, so
        // the list stays at two rows.
        a.onFooterLoad(a.findViewById(R.id.aprv_shopcar));
        idle();
        assertEquals(1, count("app/carts/showcart"));
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_shopping_car)).getAdapter().getCount());
    }

    private FillInOrderAc openOrder() {
        ShoppingCarAc cart = openCart();
        tap(cart, R.id.cb_shop_all);
        tap(cart, R.id.btn_shoping_pay);
        FillInOrderAc a = start(FillInOrderAc.class, nextStarted(cart));
        waitFor(() -> screenText(a).contains("13800138000"));
        return a;
    }

    @Test
    public void orderPicksAddressPayWayInvoiceAndPayIsNotCompleted() {
        FillInOrderAc a = openOrder();
        // With both rows ticked, the form shows 2 items and the 920.0 cart total.
        assertTrue(screenText(a).contains("2件"));
        assertEquals("920.0", ((TextView) a.findViewById(R.id.tv_fill_pay_money)).getText().toString());

        // 商品清单
        tap(a, R.id.ll_fill_product);
        BuyCommodityListAc goods = start(BuyCommodityListAc.class, nextStarted(a));
        String list = screenText(goods);
        assertTrue(list.contains("雅士白大板") && list.contains("爵士白大板") && list.contains("x2"));

        // 换收货地址
        tap(a, R.id.ll_fill_person_info);
        Intent toAddr = nextStarted(a);
        assertEquals("person", toAddr.getStringExtra("type"));
        TakeGoodsAddrAc addr = start(TakeGoodsAddrAc.class, toAddr);
        waitFor(() -> screenText(addr).contains("李四"));
        tapRow((ListView) addr.findViewById(R.id.lv_address), 1);
        // The address list's result code and intent are delivered to the order form by hand, after
        // which the form shows the second address.
        result(a, toAddr, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
        assertTrue(screenText(a).contains("李四"));

        // 支付方式
        tap(a, R.id.ll_pay_way);
        Intent toPay = nextStarted(a);
        PayWayAc pay = start(PayWayAc.class, toPay);
        LinearLayout ways = pay.findViewById(R.id.ll_pay_way);
        ways.getChildAt(1).performClick();
        assertEquals(22, shadowOf(pay).getResultCode());
        // 22 is the code the picker sets for a chosen way. The way's label is kept so it can be
        // compared with the pays field.
        result(a, toPay, 22, shadowOf(pay).getResultIntent());
        String way = ((TextView) a.findViewById(R.id.iv_fiil_pay_way)).getText().toString();

        // 开发票：没抬头不提交
        tap(a, R.id.cb_fill_invoice);
        // Ticking the invoice applies tax_point 1.06 to the cart total: 920.0 × 1.06 = 975.2.
        assertEquals("975.2", ((TextView) a.findViewById(R.id.tv_fill_pay_money)).getText().toString());
        tap(a, R.id.btn_shoping_pay);
        // Each pay tap first asks for confirmation. Without a company title and invoice detail,
        // the positive button only shows a toast, and nothing is submitted.
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请填写公司抬头和发票明细", lastToast());

        type(a, R.id.et_fill_buss_info, "厦门某某公司");
        type(a, R.id.et_fill_remark, "周末送货");
        tap(a, R.id.btn_shoping_pay);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> server.last("app/products/home/submitOrder") != null);
        ShopServer.Req r = server.last("app/products/home/submitOrder");
        // addr_name carries the id of the address picked from row 1, "102", not a name. shipname
        // holds its default text because no shipping choice was made.
        assertEquals("102", r.fields.get("addr_name"));
        assertEquals(way, r.fields.get("pays"));
        assertEquals("true", r.fields.get("opens"));
        assertEquals("厦门某某公司", r.fields.get("tax_company"));
        assertEquals("周末送货", r.fields.get("memo"));
        assertEquals("商家委托发货", r.fields.get("shipname"));
        assertTrue(r.fields.get("products").contains("\"gid\":\"502\""));

        // 支付替身答未付：再确认时提示已取消订单
        waitFor(() -> !a.ispay);
        assertEquals("支付未完成", lastToast());
        tap(a, R.id.btn_shoping_pay);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogMessage().startsWith("您已经取消订单"));
        // After the unpaid answer, a second confirmation shows a cancelled-order message instead
        // of submitting again, so submitOrder was sent only once.
        assertEquals(1, count("app/products/home/submitOrder"));
    }
}
