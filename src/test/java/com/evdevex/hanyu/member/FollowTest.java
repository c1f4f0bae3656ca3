/*
 * Tests the follow screens: two hub screens, one opening the followed-goods and followed-shops
 * lists and the other the two comment lists, plus the lists themselves, which load user 7's
 * fixture data from app/usercenter/myAttention. The goods grid is filtered by a category id, cid,
 * that a tab changes, and pull gestures page through the current category. Tapping a row starts
 * the goods or shop detail screen, with the ids carried as string extras.
 */
package com.evdevex.hanyu.member;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_08.MyAttentionActivity;
import com.evdevex.hanyu.activity.act_08.MyDiscussActivity;
import com.evdevex.hanyu.activity.act_08.MyattentiongoodsActivity;
import com.evdevex.hanyu.activity.act_08.MyattentionshopperActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterMydiscuss;
import com.evdevex.hanyu.activity.act_08.ShopcenterMydiscussshoudao;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 我的关注（商品、商家）与我的评论入口 */
public class FollowTest extends MemberTest {

    @Test
    public void hubsOpenTheirLists() {
        MyAttentionActivity a = start(MyAttentionActivity.class, null);
        tap(a, R.id.relayout__shopcenterattention_goods);
        opened(a, MyattentiongoodsActivity.class);
        tap(a, R.id.relayout__shopcenterattention_shopper);
        opened(a, MyattentionshopperActivity.class);
        MyDiscussActivity d = start(MyDiscussActivity.class, null);
        tap(d, R.id.relayout__shopcenterdiscuss_my);
        opened(d, ShopcenterMydiscuss.class);
        tap(d, R.id.relayout__shopcenterdiscuss_shoudao);
        opened(d, ShopcenterMydiscussshoudao.class);
    }

    @Test
    public void followedGoodsOpenDetail() {
        MyattentiongoodsActivity a = start(MyattentiongoodsActivity.class, null);
        GridView grid = a.findViewById(R.id.gridview_shopcenter_attentiongrid);
        rows(grid, 2);
        // Before any tab is tapped, the goods list asks for cid 108.
        assertEquals("108", server.last("app/usercenter/myAttention/products").fields.get("cid"));
        View first = row(grid, 0);
        assertEquals("芝麻灰石材", text(first, R.id.text_shopcenterattentiongoods_title));
        assertEquals("所属商铺:闽南石业", text(first, R.id.tv_attention_product));
        assertEquals("价格:120", text(first, R.id.tv_attention_property));
        tapRow(grid, 1);
        Intent detail = opened(a, CommodityDetailsActivity.class);
        // The second row's goods id, 42, goes to the detail screen together with type goods and an
        // empty did.
        assertEquals("42", detail.getStringExtra("gid"));
        assertEquals("goods", detail.getStringExtra("type"));
        assertEquals("", detail.getStringExtra("did"));
    }

    @Test
    public void categoryTabKeepsItsGoodsOnPull() {
        MyattentiongoodsActivity a = start(MyattentiongoodsActivity.class, null);
        GridView grid = a.findViewById(R.id.gridview_shopcenter_attentiongrid);
        rows(grid, 2);
        // Each reset before an action makes waitForRequest return only the request that action
        // caused.
        server.reset();
        // Tapping this tab switches the request to cid 155.
        tap(a, R.id.member_attention_sb);
        assertEquals("155", waitForRequest("app/usercenter/myAttention/products").fields.get("cid"));
        rows(grid, 2);
        server.reset();
        // Pulling up loads the next page: page "2" for the same cid, and the grid grows from 2
        // rows to 4.
        pull(a.findViewById(R.id.abprfv_shi), false);
        assertEquals("155", waitForRequest("app/usercenter/myAttention/products").fields.get("cid"));
        assertEquals("2", server.last("app/usercenter/myAttention/products").fields.get("page"));
        rows(grid, 4);
        server.reset();
        // Pulling down reloads page "1" for cid 155 and replaces the rows, so the grid is back to
        // 2.
        pull(a.findViewById(R.id.abprfv_shi), true);
        assertEquals("155", waitForRequest("app/usercenter/myAttention/products").fields.get("cid"));
        assertEquals("1", server.last("app/usercenter/myAttention/products").fields.get("page"));
        rows(grid, 2);
    }

    @Test
    public void followedShopsOpenShop() {
        MyattentionshopperActivity a = start(MyattentionshopperActivity.class, null);
        ListView list = a.findViewById(R.id.list_shopcenterattention_shopper);
        rows(list, 2);
        View first = row(list, 0);
        assertEquals("闽南石业", text(first, R.id.tetx_shopcenterattention_title));
        assertEquals("所属公司:闽南石业有限公司", text(first, R.id.tv_shopcenterattention_company));
        assertEquals("被关注量:36", text(first, R.id.tv_atten_num));
        // The shop's credit shows as a rating of 4.5.
        assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.rb_buss_credit)).getRating(), 0.01);
        tapRow(list, 1);
        // The second shop's mid, 13, is passed to the merchant screen.
        assertEquals("13", opened(a, MerchantDetailsActivity.class).getStringExtra("mid"));
    }

    @Test
    public void noFollowedShops() {
        // An empty list inside an otherwise successful answer shows the 暂无数据 toast and leaves the
        // list with no rows.
        server.answer("app/usercenter/myAttention/business", "{\"status\":200,\"info\":\"\",\"data\":{\"list\":[]}}");
        MyattentionshopperActivity a = start(MyattentionshopperActivity.class, null);
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(0, ((ListView) a.findViewById(R.id.list_shopcenterattention_shopper)).getCount());
    }
}
