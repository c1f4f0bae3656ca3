/*
 * Tests the shipping-address screens against fixture data in which user 7 has two addresses. The
 * list screen loads them, opens the editor for a new or existing row by request code, and reloads
 * when the editor returns; deleting asks for confirmation first. The editor checks the phone and
 * region locally before sending app/carts/editaddrs, and the region comes from a three-column
 * dialog that pickAddress walks.
 */
package com.evdevex.hanyu.member;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.CreateNewAddressAtivity;
import com.evdevex.hanyu.activity.act_08.RevampAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收货地址：列表、添加、修改、删除 */
public class AddressTest extends MemberTest {

    /**
     * The list is started with type 收货地址, as the hub's menu does, and the helper waits for the two
     * fixture rows before any test touches them.
     */
    private RevampAddressActivity addresses() {
        RevampAddressActivity a = start(RevampAddressActivity.class, new Intent().setType("收货地址"));
        rows((ListView) a.findViewById(R.id.list_allshoppingaddress), 2);
        return a;
    }

    /** Picks the first district of the first city of the first province in the address dialog. */
    private static String pickAddress() {
        // The dialog's content view holds one container whose first three children are the
        // province, city and district ListViews, in that order.
        ViewGroup columns = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder picked = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            ListView lv = (ListView) columns.getChildAt(i);
            // The names are joined with commas, so the caller's split gives province, city and
            // district at indexes 0, 1 and 2.
            picked.append(i == 0 ? "" : ",").append(lv.getAdapter().getItem(0));
            // Each column's first item is clicked before the next column is read, so that column's
            // adapter already reflects the choice above it.
            lv.performItemClick(null, 0, 0);
        }
        return picked.toString();
    }

    @Test
    public void listShowsAddresses() {
        RevampAddressActivity a = addresses();
        assertTrue(screenText(a).startsWith("收货地址"));
        View first = row((ListView) a.findViewById(R.id.list_allshoppingaddress), 0);
        assertEquals("张三     13800138000", text(first, R.id.text_membersaddress_name));
        assertEquals("软件园二期10号", text(first, R.id.text_membersaddress_addrs));
        assertEquals("7", server.last("app/carts/getaddrs").fields.get("uid"));
    }

    @Test
    public void newAddressIsAddedAndListReloads() {
        RevampAddressActivity list = addresses();
        tap(list, R.id.text_add_address);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Request code 11 with type "2" marks the add path; editing uses 22.
        assertEquals(11, started.requestCode);
        assertEquals("2", started.intent.getStringExtra("type"));
        CreateNewAddressAtivity a = start(CreateNewAddressAtivity.class, started.intent);
        assertEquals("添加收货地址", text(a, R.id.button_commit));
        type(a, R.id.edit_creataddress_name, "王五");
        type(a, R.id.edit_creataddressphone, "13700137000");
        type(a, R.id.edit_jedao, "湖滨南路88号");
        tap(a, R.id.textview_selector_address);
        // The picked names are compared one by one with the province, city and area fields of the
        // sent form.
        String[] picked = pickAddress().split(",");
        Map<String, String> f = sent("app/carts/editaddrs", () -> tap(a, R.id.button_commit));
        assertEquals("2", f.get("type"));
        assertEquals(picked[0], f.get("province"));
        assertEquals(picked[1], f.get("city"));
        assertEquals(picked[2], f.get("area"));
        assertEquals("湖滨南路88号", f.get("address"));
        // A new address is sent with def "0".
        assertEquals("0", f.get("def"));
        waitFor(a::isFinishing);
        // The editor finishes with result code 11, the same number as the request code.
        assertEquals(11, shadowOf(a).getResultCode());
        // Clearing the server first makes waitForRequest see only the reload triggered by the
        // returned result, not the list's first load.
        server.reset();
        shadowOf(list).receiveResult(started.intent, 11, shadowOf(a).getResultIntent());
        waitForRequest("app/carts/getaddrs");
    }

    @Test
    public void newAddressChecksInput() {
        CreateNewAddressAtivity a = start(CreateNewAddressAtivity.class, new Intent().putExtra("type", "2"));
        type(a, R.id.edit_creataddress_name, "王五");
        // A seven-digit number fails the phone check before the region is looked at; once the
        // number is valid, the missing region is what stops the send.
        type(a, R.id.edit_creataddressphone, "1370013");
        tap(a, R.id.button_commit);
        assertEquals("手机号码不能空或格式错误", toast());
        type(a, R.id.edit_creataddressphone, "13700137000");
        tap(a, R.id.button_commit);
        assertEquals("请选择收货地址", toast());
        // idle lets any queued send run, so the null proves that nothing was posted.
        idle();
        assertEquals(null, server.last("app/carts/editaddrs"));
    }

    @Test
    public void addressIsEdited() {
        RevampAddressActivity list = addresses();
        ListView lv = list.findViewById(R.id.list_allshoppingaddress);
        // The row's own edit view is tapped rather than the list item, which is why row builds the
        // view with the adapter's listeners.
        tap(row(lv, 0).findViewById(R.id.linear_address_remvp));
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(22, started.requestCode);
        CreateNewAddressAtivity a = start(CreateNewAddressAtivity.class, started.intent);
        assertEquals("更新收货地址", text(a, R.id.button_commit));
        assertEquals("张三", text(a, R.id.edit_creataddress_name));
        type(a, R.id.edit_creataddress_name, "张三丰");
        // Editing sends type "1" with the row's aid 101. Fields left untouched, such as city, area
        // and def, are carried over from the first fixture row.
        Map<String, String> f = sent("app/carts/editaddrs", () -> tap(a, R.id.button_commit));
        assertEquals("1", f.get("type"));
        assertEquals("101", f.get("aid"));
        assertEquals("张三丰", f.get("name"));
        assertEquals("厦门市", f.get("city"));
        assertEquals("思明区", f.get("area"));
        assertEquals("1", f.get("def"));
        waitFor(a::isFinishing);
    }

    @Test
    public void addressIsDeleted() {
        RevampAddressActivity a = addresses();
        ListView lv = a.findViewById(R.id.list_allshoppingaddress);
        // Row 1 is the second fixture address, aid 102.
        tap(row(lv, 1).findViewById(R.id.linear_address_delete));
        Map<String, String> f = sent("app/products/home/delAddress", () -> answerDialog(YES));
        assertEquals("102", f.get("aid"));
        // After the delete the list drops to one row, and the remaining row is the first address.
        rows(lv, 1);
        assertEquals("张三     13800138000", text(row(lv, 0), R.id.text_membersaddress_name));
    }
}
