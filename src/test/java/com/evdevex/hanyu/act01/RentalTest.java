/*
 * Covers the rental list, the rental detail with its map and share action, the rent request, and
 * publishing or editing a rental. Choices made on other screens are run for real where they can
 * be. TypeActivity is started and its result intent handed back, while the address comes from
 * pickAddress as comma-joined parts. The edit test swaps the server's canned submit reply to reach
 * the quota and merchant dialogs. It then follows the merchant dialog's yes into the shop screen.
 */
package com.evdevex.hanyu.act01;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.activity.act_01.MyHaveRentAc;
import com.evdevex.hanyu.activity.act_01.PlaceDetailAc;
import com.evdevex.hanyu.activity.act_01.PlaceListAc;
import com.evdevex.hanyu.activity.act_01.SendPlaceAc;
import com.evdevex.hanyu.activity.act_01.TypeActivity;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 a rental's detail and the rent request, J6 publishing and editing a rental. */
public class RentalTest extends Act01Test {

    @Test
    public void rentalListOpensTheTappedRental() {
        login(12);
        PlaceListAc a = start(PlaceListAc.class, new Intent().putExtra("oppid", "503"));
        ListView lv = a.findViewById(R.id.lv_place);
        rows(lv, 2);
        // The oppid extra goes out on the rental list request.
        assertEquals("503", server.last("app/bundoora/home").fields.get("oppid"));
        assertTrue(screenText(a).contains("南安石材厂房"));
        tapRow(lv, 1);
        // Tapping the second row opens its detail with cid 402.
        assertEquals("402", opened(a, PlaceDetailAc.class).getStringExtra("cid"));
    }

    @Test
    public void rentalWithoutPicturesShowsAndShares() {
        login(12);
        // This reply has empty adverts and images, to check that the detail still loads its name
        // and can share.
        server.answer("app/bundoora/home/leaseDetails", "{\"status\":200,\"info\":\"\",\"data\":{\"id\":\"401\",\"name\":\"空地\","
                + "\"icon\":\"upload/u1.png\",\"lat\":\"24.72\",\"lng\":\"118.42\",\"adverts\":[],\"images\":[]}}");
        PlaceDetailAc a = start(PlaceDetailAc.class, new Intent().putExtra("cid", "401"));
        waitFor(() -> "空地".equals(text(a, R.id.tv_place_detial_name)));
        click(a, R.id.app_add_click);
        // The share button starts an ACTION_CHOOSER intent.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(a).getAction());
    }

    @Test
    public void rentalDetailLeadsToTheRentRequest() {
        login(12);
        PlaceDetailAc a = start(PlaceDetailAc.class, new Intent().putExtra("cid", "401"));
        // The cid extra is sent to leaseDetails as id.
        assertEquals("401", waitForRequest("app/bundoora/home/leaseDetails").fields.get("id"));
        waitFor(() -> "南安石材厂房".equals(text(a, R.id.tv_place_detial_name)));
        assertEquals("李先生", text(a, R.id.tv_place_detial_tel_people));
        assertEquals("地理位置:福建省南安市水头镇", text(a, R.id.tv_place_detial_address));
        assertEquals("李老板", text(a, R.id.text_place_membersheadname));
        // The map ends with exactly one overlay once the detail has loaded.
        assertEquals(1, ((MapView) a.findViewById(R.id.bmapView)).getMap().overlays.size());

        click(a, R.id.btn_place_detail_rent);
        Intent t = opened(a, MyHaveRentAc.class);
        assertEquals("401", t.getStringExtra("cid"));
        // The rent form keeps the rental's cid and sends it back as id, along with the typed name,
        // mobile and remark.
        MyHaveRentAc r = start(MyHaveRentAc.class, t);
        type(r, R.id.et_rent_name, "周先生");
        type(r, R.id.et_rent_tel, "13700000001");
        type(r, R.id.tv_have_rent_explain, "下月起租");
        Map<String, String> f = sent("app/bundoora/home/submitRent", () -> click(r, R.id.app_add_click));
        assertEquals("401", f.get("id"));
        assertEquals("周先生", f.get("name"));
        assertEquals("13700000001", f.get("mobile"));
        assertEquals("下月起租", f.get("remark"));
        waitFor(r::isFinishing);
    }

    @Test
    public void publishingARentalSendsTypeAddressFieldsAndPhoto() {
        login(12);
        SendPlaceAc a = start(SendPlaceAc.class, new Intent().putExtra("type", "add"));
        click(a, R.id.ll_type);
        Intent pick = opened(a, TypeActivity.class);
        // TypeActivity runs for real. Tapping row 1 sets result 200 with 仓库, which is forwarded to
        // SendPlaceAc and later sent as type 2.
        TypeActivity types = start(TypeActivity.class, pick);
        ListView lv = types.findViewById(R.id.lv_type);
        rows(lv, 3);
        tapRow(lv, 1);
        assertEquals(200, shadowOf(types).getResultCode());
        shadowOf(a).receiveResult(pick, 200, shadowOf(types).getResultIntent());
        assertEquals("仓库", text(a, R.id.et_send_place_type));

        click(a, R.id.ll_address);
        // pickAddress returns province, city and area joined by commas, and each part must come
        // back as its own field.
        String[] address = pickAddress().split(",");
        type(a, R.id.et_send_place_name, "集美仓库");
        type(a, R.id.et_send_place_area, "600");
        type(a, R.id.et_send_place_rent, "120");
        type(a, R.id.et_send_place_fee, "1");
        type(a, R.id.et_send_place_person, "吴先生");
        type(a, R.id.et_send_place_tel, "13700000002");
        type(a, R.id.et_send_detail_place, "集美大道1号");
        click(a, R.id.btn_add_image);
        pickPhoto(a);

        ShopServer.Req r = sentReq("app/bundoora/home/releaseLease", () -> click(a, R.id.app_add_click));
        assertEquals("2", r.fields.get("type"));
        assertEquals(address[0], r.fields.get("province"));
        assertEquals(address[1], r.fields.get("city"));
        assertEquals(address[2], r.fields.get("area"));
        assertEquals("集美仓库", r.fields.get("name"));
        assertEquals("集美大道1号", r.fields.get("address"));
        // The rent field is sent as day_price.
        assertEquals("120", r.fields.get("day_price"));
        assertTrue(r.files.containsKey("pic"));
        waitFor(a::isFinishing);
    }

    @Test
    public void editingARentalFillsTheFormAndHandlesQuotaAndMerchantFailures() {
        login(12);
        SendPlaceAc a = start(SendPlaceAc.class, new Intent().putExtra("type", "edit").putExtra("llid", "402"));
        // The llid extra goes out as lid.
        assertEquals("402", waitForRequest("app/usercenter/myPublish/editLease").fields.get("lid"));
        waitFor(() -> "惠安仓库".equals(text(a, R.id.et_send_place_name)));
        assertEquals("仓库", text(a, R.id.et_send_place_type));
        assertEquals("惠安县东岭镇", text(a, R.id.et_send_detail_place));
        click(a, R.id.ll_address);
        pickAddress();

        // With status 505 the submit still goes out. The sent fields are then checked against the
        // loaded record.
        server.answer("app/usercenter/myPublish/submitEditLease", "{\"status\":505,\"info\":\"次数不足\",\"data\":{}}");
        click(a, R.id.app_add_click);
        // Waiting for the request first keeps last from being read before the request exists.
        waitFor(() -> server.last("app/usercenter/myPublish/submitEditLease") != null);
        waitFor(() -> "您的发布次数不足或已过期，是否购买新条数？".equals(dialogText()));
        Map<String, String> f = server.last("app/usercenter/myPublish/submitEditLease").fields;
        assertEquals("402", f.get("lid"));
        assertEquals("2", f.get("type"));
        assertEquals("惠安县东岭镇", f.get("address"));

        server.answer("app/usercenter/myPublish/submitEditLease", "{\"status\":501,\"info\":\"不是商家\",\"data\":{}}");
        click(a, R.id.app_add_click);
        waitFor(() -> "您还不是商家会员，无此操作权限，是否成为商家会员？".equals(dialogText()));
        answerDialog(YES);
        Intent t = nextStarted(a);
        // Yes on the merchant dialog starts Goshop with type 0, and the screen is matched by its
        // class name.
        assertEquals("com.evdevex.hanyu.activity.act_08.Goshop", t.getComponent().getClassName());
        assertEquals("0", t.getStringExtra("type"));
    }
}
