/*
 * Covers the merchant feed, the shop-owner page and the promotion and agency lists that
 * ProductListAc hosts in a fragment. The feed tests check paging and that a like reloads the feed
 * from page one. ProductListAc chooses its list from stype: empty shows promotions, 产品 shows
 * agency goods. A merchant-only refusal must fall back to the promotion fragment. listOf reaches
 * into that fragment, because the promotion list is not a view of the activity itself.
 */
package com.evdevex.hanyu.act01;

import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.BussessTrendsAc;
import com.evdevex.hanyu.activity.act_01.NewProdcutFgm;
import com.evdevex.hanyu.activity.act_01.ProductListAc;
import com.evdevex.hanyu.activity.act_01.ShoperDetailsAct;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_07.AddFreidInfoAc;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11 the merchant feed, J12 the shop-owner page, J13 the promotion and agency lists in ProductListAc. */
public class MerchantTest extends Act01Test {

    @Test
    public void likingInTheFeedReloadsItFromPageOne() {
        login(12);
        BussessTrendsAc a = start(BussessTrendsAc.class, new Intent().putExtra("oppid", "506"));
        ListView lv = a.findViewById(R.id.listview);
        rows(lv, 2);
        assertEquals("506", server.last("app/opportunity/home/businessDynamic").fields.get("oppid"));
        assertEquals("李华,赵强等2人", text(row(lv, 0), R.id.text_praise_numb));
        // A load-more appends the second page, giving four rows.
        pull(a.findViewById(R.id.pullview_Dti), false);
        rows(lv, 4);

        // reset clears the recorded requests, so the waits below only see requests triggered by
        // the like.
        server.reset();
        row(lv, 0).findViewById(R.id.text_praise_isprase).performClick();
        // A like sends the post's gid and then reloads from page 1, which drops the list back to
        // two rows.
        assertEquals("801", waitForRequest("app/business/goods/praise").fields.get("gid"));
        assertEquals("1", waitForRequest("app/opportunity/home/businessDynamic").fields.get("page"));
        rows(lv, 2);
    }

    @Test
    public void shopOwnerPageShowsTheProfileAndOffersFriendship() {
        login(12);
        BussessTrendsAc feed = start(BussessTrendsAc.class, new Intent().putExtra("oppid", "506"));
        ListView lv = feed.findViewById(R.id.listview);
        rows(lv, 2);
        // Tapping the head in a feed row opens that shop owner's page with sid 20.
        row(lv, 0).findViewById(R.id.iv_new_product_head).performClick();
        Intent t = opened(feed, ShoperDetailsAct.class);
        assertEquals("20", t.getStringExtra("sid"));

        ShoperDetailsAct a = start(ShoperDetailsAct.class, t);
        Map<String, String> f = waitForRequest("app/storedyn/details").fields;
        assertEquals("20", f.get("sid"));
        waitFor(() -> "鑫源石材".equals(text(a, R.id.shopcenter_details_merchant_name)));
        assertEquals("厦门鑫源石材有限公司", text(a, R.id.shopcenter_details_company));
        // For someone not yet a friend, the button reads 加好友 and opens AddFreidInfoAc with the
        // shop's id.
        assertEquals("加好友", text(a, R.id.shopcenter_details_button));
        click(a, R.id.shopcenter_details_button);
        assertEquals("20", opened(a, AddFreidInfoAc.class).getStringExtra("id"));
    }

    @Test
    public void promotionListLikesAPost() {
        login(12);
        ProductListAc a = start(ProductListAc.class, new Intent().putExtra("oppid", "505").putExtra("stype", ""));
        Map<String, String> f = waitForRequest("app/business/promote/index").fields;
        assertEquals("505", f.get("oppid"));
        // The promotion list sits inside a fragment, so it is found through listOf rather than
        // through the activity.
        ListView lv = (ListView) listOf(a);
        rows(lv, 2);
        assertEquals("鑫源石材推广了", text(row(lv, 0), R.id.text_shopcentertg_title));
        assertEquals("赵强觉得很赞", text(row(lv, 0), R.id.text_praise_numb));
        // A like sends the promotion's pid. The row then reads 已赞, which is polled because the row
        // is redrawn only after the response.
        f = sent("app/business/goods/praise", () -> row(lv, 0).findViewById(R.id.image_click_zan).performClick());
        assertEquals("901", f.get("pid"));
        waitFor(() -> lv.getAdapter().getCount() > 0 && "已赞".equals(text(row(lv, 0), R.id.text_imageview_zan)));
    }

    @Test
    public void agencyListSortsRefreshesAndOpensAnItem() {
        login(12);
        ProductListAc a = start(ProductListAc.class, new Intent().putExtra("oppid", "510").putExtra("stype", "产品"));
        Map<String, String> f = waitForRequest("app/business/agent/index").fields;
        assertEquals("510", f.get("oppid"));
        // The agency list starts with order 1, and tapping the price header switches to order 2.
        assertEquals("1", f.get("order"));
        ListView lv = a.findViewById(R.id.lv_product);
        rows(lv, 2);
        assertEquals("白玉大理石", text(row(lv, 0), R.id.tv_item_att_name));

        f = sent("app/business/agent/index", () -> click(a, R.id.ll_product_price));
        assertEquals("2", f.get("order"));
        rows(lv, 2);
        // A pull with false loads page 2. A pull with true refreshes from page 1 and replaces the
        // rows, so there are two again.
        f = sent("app/business/agent/index", () -> pull(a.findViewById(R.id.pullview_daili), false));
        assertEquals("2", f.get("page"));
        f = sent("app/business/agent/index", () -> pull(a.findViewById(R.id.pullview_daili), true));
        assertEquals("1", f.get("page"));
        rows(lv, 2);

        tapRow(lv, 1);
        Intent t = opened(a, CommodityDetailsActivity.class);
        assertEquals("802", t.getStringExtra("gid"));
        // Opening an agency item passes its gid and type zsdl to the commodity detail screen.
        assertEquals("zsdl", t.getStringExtra("type"));
    }

    @Test
    public void agencyForANonMerchantOffersRegistrationOrGoesBackToPromotion() {
        login(12);
        // The agency request answers status 501 for the whole test, so switching to the agency tab
        // raises the merchant dialog.
        server.answer("app/business/agent/index", "{\"status\":501,\"info\":\"不是商家\",\"data\":{}}");
        ProductListAc a = start(ProductListAc.class, new Intent().putExtra("oppid", "505").putExtra("stype", ""));
        waitForRequest("app/business/promote/index");
        click(a, R.id.tv_product_list_right);
        waitFor(() -> "您还不是商家会员，无此操作权限，是否成为商家会员？".equals(dialogText()));
        // reset means the wait below only sees a promotion request made after the No answer.
        server.reset();
        answerDialog(NO);
        waitForRequest("app/business/promote/index");
        idle();
        // After declining, NewProdcutFgm is back in fl_product_list.
        assertTrue(a.getFragmentManager().findFragmentById(R.id.fl_product_list) instanceof NewProdcutFgm);
    }

    /**
     * Returns the listview of whichever fragment now fills fl_product_list. It needs that
     * fragment's view to exist, so call it only after the fragment is shown.
     */
    private static android.view.View listOf(ProductListAc a) {
        Fragment f = a.getFragmentManager().findFragmentById(R.id.fl_product_list);
        return f.getView().findViewById(R.id.listview);
    }
}
