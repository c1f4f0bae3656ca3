/*
 * Robolectric tests for the shop-centre promotion feed, agent recruiting, my agencies, products to
 * represent and fans, all logged in as user 7. Each test waits for a list's first page, reads rows
 * through row, then taps views inside a row and checks either the request fields captured through
 * sent or waitForRequest, or the intent recorded by opened. Paging is driven by pullDown and
 * pullUp, and searches by dispatching Enter to an edit given focus both on the view and as the
 * activity's current focus.
 */
package com.evdevex.hanyu.shopcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterGuanliActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterProposerAct;
import com.evdevex.hanyu.activity.act_08.ShopcenterdailiActivity;
import com.evdevex.hanyu.activity.act_08.ShopcentershopperfansActivity;
import com.evdevex.hanyu.activity.act_08.ShopcentertuiGunagActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterzhaoShangAct;
import com.evdevex.hanyu.activity.act_08.ZhaoshnagdailiAct;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (promotion feed), 7 (recruiting agents), 8 (my agencies, products to represent) and 9 (fans). */
public class PromoAgentsTest extends ShopcenterTest {

    @Test
    public void promotionFeedLikesOnceAndOpensPictures() {
        login(7);
        ShopcentertuiGunagActivity a = start(ShopcentertuiGunagActivity.class, null);
        assertEquals("1", waitForRequest("app/business/promote/index").fields.get("page"));
        ListView lv = a.findViewById(R.id.list_shopcenter_tuiguang);
        // row returns a new view from getView; clicks on it still reach the adapter's listeners,
        // as the praise request shows.
        View first = row(lv, 2, 0);
        assertEquals("鑫源石材推广了", text(first, R.id.text_shopcentertg_title));
        assertEquals("赞", text(first, R.id.text_imageview_zan));

        // The like sends the post's id as pid.
        assertEquals("901", sent("app/business/goods/praise",
                () -> first.findViewById(R.id.image_click_zan).performClick()).get("pid"));
        waitFor(() -> "点赞成功!".equals(toast()));
        // A fresh view of row 0 is taken to read the state after the like.
        View again = lv.getAdapter().getView(0, null, lv);
        assertEquals("已赞", text(again, R.id.text_imageview_zan));
        again.findViewById(R.id.image_click_zan).performClick();
        // A second tap on an already liked post only gives the repeat toast.
        assertEquals("不能重复点赞!", toast());

        GridView grid = again.findViewById(R.id.grid_shopcentertg_photos);
        // Tapping photo 0 opens the viewer with the whole image list and the tapped position.
        grid.performItemClick(null, 0, 0);
        Intent pics = opened(a, ImageActivity.class);
        assertEquals("upload/g1.png", pics.getStringArrayListExtra("images").get(0));
        assertEquals(0, pics.getIntExtra("position", -1));
        again.findViewById(R.id.text_shopcentertg_goodsname).performClick();
        // The goods name leads to the product page by gid.
        assertEquals("801", opened(a, CommodityDetailsActivity.class).getStringExtra("gid"));
        // The title-bar action leads to the shop management screen.
        click(a, R.id.app_add_click);
        opened(a, ShopcenterGuanliActivity.class);
    }

    @Test
    public void recruitingListsGoodsAndApprovesAnApplicant() {
        login(7);
        ShopcenterzhaoShangAct a = start(ShopcenterzhaoShangAct.class, null);
        assertEquals("1", waitForRequest("app/business/merchant/index").fields.get("page"));
        ListView lv = a.findViewById(R.id.list_shopcenter_zhaoshang);
        View first = row(lv, 2, 0);
        // Applicant count and commission are formatted into their labels.
        assertEquals("3人已申请", text(first, R.id.text_shopcenter_zhaoshangnumb));
        assertEquals("代理佣金：20", text(first, R.id.text_shopcenter_zhaoshangprice));
        // The red dot shows on row 0 and is hidden on row 1, decided per item.
        assertTrue(shown(first.findViewById(R.id.text_redpoint_ishow)));
        assertFalse(shown(lv.getAdapter().getView(1, null, lv).findViewById(R.id.text_redpoint_ishow)));
        first.findViewById(R.id.text_shopcenter_checkdaili).performClick();
        Intent look = opened(a, ShopcenterProposerAct.class);
        assertEquals("801", look.getStringExtra("gid"));

        // Started from the captured intent, so gid 801 is carried into lookApply.
        ShopcenterProposerAct b = start(ShopcenterProposerAct.class, look);
        Map<String, String> f = waitForRequest("app/business/merchant/lookApply").fields;
        assertEquals("801", f.get("gid"));
        assertEquals("1", f.get("page"));
        ListView applicants = b.findViewById(R.id.list_shopcenter_proposer);
        View applicant = row(applicants, 2, 0);
        assertEquals("同意", text(applicant, R.id.text_shenqing_agree));
        // Row 0 is still pending and row 1 already agreed, so only row 0 offers the agree action.
        assertEquals("已同意", text(applicants.getAdapter().getView(1, null, applicants), R.id.text_shenqing_agree));
        // Agreeing row 0 sends its aid, 31.
        assertEquals("31", sent("app/business/merchant/agree",
                () -> applicant.findViewById(R.id.text_shenqing_agree).performClick()).get("aid"));
        // Re-inflates row 0 until its label changes, since the list is redrawn only after the
        // agree answer.
        waitFor(() -> "已同意".equals(text(applicants.getAdapter().getView(0, null, applicants), R.id.text_shenqing_agree)));
        applicants.performItemClick(null, 1, 1);
        // An item click opens the merchant page by mid; row 1 gives 32.
        assertEquals("32", opened(b, MerchantDetailsActivity.class).getStringExtra("mid"));
    }

    @Test
    public void myAgenciesSearchSendsTheKeywordOnce() {
        login(7);
        ShopcenterdailiActivity a = start(ShopcenterdailiActivity.class, null);
        assertEquals("1", waitForRequest("app/business/agent/myAgency").fields.get("page"));
        ListView lv = a.findViewById(R.id.list_shopcenter_daili);
        View first = row(lv, 2, 0);
        assertEquals("汉白玉栏杆", text(first, R.id.tv_name));
        assertEquals("代理佣金50", text(first, R.id.text_shopcenterdaili_yongjin));

        EditText search = a.findViewById(R.id.edit_shopcenterdaili_search);
        search.requestFocus();
        shadowOf(a).setCurrentFocus(search);
        search.setText("栏杆");
        // Both halves of an Enter press go out, yet the count below finds one myAgency request, so
        // one press searches once.
        Map<String, String> f = sent("app/business/agent/myAgency", () -> {
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        });
        // The keyword is sent as keywords, restarting at page 1.
        assertEquals("栏杆", f.get("keywords"));
        assertEquals("1", f.get("page"));
        idle();
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("app/business/agent/myAgency")).count());
        // Two matching rows are shown.
        assertEquals(2, lv.getAdapter().getCount());

        // no match: the emptied list is redrawn and the message shown
        server.answer("app/business/agent/myAgency", "{\"status\":200,\"info\":\"暂无代理产品\",\"data\":{\"page\":\"0\",\"list\":[]}}");
        pullDown(a.findViewById(R.id.pull_listview_daili));
        waitFor(() -> "暂无代理产品".equals(toast()));
        idle();
        // The earlier row's name must be gone from the screen itself, not only from the adapter.
        assertFalse(screenText(a).contains("汉白玉栏杆"));
        click(a, R.id.app_add_click);
        // The action button leads to the products-to-represent screen.
        opened(a, ZhaoshnagdailiAct.class);
    }

    @Test
    public void productsToRepresentSortFromPageOneAndFilterByCategory() {
        login(7);
        ZhaoshnagdailiAct a = start(ZhaoshnagdailiAct.class, null);
        waitForRequest("app/business/agent/index");
        ListView lv = a.findViewById(R.id.lv_product);
        row(lv, 2, 0);
        LinearLayout chips = a.findViewById(R.id.ll_catefenlei);
        // Child 1 is the second category chip, sent below as type 2.
        assertEquals("花岗岩", ((TextView) chips.getChildAt(1)).getText().toString());

        // Scrolls toward the list's end before the upward drag that asks for page 2.
        lv.scrollListBy(2000);
        idle();
        assertEquals("2", sent("app/business/agent/index", () -> pullUp(a.findViewById(R.id.pullview_zhaoshangdaili_act))).get("page"));
        idle();
        // After page 2 was loaded, sorting by price sends order 2 and restarts at page 1.
        Map<String, String> f = sent("app/business/agent/index", () -> click(a, R.id.ll_product_price));
        assertEquals("2", f.get("order"));
        assertEquals("1", f.get("page"));
        // Two rows again, so the sort replaced the loaded pages rather than appending.
        row(lv, 2, 0);

        // A category click also restarts at page 1.
        f = sent("app/business/agent/index", () -> chips.getChildAt(1).performClick());
        assertEquals("2", f.get("type"));
        assertEquals("1", f.get("page"));
        row(lv, 2, 0);
        lv.performItemClick(null, 0, 0);
        Intent t = opened(a, CommodityDetailsActivity.class);
        assertEquals("801", t.getStringExtra("gid"));
        // The product page gets type zsdl alongside gid.
        assertEquals("zsdl", t.getStringExtra("type"));
    }

    @Test
    public void fansPageThroughAndGetARemark() {
        login(7);
        ShopcentershopperfansActivity a = start(ShopcentershopperfansActivity.class, null);
        Map<String, String> f = waitForRequest("app/business/fans/index").fields;
        assertEquals("1", f.get("page"));
        // Fans are asked for 20 per page.
        assertEquals("20", f.get("pageSize"));
        ListView lv = a.findViewById(R.id.listview_shopcenter_fans);
        View first = row(lv, 2, 0);
        assertEquals("陈静", text(first, R.id.text_shopcenterfans_name));
        // The verified mark shows on the first fan.
        assertTrue(shown(first.findViewById(R.id.iv_isv)));

        assertEquals("2", sent("app/business/fans/index", () -> pullUp(a.findViewById(R.id.aprfv_fans))).get("page"));
        // Page 2 grows the list from 2 to 4 rows.
        row(lv, 4, 0);
        EditText search = a.findViewById(R.id.edit_shopcenterfans_search);
        search.requestFocus();
        shadowOf(a).setCurrentFocus(search);
        search.setText("陈");
        // Only the up half of Enter is sent here, and it is enough to search.
        f = sent("app/business/fans/index", () -> search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertEquals("陈", f.get("keywords"));
        assertEquals("1", f.get("page"));
        // The search result replaces the four rows with two.
        row(lv, 2, 0);

        // first is still the row inflated before paging; its remark button opens an input dialog.
        first.findViewById(R.id.tv_beizhu).performClick();
        AlertDialog d = dialog();
        DashboardGoodsTest.findEdit(d.getWindow().getDecorView()).setText("老客户");
        // The positive button sends the fan's aid 41 and the typed remark.
        f = sent("app/business/fans/editRemark", () -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("41", f.get("aid"));
        assertEquals("老客户", f.get("remark"));
    }
}
