/*
 * Checks the seller order list, the order detail screen, comment moderation and the two
 * my-comments screens, all with user 7 logged in. Each list test reads the paging fields of the
 * first request and waits for two rows. It then drives a row action, a filter or a search and
 * reads what the next request carried. Requests are caught with waitForRequest for page loads and
 * with sent(...) around a click or key press. withText finds a control by its visible label when
 * the test has no id for it.
 */
package com.evdevex.hanyu.shopcenter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterMydiscuss;
import com.evdevex.hanyu.activity.act_08.ShopcenterMydiscussshoudao;
import com.evdevex.hanyu.activity.act_08.ShopcenterOrderguanlidetailsActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterPinglunActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterorderGuanliActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (orders and their detail), 5 (comment moderation) and 15 (my comments, comments received). */
public class OrdersCommentsTest extends ShopcenterTest {

    @Test
    public void ordersListFilterSearchAndShip() {
        login(7);
        ShopcenterorderGuanliActivity a = start(ShopcenterorderGuanliActivity.class, new Intent().putExtra("type", "order"));
        Map<String, String> f = waitForRequest("app/business/order/index").fields;
        // Opening with type order asks for stype 1, page 1, a page size of 10 and type 1.
        assertEquals("1", f.get("stype"));
        assertEquals("1", f.get("page"));
        assertEquals("10", f.get("pageSize"));
        assertEquals("1", f.get("type"));
        waitFor(() -> text(a, R.id.text_redpoint_gowuorder).equals("2"));
        // The suoyangorder badge must be hidden while the gowuorder badge shows 2.
        assertFalse(shown(a.findViewById(R.id.relayout_redpoint_suoyangorder)));
        ListView lv = a.findViewById(R.id.listview_order);
        View paid = row(lv, 2, 0);
        assertEquals("SO1001", text(paid, R.id.text_order_id));
        assertEquals("未发货", text(paid, R.id.text_order_fahuo_memhome));
        assertEquals("共2件商品", text(paid, R.id.text_shopcenterorder_total));

        // Shipping the paid first row sends delivery with stype 1 and that row's order id, then
        // shows a success toast.
        f = sent("app/business/order/delivery", () -> paid.findViewById(R.id.text_action_type).performClick());
        assertEquals("1", f.get("stype"));
        assertEquals("SO1001", f.get("orderid"));
        waitFor(() -> "成功发货".equals(toast()));
        // The second row is unpaid, so its action must give this toast instead of shipping.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.text_action_type).performClick();
        assertEquals("对方未支付,不能发货!", toast());

        // the filter popup: the third choice asks for type 3 and names the filter
        click(a, R.id.relayout_order_selector);
        // The filter choices are read from the application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        f = sent("app/business/order/index", () -> popup.findViewById(R.id.fltTextView3).performClick());
        assertEquals("3", f.get("type"));
        assertEquals("1", f.get("page"));
        assertEquals("待发货", text(a, R.id.text_shopcenterorderselected));
        row(lv, 2, 0);

        // one Enter (down and up) sends one search from page 1, and its rows replace the old ones
        EditText search = a.findViewById(R.id.edit_shopcenter_input);
        // Focus is set on the view and also recorded as the activity's current focus, so key
        // handling that looks up the focused view finds the search box.
        search.requestFocus();
        shadowOf(a).setCurrentFocus(search);
        search.setText("SO1001");
        f = sent("app/business/order/index", () -> {
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        });
        assertEquals("SO1001", f.get("keywords"));
        assertEquals("1", f.get("page"));
        // idle() runs anything the key events queued before the requests are counted.
        idle();
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("app/business/order/index")).count());
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void sampleOrdersTabOpensTheDetailAsASampleOrder() {
        login(7);
        ShopcenterorderGuanliActivity a = start(ShopcenterorderGuanliActivity.class, new Intent().putExtra("type", "dfh"));
        ListView lv = a.findViewById(R.id.listview_order);
        row(lv, 2, 0);
        // Switching tabs must ask again with stype 2.
        assertEquals("2", sent("app/business/order/index", () -> click(a, R.id.text_shopcenter_getgorder)).get("stype"));
        View first = row(lv, 2, 0);
        first.findViewById(R.id.relayout_orderguanli_details).performClick();
        Intent t = opened(a, ShopcenterOrderguanlidetailsActivity.class);
        // The detail is opened with types 2, the row's order id as oid, and the intent type buss.
        assertEquals("2", t.getStringExtra("types"));
        assertEquals("SO1001", t.getStringExtra("oid"));
        assertEquals("buss", t.getType());
    }

    @Test
    public void orderDetailShowsGoodsReceiptAndOrderInfo() {
        login(7);
        Intent i = new Intent().putExtra("types", "1").putExtra("oid", "SO1001").setType("buss");
        ShopcenterOrderguanlidetailsActivity a = start(ShopcenterOrderguanlidetailsActivity.class, i);
        Map<String, String> f = waitForRequest("app/business/order/detail").fields;
        assertEquals("1", f.get("stype"));
        assertEquals("SO1001", f.get("orderid"));
        waitFor(() -> screenText(a).contains("福建省厦门市思明区"));
        String s = screenText(a);
        assertTrue(s.contains("白玉大理石"));
        // Each label and its value must appear on consecutive lines.
        assertTrue(s.contains("收货人\n王伟"));
        assertTrue(s.contains("下单时间\n2026-12-10"));
        ListView goods = a.findViewById(R.id.lv_goodslist);
        // Tapping goods row 0 opens that item's details with its gid 801 and did 20.
        goods.performItemClick(null, 0, 0);
        Intent t = opened(a, CommodityDetailsActivity.class);
        assertEquals("801", t.getStringExtra("gid"));
        assertEquals("20", t.getStringExtra("did"));

        server.reset();
        // The same extras with intent type person must make the detail call the personal order
        // endpoint instead.
        start(ShopcenterOrderguanlidetailsActivity.class, new Intent(i).setType("person"));
        waitForRequest("app/myorder/detail");
    }

    @Test
    public void commentModerationListsAndDeletesARow() {
        login(7);
        ShopcenterPinglunActivity a = start(ShopcenterPinglunActivity.class, null);
        Map<String, String> f = waitForRequest("app/business/goodsComment/index").fields;
        assertEquals("1", f.get("page"));
        assertEquals("10", f.get("pageSize"));
        ListView lv = a.findViewById(R.id.list_shopcenter_pinglun);
        View first = row(lv, 2, 0);
        assertEquals("质量不错，发货快", text(first, R.id.text_pinglun_content));
        assertEquals("李华", text(first, R.id.text_pinglun_name));
        // The delete control is found by its label, and the comment's id goes out as cids.
        f = sent("app/business/goodsComment/delComment", () -> withText(first, "删除").performClick());
        assertEquals("71", f.get("cids"));
        // The deleted row must leave the list right away, going from two rows to one.
        assertEquals(1, lv.getAdapter().getCount());
        waitFor(() -> "操作成功".equals(toast()));
    }

    @Test
    public void myCommentsAndCommentsReceived() {
        login(7);
        ShopcenterMydiscuss a = start(ShopcenterMydiscuss.class, null);
        Map<String, String> f = waitForRequest("app/usercenter/myComment/send").fields;
        assertEquals("1", f.get("page"));
        // This endpoint takes the size field as pagesize in lower case, unlike the seller lists.
        assertEquals("10", f.get("pagesize"));
        waitFor(() -> screenText(a).contains("我发表的评论:发货很快"));
        assertTrue(screenText(a).contains("黑金沙板材"));

        ShopcenterMydiscussshoudao b = start(ShopcenterMydiscussshoudao.class, null);
        assertEquals("1", waitForRequest("app/usercenter/myComment/receive").fields.get("page"));
        waitFor(() -> screenText(b).contains("回复我的:谢谢支持"));
        assertTrue(screenText(b).contains("林峰评论了你"));
    }

    /**
     * Searches depth-first for the first TextView whose text equals text exactly, or returns null.
     * Buttons also match because Button extends TextView.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
