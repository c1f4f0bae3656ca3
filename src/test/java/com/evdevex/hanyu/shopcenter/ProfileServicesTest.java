/*
 * Robolectric tests that drive the shop-centre screens for profile editing, shop decoration,
 * withdrawal, paid services, merchant registration and the finance lists, each logged in as user 7
 * against the HTTP test server inherited through ShopcenterTest. Each test starts an activity,
 * waits for its first request, acts on views by id, and then checks the form fields of the request
 * that action caused. Those fields are read either from sent, which takes the path and the action,
 * or from server.last after a server.reset. Picture choosers are answered through pickPicture, and
 * dialogs and popups through dialog, alert, press, choose and pick.
 */
package com.evdevex.hanyu.shopcenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.activity.act_08.LogoCreateActivity;
import com.evdevex.hanyu.activity.act_08.MembersHome;
import com.evdevex.hanyu.activity.act_08.ShopcenterCaiwuguanliActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterCaiwushenqingActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterziliaoActivity;
import com.evdevex.hanyu.activity.act_08.VasActivity;
import com.evdevex.hanyu.activity.act_08.VasJiaofeiActivity;
import com.evdevex.hanyu.activity.act_08.VasTmcpsjActivity;
import com.evdevex.hanyu.activity.act_index.BusinesscopeActivity;
import com.evdevex.hanyu.enity.Bscopeentity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (shop profile), 11 (decoration), 12 (withdrawal), 13 (paid services), 14 (merchant registration). */
public class ProfileServicesTest extends ShopcenterTest {

    /** Answers the picture chooser the screen started with a small camera picture. */
    static void pickPicture(Activity a) {
        // Takes the most recent start-for-result, so each call must come straight after the click
        // that opened the chooser; a second click before answering would leave the first chooser
        // unanswered.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // An 8 by 8 bitmap under the "data" extra has the shape of a camera thumbnail reply.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Delivers RESULT_OK with that data to the activity as if the chooser had returned.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, data);
    }

    @Test
    public void profileIsFilledThenModifiedOrReCertified() {
        // Uid 7 is the user throughout; the registration test later expects "7" in its uid field.
        login(7);
        ShopcenterziliaoActivity a = start(ShopcenterziliaoActivity.class, null);
        waitForRequest("app/business/information/index");
        // Waiting for the loaded company name shows the index answer is bound before anything is
        // edited.
        waitFor(() -> text(a, R.id.edit_shopcenter_guishu).equals("鑫源石材有限公司"));
        assertEquals("商铺名称: 鑫源石材", text(a, R.id.text_shopcenter_shopname));
        type(a, R.id.edit_shopcenter_address, "厦门市湖里区");
        // Only the address is typed, so descr arriving with its loaded value shows untouched
        // fields are posted back as loaded.
        Map<String, String> f = sent("app/business/information/onlyModify", () -> click(a, R.id.btn_shoperinfo_xiugai));
        assertEquals("厦门市湖里区", f.get("caddres"));
        assertEquals("专业石材二十年", f.get("descr"));
        // A successful modify closes the screen, so the next part starts a fresh instance.
        waitFor(a::isFinishing);

        // The second instance takes the re-certification path, which also sends a licence picture.
        ShopcenterziliaoActivity b = start(ShopcenterziliaoActivity.class, null);
        waitFor(() -> text(b, R.id.edit_shopcenter_linkman).equals("王伟"));
        click(b, R.id.btn_shoppcenter_shangchuan);
        pickPicture(b);
        type(b, R.id.edit_shopcenter_linkmanphone, "13900000002");
        // Reset just before the click, so the server.last lookups below concern only what this
        // click sends.
        server.reset();
        click(b, R.id.btn_shoperinfo_reset);
        waitFor(() -> server.last("app/business/information/reAuthentication") != null);
        f = server.last("app/business/information/reAuthentication").fields;
        // cname keeps the loaded value while phone carries the typed one, so loaded and edited
        // fields travel together.
        assertEquals("鑫源石材有限公司", f.get("cname"));
        assertEquals("13900000002", f.get("phone"));
        // A positive license_img file entry shows the picked picture went out as a file part.
        assertTrue(server.last("app/business/information/reAuthentication").files.get("license_img") > 0);
        waitFor(b::isFinishing);
    }

    @Test
    public void decorationDropsABannerAndUploadsTheNewLogo() {
        login(7);
        LogoCreateActivity a = start(LogoCreateActivity.class, null);
        waitForRequest("app/business/decorate/index");
        // Re-reads the adapter on every call because the grid has none until the decorate index
        // answer is bound.
        ListAdapterCount grid = () -> ((android.widget.GridView) a.findViewById(R.id.grid_creastpic_album)).getAdapter();
        waitFor(() -> grid.get() != null && grid.get().getCount() == 2);
        ((android.widget.GridView) a.findViewById(R.id.grid_creastpic_album)).performItemClick(null, 0, 0);
        // Clicking position 0 drops one existing banner, taking the count from 2 to 1; the one
        // left is reported below as upload/ad2.png.
        assertEquals(1, grid.get().getCount());
        // Logo and banner each open a chooser, answered right away because pickPicture replies to
        // the latest start.
        click(a, R.id.btn_logo);
        pickPicture(a);
        click(a, R.id.btn_add_pic);
        pickPicture(a);
        // The newly picked banner appears as one child of the added-banner row, kept apart from
        // the grid of existing banners.
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.linear_add_gunggao)).getChildCount());
        server.reset();
        click(a, R.id.app_add_click);
        waitFor(() -> server.last("app/business/decorate/upload") != null);
        // oldBannner is a JSON array of the existing banners still kept, here only the survivor of
        // the removal above.
        assertEquals("[\"upload/ad2.png\"]", server.last("app/business/decorate/upload").fields.get("oldBannner"));
        // The new logo and the new banner go out as separate file parts.
        assertTrue(server.last("app/business/decorate/upload").files.get("logo") > 0);
        assertTrue(server.last("app/business/decorate/upload").files.get("banner") > 0);
        waitFor(a::isFinishing);
    }

    /**
     * Functional type for the grid lookup, letting the adapter be fetched again inside each
     * waitFor poll.
     */
    interface ListAdapterCount {
        android.widget.ListAdapter get();
    }

    @Test
    public void withdrawalToABankAccount() {
        login(7);
        ShopcenterCaiwushenqingActivity a = start(ShopcenterCaiwushenqingActivity.class, null);
        click(a, R.id.edit_tixian_type);
        // Row 1 of the withdrawal-type popup selects the bank option, which shows the bank block
        // and hides the other account block.
        pick(1);
        assertTrue(shown(a.findViewById(R.id.linear_bank)));
        assertFalse(shown(a.findViewById(R.id.relay_zhifubao)));
        click(a, R.id.edit_bank_type);
        // Row 1 of the account-type popup is the business account, whose label the field then
        // shows.
        pick(1);
        assertEquals("企业账户", text(a, R.id.edit_bank_type));
        type(a, R.id.edit_bank_id, "6222000000000001");
        type(a, R.id.edit_bank_name, "工商银行厦门分行");
        type(a, R.id.edit_bank_peoplename, "鑫源石材有限公司");
        type(a, R.id.edit_relay_name, "王伟");
        type(a, R.id.edit_tx_moeny, "500");
        type(a, R.id.edit_tel_phone, "13800000001");
        // The code request must go out before the submit; its own fields are not checked here.
        sent("app/business/finance/sendCode", () -> click(a, R.id.text_shopcentershenqing_code));
        type(a, R.id.edit_input_code, "1234");
        Map<String, String> f = sent("app/business/finance/withdrawalsApply", () -> click(a, R.id.btn_submit_tx));
        // type is sent as the chosen label, and amount as the typed text.
        assertEquals("银行卡", f.get("type"));
        assertEquals("6222000000000001", f.get("bank_card_no"));
        assertEquals("企业账户", f.get("account_type"));
        assertEquals("500", f.get("amount"));
        assertEquals("1234", f.get("code"));
        waitFor(() -> "操作成功".equals(toast()));
        // The screen stays open after a successful application, unlike the profile screens above.
        assertFalse(a.isFinishing());
    }

    @Test
    public void buyingAServiceGoesToTheUnpaidPaymentAndTheLogLists() {
        login(7);
        VasActivity a = start(VasActivity.class, null);
        waitForRequest("app/service/home/index");
        ListView services = a.findViewById(R.id.listview_vas);
        // Waits for three service rows; clicking the first opens its detail carrying sid 1.
        row(services, 3, 0);
        services.performItemClick(null, 0, 0);
        Intent detail = opened(a, VasTmcpsjActivity.class);
        assertEquals("1", detail.getStringExtra("sid"));

        // Started from the captured intent, so the sid extra comes from the list row.
        VasTmcpsjActivity b = start(VasTmcpsjActivity.class, detail);
        assertEquals("1", waitForRequest("app/service/home/serviceDetail").fields.get("sid"));
        waitFor(() -> text(b, R.id.text_temai_name).equals("特卖产品上架"));
        assertEquals("100", text(b, R.id.text_vas_price));
        click(b, R.id.btn_vas_buy);
        // Fills the quantity box of the dialog the buy button opened, located through
        // DashboardGoodsTest.findEdit.
        DashboardGoodsTest.findEdit(dialog().getWindow().getDecorView()).setText("2");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming the quantity brings up a second dialog listing payment methods; choose needs
        // that list to exist.
        waitFor(() -> dialog().isShowing() && dialog().getListView() != null);
        Map<String, String> f = sent("app/service/home/submitOrder", () -> choose(0));
        // Item 0 goes out as payment 1, and numbers carries the typed 2.
        assertEquals("1", f.get("payment"));
        assertEquals("2", f.get("numbers"));
        assertEquals("1", f.get("sid"));
        // With no payment carried out, the screen ends on the unfinished-payment toast.
        waitFor(() -> "支付未完成".equals(toast()));

        click(a, R.id.relayout_vas_jfjl);
        opened(a, VasJiaofeiActivity.class);
        // opened only checks the intent, so the log screen is started on its own.
        VasJiaofeiActivity c = start(VasJiaofeiActivity.class, null);
        assertEquals("1", waitForRequest("app/service/home/serviceLog").fields.get("page"));
        ListView log = c.findViewById(R.id.list_vasjiaofei_list);
        // Two log rows load, the first labelled with name and count.
        assertEquals("产品推广  x 1", text(row(log, 2, 0), R.id.text_vasjiaofei_name));
        // pulling down reloads page 1 in place of the rows shown
        assertEquals("1", sent("app/service/home/serviceLog", () -> pullDown(c.findViewById(R.id.pullview_vas_jiaofei))).get("page"));
        // Lets the refreshed answer be bound before the rows are counted.
        idle();
        assertEquals(2, log.getAdapter().getCount());
    }

    @Test
    public void buyWaitsForTheServiceDetail() {
        login(7);
        // A 505 detail answer leaves the screen with no service bound.
        server.answer("app/service/home/serviceDetail", "{\"status\":505,\"info\":\"服务已下架\",\"data\":{}}");
        VasTmcpsjActivity b = start(VasTmcpsjActivity.class, new Intent().putExtra("sid", "1"));
        waitForRequest("app/service/home/serviceDetail");
        idle();
        click(b, R.id.btn_vas_buy);
        idle();
        // A null from server.last shows the buy button sent no order while the detail was missing.
        assertEquals(null, server.last("app/service/home/submitOrder"));
    }

    @Test
    public void vipSkipsTheQuantityAnd505OffersTheMemberCentre() {
        login(7);
        // A VIP detail skips the quantity dialog, so the first dialog after buy is already the
        // payment list.
        server.answer("app/service/home/serviceDetail", "{\"status\":200,\"info\":\"ok\",\"data\":{\"id\":\"8\",\"name\":\"VIP会员\",\"sprice\":\"365\"}}");
        server.answer("app/service/home/submitOrder", "{\"status\":505,\"info\":\"请先开通商铺\",\"data\":{}}");
        VasTmcpsjActivity b = start(VasTmcpsjActivity.class, new Intent().putExtra("sid", "8"));
        waitFor(() -> text(b, R.id.text_temai_name).equals("VIP会员"));
        click(b, R.id.btn_vas_buy);
        choose(1);
        Map<String, String> f = waitForRequest("app/service/home/submitOrder").fields;
        // Item 1 goes out as payment 3, and numbers defaults to 1 without a quantity step.
        assertEquals("3", f.get("payment"));
        assertEquals("1", f.get("numbers"));
        // The 505 order answer raises an alert whose positive button leads to MembersHome.
        press(alert("请先开通商铺"), DialogInterface.BUTTON_POSITIVE);
        opened(b, MembersHome.class);
    }

    @Test
    public void registrationPicksScopeSubmitsAndPaysTheBoothFee() {
        login(7);
        // Extras for an unpaid merchant, for which the fee text containing 300 and a visible pay
        // button are expected.
        Intent i = new Intent().putExtra("type", "1").putExtra("pay_state", "0");
        Goshop a = start(Goshop.class, i);
        waitForRequest("app/usercenter/home/getMerchantInfo");
        // Scope names from getMerchantInfo are shown joined by commas.
        waitFor(() -> text(a, R.id.text_merchant_companytype).equals("大理石,花岗岩"));
        assertTrue(text(a, R.id.text_shoper_details).contains("300"));
        assertTrue(shown(a.findViewById(R.id.btn_go_pay)));

        click(a, R.id.ll_business_scope);
        Intent scope = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BusinesscopeActivity.class.getName(), scope.getComponent().getClassName());
        ArrayList<Bscopeentity> picked = new ArrayList<>();
        picked.add(new com.google.gson.Gson().fromJson("{\"id\":\"9\",\"name\":\"板材\"}", Bscopeentity.class));
        // Result code 4 with a list of Bscopeentity appends the picked scope: the text gains "板材",
        // and its id 9 joins the loaded ids 3 and 7 in ment_type.
        shadowOf(a).receiveResult(scope, 4, new Intent().putExtra("list", picked));
        assertEquals("大理石,花岗岩,板材", text(a, R.id.text_merchant_companytype));

        click(a, R.id.btn_tj);
        // Submitting before ticking the agreement only toasts.
        assertEquals("您尚未同意星河协议", toast());
        click(a, R.id.tv_regist_deal);
        opened(a, WebActityty.class);
        click(a, R.id.iv_regist_agreee_deal);
        click(a, R.id.btn_tj);
        // The pay prompt must be confirmed before shopreg is awaited.
        press(alert("是否立即支付？"), DialogInterface.BUTTON_POSITIVE);
        Map<String, String> f = waitForRequest("app/user/shopreg").fields;
        assertEquals("鑫源石材有限公司", f.get("cname"));
        // ment_type is a JSON array of scope ids as strings, in loaded-then-picked order.
        assertEquals("[\"3\",\"7\",\"9\"]", f.get("ment_type"));
        assertEquals("7", f.get("uid"));
        waitFor(() -> dialog().isShowing() && dialog().getListView() != null);
        f = sent("app/usercenter/home/toPay", () -> choose(0));
        // Here payment is sent as the method's label, unlike the number the services screen sends.
        assertEquals("支付宝", f.get("payment"));
        waitFor(() -> "支付未完成".equals(toast()));
    }

    @Test
    public void financeTabsListTheFirstPageOfIncomeAndWithdrawals() {
        login(7);
        ShopcenterCaiwuguanliActivity a = start(ShopcenterCaiwuguanliActivity.class, null);
        // Both tab lists are requested on start, income from page 1.
        assertEquals("1", waitForRequest("app/business/finance/incomeLog").fields.get("page"));
        waitForRequest("app/business/finance/withdrawalsLog");
        ViewPager pager = a.findViewById(R.id.viewpager_memberspoint_caiwu);
        // The pager holds exactly two pages, one per list.
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> screenText(a).contains("订单号：SN20261201001"));
        ((LinearLayout) a.findViewById(R.id.indictor_pager_caiwu)).getChildAt(1).performClick();
        idle();
        // Tapping the second indicator child moves the pager to item 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
