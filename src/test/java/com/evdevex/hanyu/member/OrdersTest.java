/*
 * Robolectric tests for the member order screen and the goods review screen. The order screen has
 * five tabs, each a ViewPager page whose fragment holds its own list. tab() finds a page's
 * fragment by the tag FragmentPagerAdapter gives it, then waits until that list shows the expected
 * count. allOrders is tab 0 with four rows, orders 20261201001 to 004 in rows 0 to 3. Each test
 * taps a row button and checks the request fields sent, the toast, or the screen opened.
 */
package com.evdevex.hanyu.member;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.MyOrderActivity;
import com.evdevex.hanyu.activity.act_08.Myorderdiscussgoods;
import com.evdevex.hanyu.activity.act_08.ShopcenterOrderguanlidetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** 我的订单（五个标签和每行的按钮）与评价商品 */
public class OrdersTest extends MemberTest {

    /** The list of the order tab at pos, once it shows count rows. */
    private ListView tab(FragmentActivity a, int pos, int count) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment for page pos without a reference to the adapter.
        String tag = "android:switcher:" + R.id.viewpager_memberspoint_order + ":" + pos;
        // The fragment and its view exist only after the pager lays the page out, and the list
        // fills only after the request returns. The null checks keep the condition false until
        // then, instead of throwing.
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null
                    && ((ListView) f.getView().findViewById(R.id.list_members_myorderall)).getCount() == count;
        });
        // Looked up again after the wait because the lambda cannot return the view.
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list_members_myorderall);
    }

    private ListView allOrders(MyOrderActivity a) {
        // Every tab in this data holds four rows on its first page.
        return tab(a, 0, 4);
    }

    @Test
    public void allOrdersShowStateAndButtons() {
        MyOrderActivity a = start(MyOrderActivity.class, null);
        ListView list = allOrders(a);
        // Row 0 is unpaid. It shows 去支付 as its main button, and its separate cancel button (qx) is
        // visible.
        View unpaid = row(list, 0);
        assertEquals("待付款", text(unpaid, R.id.text_order_state));
        assertEquals("去支付", text(unpaid, R.id.text_order_button));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.text_order_button_qx).getVisibility());
        assertEquals("￥300.00", text(unpaid, R.id.text_order_orderpayment));
        assertEquals("收货人:李四", text(unpaid, R.id.text_oder_ordershopper));
        assertEquals("订单类型：索样订单", text(row(list, 2), R.id.text_order_orderstyle));
        assertEquals("删除订单", text(row(list, 3), R.id.text_order_button));
        // The first-page request also asks for 15 orders per page.
        assertEquals("15", requestWith("app/myorder/index", "page", "1").get("pagesize"));
    }

    @Test
    public void tabsAskForTheirOrders() {
        MyOrderActivity a = start(MyOrderActivity.class, null);
        allOrders(a);
        ViewGroup tabs = a.findViewById(R.id.indictor_pager_order);
        // Tabs 1 to 3 send their kind in the type field, taken from types[i - 1]. Tab 4 sends a
        // blag field instead.
        String[] types = {"wait", "receive", "evaluate"};
        for (int i = 1; i <= 3; i++) {
            tap(tabs.getChildAt(i));
            requestWith("app/myorder/index", "type", types[i - 1]);
            tab(a, i, 4);
        }
        tap(tabs.getChildAt(4));
        requestWith("app/myorder/index", "blag", "blag");
        tab(a, 4, 4);
    }

    @Test
    public void cancelledOrderIsDeleted() {
        MyOrderActivity a = start(MyOrderActivity.class, null);
        ListView list = allOrders(a);
        // Row 3's main button reads 删除订单, so tapping it opens a confirm dialog instead of sending
        // at once.
        tap(row(list, 3).findViewById(R.id.text_order_button));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除", text(d.getWindow().getDecorView(), R.id.text_dialog_title));
        // Only the dialog's yes button sends delorder with row 3's oid. The list then shrinks from
        // 4 rows to 3.
        Map<String, String> f = sent("app/myorder/delorder", () -> tap(d.findViewById(R.id.btn_dialog_yes)));
        assertEquals("20261201004", f.get("oid"));
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void unpaidOrderIsCancelled() {
        MyOrderActivity a = start(MyOrderActivity.class, null);
        ListView list = allOrders(a);
        // Cancelling an unpaid order uses the same delorder call. Once row 0 is gone, the 待收货
        // order moves up to row 0.
        tap(row(list, 0).findViewById(R.id.text_order_button_qx));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        Map<String, String> f = sent("app/myorder/delorder", () -> tap(d.findViewById(R.id.btn_dialog_yes)));
        assertEquals("20261201001", f.get("oid"));
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("待收货", text(row(list, 0), R.id.text_order_state));
    }

    @Test
    public void receiptConfirmedAndPaymentUnpaid() {
        MyOrderActivity a = start(MyOrderActivity.class, null);
        ListView list = allOrders(a);
        // Confirming receipt on row 1 calls a different endpoint, and names the order orderid
        // rather than oid.
        Map<String, String> f = sent("app/products/home/confirm",
                () -> tap(row(list, 1).findViewById(R.id.text_order_button)));
        assertEquals("20261201002", f.get("orderid"));
        waitFor(() -> "确认收货成功!".equals(toast()));
        // Row 0's pay button. The test expects the toast 支付未完成 and ispay left false.
        tap(row(list, 0).findViewById(R.id.text_order_button));
        waitFor(() -> "支付未完成".equals(toast()));
        assertEquals(false, a.ispay);
    }

    @Test
    public void rowsOpenDetailAndReview() {
        MyOrderActivity a = start(MyOrderActivity.class, null);
        ListView list = allOrders(a);
        // Row 2's main button opens the review screen for that order.
        tap(row(list, 2).findViewById(R.id.text_order_button));
        assertEquals("20261201003", opened(a, Myorderdiscussgoods.class).getStringExtra("oid"));
        // Tapping the row body opens the detail screen. "person" travels as the Intent's MIME
        // type, not as an extra; "1" and the oid are extras.
        tap(row(list, 0).findViewById(R.id.relayout_orderdetails));
        Intent detail = opened(a, ShopcenterOrderguanlidetailsActivity.class);
        assertEquals("1", detail.getStringExtra("types"));
        assertEquals("person", detail.getType());
        assertEquals("20261201001", detail.getStringExtra("oid"));
    }

    @Test
    public void reviewOrderedGoods() {
        Myorderdiscussgoods a = start(Myorderdiscussgoods.class, new Intent().putExtra("oid", "20261201003"));
        LinearLayout goods = a.findViewById(R.id.linear_add_view);
        // One child view is added to linear_add_view for each ordered item; this order has two.
        waitFor(() -> goods.getChildCount() == 2);
        assertEquals("7", server.last("app/myorder/getitem").fields.get("uid"));
        assertEquals("20261201003", server.last("app/myorder/getitem").fields.get("oid"));
        assertEquals("芝麻白花岗岩", text(goods.getChildAt(0), R.id.text_members_discussname));
        assertEquals("￥28.00", text(goods.getChildAt(1), R.id.text_members_ordergoodsprice));
        ((EditText) goods.getChildAt(0).findViewById(R.id.edit_pinglun_goods)).setText("质量好");
        ((EditText) goods.getChildAt(1).findViewById(R.id.edit_pinglun_goods)).setText("发货快");
        // The comments go in one item field: a JSON array with one single-key object per child, in
        // child order, mapping item id to text (31 to 质量好, 32 to 发货快).
        Map<String, String> f = sent("app/myorder/subcomm", () -> tap(a, R.id.app_add_click));
        assertEquals("20261201003", f.get("order_id"));
        assertEquals("[{\"31\":\"质量好\"},{\"32\":\"发货快\"}]", f.get("item"));
        // The screen finishes after a successful submit, and 评价成功 is shown.
        waitFor(a::isFinishing);
        assertEquals("评价成功", toast());
    }
}
