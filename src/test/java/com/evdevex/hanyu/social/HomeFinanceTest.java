/*
 * Checks the home hub, a push that refreshes its dots, the merchant finance screens, the applicant
 * résumé and the notice detail. Most tests log in as user 7, start a screen, wait for its request
 * and read the views once the answer is applied. Some tests first replace an answer with
 * server.answer to reach another branch. The finance list screens are driven through drop-down
 * pop-ups picked by row index, and through a footer-load call that asks for the next page.
 */
package com.evdevex.hanyu.social;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import cn.jpush.android.api.JPushInterface;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.MianActivity;
import com.evdevex.hanyu.activity.ac_add_act.NoticationDetailAct;
import com.evdevex.hanyu.activity.ac_add_act.PeopledetailsAct;
import com.evdevex.hanyu.activity.ac_add_act.Shopcenter_caiwu_Act;
import com.evdevex.hanyu.activity.ac_add_act.Shopcenter_caiwu_shouru;
import com.evdevex.hanyu.activity.ac_add_act.Shopcenter_caiwu_tixian;
import com.evdevex.hanyu.activity.act_01.BusinessActivity;
import com.evdevex.hanyu.activity.act_02.MerchantActivity;
import com.evdevex.hanyu.activity.act_04.CommodityAc;
import com.evdevex.hanyu.activity.act_04.SpecialOfferListAc;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_07.RmActivity;
import com.evdevex.hanyu.activity.act_08.MembersHome;
import com.evdevex.hanyu.activity.act_08.ShopcenterCaiwushenqingActivity;
import com.evdevex.hanyu.activity.act_08.VasActivity;
import com.evdevex.hanyu.activity.act_index.ShortcutSearchAc;
import com.evdevex.hanyu.enity.GetMyNotifacation;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (home hub), 16-18 (merchant finance), 19 (résumé) and 20 (notice). */
public class HomeFinanceTest extends SocialTest {

    @Test
    public void homeShowsBadgesAndAdsAndOpensEachEntry() {
        login(7);
        MianActivity a = start(MianActivity.class, null);
        // On start, the hub sends the user id for its badge counts and asks for ads at position
        // index.
        Map<String, String> badges = waitForRequest("app/products/home/index").fields;
        assertEquals("7", badges.get("uid"));
        assertEquals("index", waitForRequest("app/products/home/getAdvertisement").fields.get("position"));
        // relayout_point appears only once the badge answer has been applied. It therefore works
        // as the wait before the count of 3 is read.
        waitFor(() -> shown(a, R.id.relayout_point));
        assertEquals("3", text(a, R.id.text_busness_numb));
        assertTrue(shown(a, R.id.renmai_point) && shown(a, R.id.main_mine_point));

        ViewPager pager = a.findViewById(R.id.viewpager_home);
        // The ad pager gets its adapter only after the ad answer arrives.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // A DOWN and an UP at the same point, with no movement between them, tap the current ad
        // page. That opens the ad's url in WebActityty.
        long t = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("http://www.example.com/ad1", opened(a, WebActityty.class).getStringExtra("url"));

        // entries[i] and screens[i] pair each hub button with the screen it opens. nextStarted
        // takes one Intent per click, so the two arrays must stay in the same order.
        int[] entries = {R.id.main_my, R.id.main_center_busness, R.id.main_center_shopping, R.id.main_center_shoper,
                R.id.main_center_temai, R.id.main_center_renmai, R.id.main_center_zengzhi};
        Class<?>[] screens = {MembersHome.class, BusinessActivity.class, CommodityAc.class, MerchantActivity.class,
                SpecialOfferListAc.class, RmActivity.class, VasActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(a, entries[i]);
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
        // The search icon opens the shortcut search with type 3 and a fixed title.
        click(a, R.id.image_search_04);
        Intent search = opened(a, ShortcutSearchAc.class);
        assertEquals(3, search.getIntExtra("type", -1));
        assertEquals("物流", search.getStringExtra("title"));
    }

    @Test
    public void aPushRefreshesTheHubsRedDots() {
        login(7);
        // With every count at 0, the dots start hidden, so any later change can only come from the
        // push.
        server.answer("app/products/home/index", "{\"status\":200,\"info\":\"操作成功\",\"data\":{\"merchantNum\":0,\"auditNum\":0,\"mine\":0}}");
        // The hub is built through a controller so that destroying it can be checked against the
        // receiver list.
        ActivityController<MianActivity> home = Robolectric.buildActivity(MianActivity.class).setup();
        MianActivity a = home.get();
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags("com.hanyu.action.broadcast"));
        waitFor(() -> !shown(a, R.id.relayout_point));
        assertFalse(shown(a, R.id.renmai_point) || shown(a, R.id.main_mine_point));

        // The answer is replaced before the push, so the refresh that follows reads merchantNum 5,
        // auditNum 1 and mine 1.
        server.answer("app/products/home/index", "{\"status\":200,\"info\":\"操作成功\",\"data\":{\"merchantNum\":5,\"auditNum\":1,\"mine\":1}}");
        // The push is a message-received broadcast in the app's package with {"type":"1"} as its
        // extras. The count of 5 reaching the screen shows that the hub asked for its badges
        // again.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.addCategory(a.getPackageName());
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitFor(() -> shown(a, R.id.relayout_point));
        assertEquals("5", text(a, R.id.text_busness_numb));
        assertTrue(shown(a, R.id.renmai_point) && shown(a, R.id.main_mine_point));
        home.destroy();
        assertEquals(-1, receiverFlags("com.hanyu.action.broadcast"));
    }

    @Test
    public void financeOverviewShowsBalancesAndGatesWithdrawal() {
        login(7);
        Shopcenter_caiwu_Act a = start(Shopcenter_caiwu_Act.class, null);
        // Waiting on the total balance ensures the finance answer has been applied before the
        // other views are read.
        waitFor(() -> text(a, R.id.text_caiwu_zhanghu_numb).equals("1250.50"));
        assertEquals("800.00", text(a, R.id.text_caiwu_tixian_numb));
        assertEquals(20, ((SeekBar) a.findViewById(R.id.seekbar_product)).getProgress());
        // Withdrawals show a red dot whose count starts with 2, while income shows none.
        assertTrue(shown(a, R.id.relayout_redpoint_tixian) && text(a, R.id.text_redpoint_tixian).startsWith("2"));
        assertFalse(shown(a, R.id.relayout_redpoint_shouru));
        // With assets on the account, submit opens the withdrawal application.
        click(a, R.id.btn_caiwu_submit);
        opened(a, ShopcenterCaiwushenqingActivity.class);
        click(a, R.id.relayout_shouru);
        opened(a, Shopcenter_caiwu_shouru.class);
        click(a, R.id.relayout_tixian);
        opened(a, Shopcenter_caiwu_tixian.class);

        // An all-zero answer takes the other branch: submit only shows a toast and starts no
        // screen.
        server.answer("app/business/finance/index", "{\"status\":200,\"info\":\"操作成功\",\"data\":{\"all\":\"0.00\",\"can\":\"0.00\","
                + "\"product_income\":0,\"commission_income\":0,\"presents\":0,\"incomes\":0}}");
        Shopcenter_caiwu_Act empty = start(Shopcenter_caiwu_Act.class, null);
        waitFor(() -> text(empty, R.id.text_caiwu_zhanghu_numb).equals("0.00"));
        click(empty, R.id.btn_caiwu_submit);
        assertEquals("没有资产可提现", toast());
        assertEquals(null, nextStarted(empty));
    }

    @Test
    public void incomeRecordsFilterAndLoadTheNextPage() {
        login(7);
        Shopcenter_caiwu_shouru a = start(Shopcenter_caiwu_shouru.class, null);
        // The first load of income records asks for page 1.
        assertEquals("1", waitForRequest("app/business/finance/incomeLog").fields.get("page"));
        ListView lv = a.findViewById(R.id.listview_caiwu_shouru);
        rows(lv, 2);
        assertEquals("800.00", text(a, R.id.tv_assess));

        // Each filter field opens a pop-up list when clicked, and pick taps a row in the newest
        // pop-up.
        click(a, R.id.edit_jiaoyi_date);
        pick(1);
        click(a, R.id.edit_shouru_type);
        pick(0);
        type(a, R.id.edit_goods_order, "SN001");
        type(a, R.id.edit_min_money, "100");
        type(a, R.id.edit_max_money, "500");
        // sent clears the requests so that the fields read belong to the search. Date row 1 gives
        // time_yes 30, type row 0 gives income_type 产品收入, the typed order and amounts go out as
        // order_yes, min and mout, and page goes back to 1.
        Map<String, String> f = sent("app/business/finance/incomeLog", () -> click(a, R.id.btn_order_search));
        assertEquals("100", f.get("min"));
        assertEquals("500", f.get("mout"));
        assertEquals("30", f.get("time_yes"));
        assertEquals("产品收入", f.get("income_type"));
        assertEquals("SN001", f.get("order_yes"));
        assertEquals("1", f.get("page"));
        rows(lv, 2);

        // the next page is page 2, and its rows come under the first ones
        assertEquals("2", sent("app/business/finance/incomeLog", () -> a.onFooterLoad(null)).get("page"));
        rows(lv, 4);
    }

    @Test
    public void withdrawalRecordsFilterAndLoadTheNextPage() {
        login(7);
        Shopcenter_caiwu_tixian a = start(Shopcenter_caiwu_tixian.class, null);
        assertEquals("1", waitForRequest("app/business/finance/withdrawalsLog").fields.get("page"));
        ListView lv = a.findViewById(R.id.listview_caiwu_shouru_tixian);
        rows(lv, 2);
        // Order numbers are text inside the list rows, so they are looked for through screenText
        // once the rows are drawn.
        waitFor(() -> screenText(a).contains("TX20261201"));

        // Here the order field is a drop-down too. Its row 0 becomes order_yes 支付宝, type row 1
        // becomes order_type 失败, and date row 0 becomes time_yes 7.
        click(a, R.id.edit_jiaoyi_date_tixian);
        pick(0);
        click(a, R.id.edit_shouru_type_tixian);
        pick(1);
        click(a, R.id.edit_goods_order_tixian);
        pick(0);
        type(a, R.id.edit_min_money_tixian, "100");
        type(a, R.id.edit_max_money_tixian, "500");
        Map<String, String> f = sent("app/business/finance/withdrawalsLog", () -> click(a, R.id.btn_order_search_tixian));
        assertEquals("100", f.get("min"));
        assertEquals("500", f.get("mout"));
        assertEquals("支付宝", f.get("order_yes"));
        assertEquals("失败", f.get("order_type"));
        assertEquals("7", f.get("time_yes"));
        rows(lv, 2);

        // Page 2 is appended under page 1, as in the income list.
        assertEquals("2", sent("app/business/finance/withdrawalsLog", () -> a.onFooterLoad(null)).get("page"));
        rows(lv, 4);
    }

    @Test
    public void applicantResumeShowsDetailsAndHistory() {
        login(7);
        PeopledetailsAct a = start(PeopledetailsAct.class, new Intent().putExtra("rid", "5"));
        // The rid extra is sent as the résumé request's rid.
        assertEquals("5", waitForRequest("app/usercenter/myPublish/recruitmentDetail").fields.get("rid"));
        waitFor(() -> text(a, R.id.myresume_name1).equals("刘工"));
        assertEquals("13700000001", text(a, R.id.myresume_phonenumb1));
        rows(a.findViewById(R.id.list_mypublish_work1), 1);
        rows(a.findViewById(R.id.list_mypublish_eduction1), 1);
        // Each list gets one row, and their texts are waited on through screenText once they are
        // bound.
        waitFor(() -> screenText(a).contains("华侨大学") && screenText(a).contains("车间主任"));
    }

    @Test
    public void noticeDetailShowsTheNotice() {
        // The notice is built from JSON with Gson and passed as the entity extra, so no request is
        // involved. Only the name and content are checked.
        GetMyNotifacation n = new Gson().fromJson("{\"username\":\"系统通知\",\"createtime\":\"2026-12-14\","
                + "\"content\":\"您的店铺已通过审核\",\"icon\":\"upload/n.png\"}", GetMyNotifacation.class);
        NoticationDetailAct a = start(NoticationDetailAct.class, new Intent().putExtra("entity", n));
        assertEquals("系统通知", text(a, R.id.text_notication_name));
        assertEquals("您的店铺已通过审核", text(a, R.id.text_noticaition_details));
    }

    /** Taps a row of the latest drop-down list. */
    private static void pick(int row) {
        // The latest pop-up's content view is cast to ListView. performItemClick with a null view
        // passes row as both the position and the id.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, row, row);
    }
}
