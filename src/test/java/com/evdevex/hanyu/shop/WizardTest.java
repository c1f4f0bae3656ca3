/*
 * Walks the product-publishing wizard for each of the three top-level categories, and separately
 * checks the fourth detail step. Each branch picks a category on the type list, fills its detail
 * screens and ends on the photo screen, which submits. Screens are chained by next(): it taps the
 * shared next button, checks which screen was asked for and starts it with that same intent, so
 * the extras the app set travel along. Popups, the related-goods screen and the image picker are
 * answered through the base helpers. Each test then checks the fields of the single addProduct
 * POST.
 */
package com.evdevex.hanyu.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_05.AddnewProductPhotoAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductShebeiAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsWuliuAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsfourAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailstwoAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsthreeAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductwuliuTonAct;
import com.evdevex.hanyu.activity.act_05.EditandNewProductAct;
import com.evdevex.hanyu.activity.act_05.RelevanceGoodsAct;
import com.evdevex.hanyu.activity.act_05.SelectorTypeTwoAct;
import com.evdevex.hanyu.activity.act_08.NewaddressaddressActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterGuanliActivity;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商家发布产品：选类 → 详情 → 价格/装载 → 图片 → 提交，三个分支 */
public class WizardTest extends ShopTestBase {

    /**
     * All three branches end at this one endpoint, and photoAndSubmit waits on it.
     */
    private static final String ADD = "app/business/goods/addProduct";

    /** 第一级选第 row 个，回到入口页 */
    private NewaddressaddressActivity pickCategory(int row) {
        // The type list is started with no intent. After the pick, the entry page is also started
        // with a null intent, so the category it shows must come from what the pick stored and not
        // from extras.
        EditandNewProductAct cat = start(EditandNewProductAct.class, null);
        ListView lv = cat.findViewById(R.id.list_product_type);
        // Three first-level rows are expected, fetched with parent 0. The tests pick rows 0, 1 and
        // 2.
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("0", server.last("app/business/goods/getChildTypes").fields.get("parent"));
        tapRow(lv, row);
        // A row tap must finish the type list rather than open another screen.
        assertTrue(cat.isFinishing());
        return start(NewaddressaddressActivity.class, null);
    }

    private <T extends Activity> T next(Activity a, Class<T> c) {
        // Taps the shared next button. The screen it asks for must be c, and it is started with
        // that intent so every extra set by the app goes along.
        a.findViewById(R.id.app_add_click).performClick();
        idle();
        Intent i = nextStarted(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    private void popupPick(int pos) {
        // Treats the latest popup's content view as a ListView. With no popup shown yet,
        // latestPopup() gives null and this throws.
        tapRow((ListView) latestPopup().getContentView(), pos);
    }

    /** 关联商品：勾第一件，确定 */
    private void relate(Activity a, int addId) {
        tap(a, addId);
        Intent i = nextStarted(a);
        RelevanceGoodsAct r = start(RelevanceGoodsAct.class, i);
        ListView lv = r.findViewById(R.id.list_relevancegoods);
        // Two related goods are expected, and only the first is ticked.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // The checkbox is clicked on a freshly made view for item 0, so the selection goes through
        // the adapter's own click handling.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.checkbox_relevancegoods).performClick();
        tap(r, R.id.app_add_click);
        // The related-goods screen's own result code and intent are handed back to the page that
        // started it.
        result(a, i, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
    }

    /** 选一张产品图后提交，返回提交请求 */
    private ShopServer.Req photoAndSubmit(AddnewProductPhotoAct p) {
        // Tapping the first image slot asks to start a picker. The test answers with RESULT_OK and
        // a 20x20 bitmap under the data extra instead of launching anything.
        tap(p, R.id.image_add1);
        Intent pick = nextStarted(p);
        result(p, pick, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // The picked image must add exactly one view to the first image row before submit.
        assertEquals(1, ((LinearLayout) p.findViewById(R.id.zhutilinear_addview1)).getChildCount());
        tap(p, R.id.btn_photo_sumbit);
        waitFor(() -> server.last(ADD) != null);
        idle();
        // A successful submit must move on to the goods management screen.
        assertEquals(ShopcenterGuanliActivity.class.getName(), nextStarted(p).getComponent().getClassName());
        ShopServer.Req r = server.last(ADD);
        assertEquals("POST", r.method);
        // The image must travel as a file part named gallery, not as a plain field.
        assertTrue(r.files.containsKey("gallery"));
        return r;
    }

    @Test
    public void processingProductGoesThroughPricesToSubmit() {
        NewaddressaddressActivity entry = pickCategory(0);
        assertTrue(screenText(entry).contains("加工/施工/设计"));
        // The second-level type is chosen on its own screen, which must list children of 155, the
        // id that goes out later as gid.
        tap(entry, R.id.linear_add_type2);
        Intent two = nextStarted(entry);
        SelectorTypeTwoAct sel = start(SelectorTypeTwoAct.class, two);
        ListView lv = sel.findViewById(R.id.list_selector_typetwo);
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("155", server.last("app/business/goods/getChildTypes").fields.get("parent"));
        tapRow(lv, 2);
        // The selector's result intent is passed back with result code 1.
        result(entry, two, 1, shadowOf(sel).getResultIntent());

        AddnewProductdetailsAct d = next(entry, AddnewProductdetailsAct.class);
        // Next with the required fields empty must only give this toast.
        d.findViewById(R.id.app_add_click).performClick();
        assertEquals("请您输入完整的信息!", lastToast());
        type(d, R.id.edit_wuliu_name, "幕墙施工");
        type(d, R.id.edit_wuliu_kucun, "厦门");
        // This is the only radio choice touched, and the request later carries is_rec 1.
        tap(d, R.id.radiobutton_wuliu_tjy);
        // The goods related here must appear on the page now and in the product field of the
        // request.
        relate(d, R.id.text_add_jiagong);
        assertTrue(screenText(d).contains("雅士白大板"));

        AddnewProductdetailsthreeAct t = next(d, AddnewProductdetailsthreeAct.class);
        tap(t, R.id.relayout_lailiao);
        // Waits until the popup exists, then takes its first row.
        waitFor(() -> latestPopup() != null);
        popupPick(0);
        tap(t, R.id.relayout_danwei);
        // The unit choices are fetched with tid 11 after the unit row is tapped. idle() lets the
        // answer fill the popup before row 1 is picked.
        waitFor(() -> server.last("app/business/goods/getTempletInfo") != null);
        assertEquals("11", server.last("app/business/goods/getTempletInfo").fields.get("tid"));
        idle();
        popupPick(1);
        type(t, R.id.edit_wuliu_name, "2cm");
        type(t, R.id.edit_wuliu_price, "150");
        type(t, R.id.edit_wuliu_kucun, "300");
        // Adds the typed thickness, price and stock as one price row, and the unit chosen above
        // must then appear on screen.
        tap(t, R.id.text_addaddress_cukun);
        assertTrue(screenText(t).contains("立方米"));

        ShopServer.Req r = photoAndSubmit(next(t, AddnewProductPhotoAct.class));
        assertEquals("幕墙施工", r.fields.get("name"));
        assertEquals("155", r.fields.get("gid"));
        assertEquals("108", r.fields.get("cid"));
        assertEquals("1", r.fields.get("is_rec"));
        // product is only checked to contain 501, so its exact format is left open.
        assertTrue(r.fields.get("product").contains("501"));
        String products = r.fields.get("products");
        // products is JSON, and only two pairs are checked: product_type 11 from the template and
        // product_price 150 as typed. The message argument prints the whole value when it fails.
        assertTrue(products, products.contains("\"product_type\":\"11\"") && products.contains("\"product_price\":\"150\""));
    }

    @Test
    public void logisticsProductSendsServiceLoadsAndRoutes() {
        NewaddressaddressActivity entry = pickCategory(1);
        AddnewProductdetailsWuliuAct w = next(entry, AddnewProductdetailsWuliuAct.class);
        type(w, R.id.edit_addprocuct_name, "厦门整车运输");
        type(w, R.id.edit_addprocuct_carnumb, "5");
        type(w, R.id.edit_addprocuct_tonnumb, "30");
        // check_lingdan is tapped twice so it ends unchecked, leaving only check_car. server_type
        // must then hold a single entry.
        tap(w, R.id.check_car);
        tap(w, R.id.check_lingdan);
        tap(w, R.id.check_lingdan);
        // Loading yes and unloading no must go out as provide_loading 1 and provide_unloading 0.
        tap(w, R.id.radiobutton_zhuang_y);
        tap(w, R.id.radiobutton_xie_n);

        AddnewProductwuliuTonAct ton = next(w, AddnewProductwuliuTonAct.class);
        // The units are fetched when the screen opens. Waiting and then idling lets them reach the
        // unit popup before it is opened.
        waitFor(() -> server.last("app/business/goods/getUnit") != null);
        idle();
        type(ton, R.id.input_addproduct_zhuang, "30");
        tap(ton, R.id.relayout_addproduct_danwei);
        popupPick(0);
        // Adds the load row of 30 with the first unit. load must hold only this row.
        tap(ton, R.id.text_addview_edit);
        type(ton, R.id.edit_start, "厦门");
        type(ton, R.id.edit_end, "泉州");
        // Each linesedit tap adds a route from the current start and end fields. The start is left
        // as typed, so the second route reuses it with a new end.
        tap(ton, R.id.text_addview_linesedit);
        type(ton, R.id.edit_end, "漳州");
        tap(ton, R.id.text_addview_linesedit);
        // 改第二条线路：只改线路，不动装载量
        tapRow((ListView) ton.findViewById(R.id.linear_addview_startend), 1);
        // With row 1 selected, the new end replaces that route's end through text_addview_lines.
        // The old end must vanish from routes while the first route stays.
        type(ton, R.id.edit_end, "龙岩");
        tap(ton, R.id.text_addview_lines);

        ShopServer.Req r = photoAndSubmit(next(ton, AddnewProductPhotoAct.class));
        assertEquals("厦门整车运输", r.fields.get("name"));
        assertEquals("156", r.fields.get("gid"));
        // Only the car service is left after the double tap above, giving a one-element array.
        assertEquals("[\"整车\"]", r.fields.get("server_type"));
        assertEquals("1", r.fields.get("provide_loading"));
        assertEquals("0", r.fields.get("provide_unloading"));
        assertEquals("[{\"numbers\":\"30\",\"unit\":\"吨\"}]", r.fields.get("load"));
        String routes = r.fields.get("routes");
        assertTrue(routes, routes.contains("泉州") && routes.contains("龙岩") && !routes.contains("漳州"));
    }

    @Test
    public void otherProductSendsAttributesRegionSpecsAndPrices() {
        NewaddressaddressActivity entry = pickCategory(2);
        AddnewProductShebeiAct s = next(entry, AddnewProductShebeiAct.class);
        LinearLayout grids = s.findViewById(R.id.linear_adview_listgrid);
        // One grid per attribute is added, two in all, fetched with type 108 from the first-level
        // category.
        waitFor(() -> grids.getChildCount() == 2);
        assertEquals("108", server.last("app/business/goods/getAttributes").fields.get("type"));
        assertTrue(screenText(s).contains("颜色(此项为单选项)"));
        for (int row = 0; row < 2; row++) {
            // Ticks the second item in each grid. The props check below expects both color and use
            // to be sent as "2".
            GridView g = grids.getChildAt(row).findViewById(R.id.grid_addview_grid);
            g.getAdapter().getView(1, null, g).findViewById(R.id.check_selector_color).performClick();
        }
        type(s, R.id.product_input_name, "雅士白");
        type(s, R.id.edit_input_level, "A");
        type(s, R.id.edit_input_lines, "厦门");
        // The yes choice goes out as sy 1.
        tap(s, R.id.radiobuttonsuoyang_yes);
        tap(s, R.id.textview_selector_provience);
        // The region picker is a dialog whose content holds three list columns side by side. Row 0
        // is tapped in each column from left to right.
        ViewGroup cols = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int c = 0; c < 3; c++) {
            tapRow((ListView) cols.getChildAt(c), 0);
        }
        // The picked names are read back from the page, so the pc_address check does not depend on
        // the fixture's place names.
        String province = ((TextView) s.findViewById(R.id.textview_selector_provience)).getText().toString();
        String city = ((TextView) s.findViewById(R.id.textview_selector_city)).getText().toString();
        relate(s, R.id.text_add_address);

        AddnewProductdetailstwoAct two = next(s, AddnewProductdetailstwoAct.class);
        // editing before any row exists changes nothing
        tap(two, R.id.text_addproduct_edit);
        // Neither edit button may throw or add anything while its list is still empty.
        tap(two, R.id.text_suoyang_edit);
        // The category popup needs getTemplet and the unit popup needs getTempletInfo. Each wait
        // plus idle fills its popup before a row is picked.
        tap(two, R.id.relayout_addproduct_fenlei);
        waitFor(() -> server.last("app/business/goods/getTemplet") != null);
        idle();
        popupPick(1);
        tap(two, R.id.relayout_addproduct_danwei);
        waitFor(() -> server.last("app/business/goods/getTempletInfo") != null);
        idle();
        popupPick(0);
        type(two, R.id.edit_addproduct_houdu, "2cm");
        type(two, R.id.edit_addproduct_price, "320");
        type(two, R.id.edit_addproduct_kucun, "100");
        tap(two, R.id.text_addproduct_price);
        // Adds 60x60 as a sample spec, selects that row and replaces it with 80x80 through
        // text_suoyang_edit. suoyang must then hold only the edited value.
        type(two, R.id.edit_addproduct_guige, "60x60");
        tap(two, R.id.text_suoyang_price);
        tapRow((ListView) two.findViewById(R.id.listView_suoyang_guige), 0);
        type(two, R.id.edit_addproduct_guige, "80x80");
        tap(two, R.id.text_suoyang_edit);

        ShopServer.Req r = photoAndSubmit(next(two, AddnewProductPhotoAct.class));
        assertEquals("雅士白", r.fields.get("name"));
        assertEquals("1", r.fields.get("sy"));
        // pc_address joins the picked province and city with a comma and no space.
        assertEquals(province + "," + city, r.fields.get("pc_address"));
        assertEquals("501", r.fields.get("product"));
        assertEquals("[\"80x80\"]", r.fields.get("suoyang"));
        String props = r.fields.get("props");
        assertTrue(props, props.contains("\"color\":[\"2\"]") && props.contains("\"use\":[\"2\"]"));
        assertTrue(r.fields.get("products").contains("\"product_type\":\"12\""));
    }

    @Test
    public void fourthStepOpensWhenStartedAndGoesToPhotos() {
        // The fourth step is started on its own with no intent, to check that it opens at all and
        // that its next button leads to the photo screen.
        AddnewProductdetailsfourAct a = start(AddnewProductdetailsfourAct.class, null);
        type(a, R.id.edit_addproduct_address, "厦门仓库");
        tap(a, R.id.text_addproductfour_addview);
        // The typed address must be added to the page as a visible row.
        assertTrue(screenText(a).contains("厦门仓库"));
        tap(a, R.id.app_add_click);
        assertEquals(AddnewProductPhotoAct.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
