/*
 * Drives the address list and the address form through Robolectric against the local ShopServer,
 * and checks what the form sends to the editaddrs endpoint. Each test opens the list and follows
 * the intent it fires into the form. It then fills the form with the inherited typing and tapping
 * helpers and reads the fields of the last recorded request. pickArea serves both tests and must
 * run after the form is started, since it reads the dialog the area field opens.
 */
package com.evdevex.hanyu.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_04.NewTakeGoodsAc;
import com.evdevex.hanyu.activity.act_04.TakeGoodsAddrAc;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收货地址：新建与编辑 */
public class AddressTest extends ShopTestBase {

    /**
     * New and edited addresses both go to this one endpoint, and the type field tells them apart:
     * "2" for a new address, "1" for an update.
     */
    private static final String EDIT = "app/carts/editaddrs";

    /** 在地区框里依次点第一个省、市、区，返回填进去的文字 */
    private String pickArea(NewTakeGoodsAc a) {
        tap(a, R.id.et_new_goods_area);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's content holds one container whose first three children are list columns.
        // They are tapped left to right, and the field's text is later split on commas into three
        // parts matched to province, city and area.
        ViewGroup cols = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        for (int c = 0; c < 3; c++) {
            tapRow((ListView) cols.getChildAt(c), 0);
        }
        return ((android.widget.TextView) a.findViewById(R.id.et_new_goods_area)).getText().toString();
    }

    @Test
    public void newAddressIsSavedWithMobileAndRegion() {
        TakeGoodsAddrAc list = start(TakeGoodsAddrAc.class, new Intent().putExtra("type", "person"));
        waitFor(() -> screenText(list).contains("李四"));
        tap(list, R.id.btn_take_new_addr);
        Intent i = nextStarted(list);
        assertEquals("add", i.getStringExtra("type"));
        NewTakeGoodsAc a = start(NewTakeGoodsAc.class, i);

        type(a, R.id.et_new_goods, "王五");
        type(a, R.id.et_new_goods_tel, "13700137000");
        tap(a, R.id.btn_take_new_ok);
        // Validation runs in a fixed order: with name and phone filled, a missing street address
        // is reported first, and the region is reported only once the address is present.
        assertEquals("请填写地址！", lastToast());
        type(a, R.id.et_new_goods_addres, "湖滨南路88号");
        tap(a, R.id.btn_take_new_ok);
        assertEquals("请选择地区！", lastToast());

        String[] area = pickArea(a).split(",");
        tap(a, R.id.cb_new_goods_default);
        tap(a, R.id.btn_take_new_ok);
        waitFor(() -> a.isFinishing());
        ShopServer.Req r = server.last(EDIT);
        assertEquals("2", r.fields.get("type"));
        assertEquals("13700137000", r.fields.get("mobile"));
        assertEquals("王五", r.fields.get("name"));
        assertEquals(area[0], r.fields.get("province"));
        assertEquals(area[1], r.fields.get("city"));
        assertEquals(area[2], r.fields.get("area"));
        assertEquals("1", r.fields.get("def"));
        assertEquals(102, shadowOf(a).getResultCode());
    }

    @Test
    public void editedAddressKeepsItsId() {
        TakeGoodsAddrAc list = start(TakeGoodsAddrAc.class, new Intent().putExtra("type", "person"));
        ListView lv = list.findViewById(R.id.lv_address);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // getView builds a fresh row instead of using a laid-out child, so the click reaches the
        // edit icon only through the listener the adapter attaches while building the row.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_take_edit).performClick();
        Intent i = nextStarted(list);
        assertEquals("update", i.getStringExtra("type"));
        NewTakeGoodsAc a = start(NewTakeGoodsAc.class, i);
        assertTrue(screenText(a).contains("13800138000"));

        type(a, R.id.et_new_goods_tel, "13800138001");
        pickArea(a);
        tap(a, R.id.btn_take_new_ok);
        waitFor(() -> a.isFinishing());
        ShopServer.Req r = server.last(EDIT);
        // The update keeps aid "101" from the chosen row, and def stays "1" even though the
        // default box was never tapped.
        assertEquals("1", r.fields.get("type"));
        assertEquals("101", r.fields.get("aid"));
        assertEquals("13800138001", r.fields.get("mobile"));
        assertEquals("1", r.fields.get("def"));
    }
}
