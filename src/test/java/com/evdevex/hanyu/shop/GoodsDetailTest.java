/*
 * Tests the goods detail screen, the screens it opens and the complaint form against ShopServer.
 * open starts the detail screen with gid, did and type extras, and waits until the name and both
 * spec buttons from the stock answer are drawn, so every test begins with the same two specs. One
 * test replaces that answer through server.answer; this must happen before open so the first
 * detail request sees it. Tests then tap rows and buttons and check either request fields or the
 * extras of the intent the screen fires.
 */
package com.evdevex.hanyu.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.ProductParameterAc;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_02.ComplaintActivity;
import com.evdevex.hanyu.activity.act_02.GetDemoActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_04.CommodityDetailAc;
import com.evdevex.hanyu.activity.act_04.ShoppingCarAc;
import com.evdevex.hanyu.custom_view.FlowLayout;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品详情与投诉 */
public class GoodsDetailTest extends ShopTestBase {

    private static final String DETAIL = "app/products/home/detail";

    private CommodityDetailsActivity open(String type) {
        Intent i = new Intent().putExtra("gid", "501").putExtra("did", "7501").putExtra("type", type);
        CommodityDetailsActivity a = start(CommodityDetailsActivity.class, i);
        waitFor(() -> screenText(a).contains("雅士白大板") && ((FlowLayout) a.findViewById(R.id.linear_spec)).getChildCount() == 2);
        return a;
    }

    private String text(CommodityDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPicksSpecAndCountAddsToCartAndFollows() {
        CommodityDetailsActivity a = open("goods");
        ShopServer.Req r = server.last(DETAIL);
        assertEquals("501", r.fields.get("gid"));
        // The did extra travels to the detail request under the name guid.
        assertEquals("7501", r.fields.get("guid"));
        assertTrue(screenText(a).contains("厦门石材行"));

        FlowLayout specs = a.findViewById(R.id.linear_spec);
        assertEquals("3cm", ((RadioButton) specs.getChildAt(1)).getText().toString());
        // Picking the second spec, 3cm, switches the price to that spec's 420, and one up tap
        // raises the count to 2.
        specs.getChildAt(1).performClick();
        assertEquals("420", text(a, R.id.tv_buss_detial_price));
        tap(a, R.id.btn_buss_up);
        assertEquals("2", text(a, R.id.tv_buss_product_count));

        tap(a, R.id.tv_buss_detial_go_car);
        waitFor(() -> server.last("app/carts/addcart") != null);
        ShopServer.Req cart = server.last("app/carts/addcart");
        // pid is the chosen spec's id, "2" for 3cm, while the goods id goes separately as gid.
        assertEquals("2", cart.fields.get("pid"));
        assertEquals("2", cart.fields.get("num"));
        assertEquals("7501", cart.fields.get("did"));
        assertEquals("501", cart.fields.get("gid"));
        waitFor(() -> dialogMessage().equals("加入购物车"));
        // The negative button of the added-to-cart dialog leads to the cart screen.
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ShoppingCarAc.class.getName(), nextStarted(a).getComponent().getClassName());

        // With the stock answer the goods are not yet followed, so the title icon sends an
        // attention request carrying the gid.
        tap(a, R.id.app_title_iv_right_left);
        waitFor(() -> server.last("app/usercenter/myAttention/attention") != null);
        assertEquals("501", server.last("app/usercenter/myAttention/attention").fields.get("gid"));
    }

    @Test
    public void followedGoodsUnfollowOnFirstTap() {
        // With attention "1" the first tap unfollows. This answer also has sy "0", which goes with
        // the no-sample toast checked below.
        server.answer(DETAIL, "{\"status\":200,\"info\":\"ok\",\"data\":{\"gid\":\"501\",\"cid\":\"108\",\"name\":\"雅士白大板\","
                + "\"attention\":\"1\",\"sy\":\"0\",\"gallerys\":[],\"caseimg\":[],\"moreimg\":[],"
                + "\"specs\":[{\"pid\":\"1\",\"spec\":\"2cm\",\"price\":\"320\",\"store\":\"100\",\"type\":\"板材\"},"
                + "{\"pid\":\"2\",\"spec\":\"3cm\",\"price\":\"420\",\"store\":\"50\",\"type\":\"板材\"}],"
                + "\"merchant\":{\"id\":\"21\",\"head\":\"\",\"merchant_name\":\"厦门石材行\"}}}");
        CommodityDetailsActivity a = open("goods");
        tap(a, R.id.app_title_iv_right_left);
        waitFor(() -> server.last("app/usercenter/myAttention/no_attention") != null);
        // Unfollowing sends only no_attention; no attention request is recorded at all.
        assertEquals(null, server.last("app/usercenter/myAttention/attention"));
        // 无索样信息时不打开索样
        tap(a, R.id.tv_buss_detial_sampling);
        assertEquals("无索样信息!", lastToast());
    }

    @Test
    public void detailRowsOpenTheirScreens() {
        CommodityDetailsActivity a = open("goods");
        tap(a, R.id.ll_buss_detial_parameter);
        Intent p = nextStarted(a);
        assertEquals(ProductParameterAc.class.getName(), p.getComponent().getClassName());
        // The parameter row passes product attributes, such as origin and the first parameter's
        // name, as separate extras.
        assertEquals("希腊", p.getStringExtra("origin"));
        assertEquals("密度", p.getStringExtra("p1name"));

        tap(a, R.id.ll_buss_detial_case_image);
        Intent c = nextStarted(a);
        assertEquals("casepic", c.getStringExtra("type"));
        // The case-image row passes type "casepic" and the list of image paths.
        assertEquals("upload/g1.png", c.getStringArrayListExtra("imgstr").get(0));

        tap(a, R.id.ll_buss_detial_complain);
        Intent t = nextStarted(a);
        assertEquals(ComplaintActivity.class.getName(), t.getComponent().getClassName());
        // The complaint row passes the did, and tapping the merchant head opens the shop page with
        // the merchant id as mid.
        assertEquals("7501", t.getStringExtra("did"));

        tap(a, R.id.image_place_membersheadpic);
        Intent m = nextStarted(a);
        assertEquals(MerchantDetailsActivity.class.getName(), m.getComponent().getClassName());
        assertEquals("21", m.getStringExtra("mid"));

        tap(a, R.id.tv_buss_detial_sampling);
        Intent s = nextStarted(a);
        assertEquals(GetDemoActivity.class.getName(), s.getComponent().getClassName());
        assertEquals("501", s.getStringExtra("gid"));

        tap(a, R.id.app_title_iv_right);
        Intent share = nextStarted(a);
        // The share icon fires a chooser intent rather than a specific screen.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void complaintShowsGoodsAndSubmitsReason() {
        Intent i = new Intent().putExtra("gid", "501").putExtra("did", "7501");
        ComplaintActivity a = start(ComplaintActivity.class, i);
        waitFor(() -> screenText(a).contains("张三"));
        assertTrue(screenText(a).contains("雅士白大板"));
        // The complaint form loads its goods by did, then submits the typed reason with the gid
        // and finishes.
        assertEquals("7501", server.last("app/goods/getplaint").fields.get("did"));

        type(a, R.id.et_tsreason, "颜色与图片不符");
        tap(a, R.id.app_add_click);
        waitFor(() -> a.isFinishing());
        ShopServer.Req r = server.last("app/goods/complaintSubmit");
        assertEquals("颜色与图片不符", r.fields.get("content"));
        assertEquals("501", r.fields.get("gid"));
    }

    @Test
    public void sampleGoodsScreenOpensWhenStarted() {
        // Started with no intent, this screen still shows its fixed sample goods and shop text.
        CommodityDetailAc a = start(CommodityDetailAc.class, null);
        String text = screenText(a);
        assertTrue(text.contains("法国砂岩") && text.contains("上海五五来客商铺"));
    }
}
