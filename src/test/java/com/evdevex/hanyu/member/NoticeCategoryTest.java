/*
 * Robolectric tests for two screens: the notice list of one business opportunity, and the
 * three-level product category picker that leads to the product form. The @Before step clears the
 * static category fields on ContentHelpAct, because the picker reads them when it resumes and a
 * value left by one test would reach the next. The notice tests all start through notices(), so
 * each sees the same first page of two rows. The category tests pick the first, second and third
 * levels in turn and then check the ids carried into the form's entity.
 */
package com.evdevex.hanyu.member;

import android.content.Intent;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.NoticationDetailAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsWuliuAct;
import com.evdevex.hanyu.activity.act_05.EditandNewProductAct;
import com.evdevex.hanyu.activity.act_05.SelectorTypeTwoAct;
import com.evdevex.hanyu.activity.act_08.NewaddressaddressActivity;
import com.evdevex.hanyu.activity.act_08.NotificationActivity;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.GetMyNotifacation;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.http.ContentHelpAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 一条商机的通知，以及商家选产品类别（NewaddressaddressActivity） */
public class NoticeCategoryTest extends MemberTest {

    /**
     * Runs before every test. The category tests rely on both statics starting empty.
     */
    @Before
    public void noCategoryPicked() {
        ContentHelpAct.selector = null;
        ContentHelpAct.selectorid = "";
    }

    /**
     * Opportunity 88 is the id the list request is expected to carry. Waiting for two rows means
     * every test begins with the first page loaded.
     */
    private NotificationActivity notices() {
        NotificationActivity a = start(NotificationActivity.class, new Intent().putExtra("oppid", "88"));
        rows((ListView) a.findViewById(R.id.list_notifation_all), 2);
        return a;
    }

    @Test
    public void noticesListAndOpen() {
        NotificationActivity a = notices();
        // The first load asks for page 1 of opportunity 88.
        Map<String, String> f = server.last("app/opportunity/home/noticeList").fields;
        assertEquals("88", f.get("oppid"));
        assertEquals("1", f.get("page"));
        ListView list = a.findViewById(R.id.list_notifation_all);
        assertEquals("有新的报价，请查看", text(row(list, 1), R.id.text_notifation_content));
        // Row 0 is the notice with id 111. Tapping it passes the whole notice as a serializable
        // extra, not just its id.
        tapRow(list, 0);
        GetMyNotifacation n = (GetMyNotifacation) opened(a, NoticationDetailAct.class).getSerializableExtra("entity");
        assertEquals("111", n.getId());
    }

    @Test
    public void noticeDeletedOnLongPress() {
        NotificationActivity a = notices();
        ListView list = a.findViewById(R.id.list_notifation_all);
        // The long-click listener is called directly with position 1. In this data that row is
        // notice 112.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        // The delete request is sent only after the confirm dialog is answered YES. It carries the
        // row's id in nids, and the list is then requested again.
        assertEquals("112", sent("app/opportunity/home/delNotice", () -> answerDialog(YES)).get("nids"));
        waitForRequest("app/opportunity/home/noticeList");
        // After the reload the list is expected to show two rows again.
        rows(list, 2);
    }

    @Test
    public void pullUpAddsTheNextPage() {
        NotificationActivity a = notices();
        ListView list = a.findViewById(R.id.list_notifation_all);
        // A pull-up (false) asks for the next page, here 2. Its rows are appended to the first
        // page, so 2 + 2 = 4.
        assertEquals("2", sent("app/opportunity/home/noticeList", () -> pull(a.findViewById(R.id.abPullToRefreshView), false)).get("page"));
        rows(list, 4);
    }

    @Test
    public void emptyRefreshEmptiesTheList() {
        NotificationActivity a = notices();
        ListView list = a.findViewById(R.id.list_notifation_all);
        // The next load is answered with an empty list. A pull-down (true) then reloads from the
        // start, and the test expects the old rows to be cleared rather than kept.
        server.answer("app/opportunity/home/noticeList", "{\"status\":200,\"info\":\"\",\"data\":{\"list\":[]}}");
        pull(a.findViewById(R.id.abPullToRefreshView), true);
        waitFor(() -> "没有更多数据了！".equals(toast()));
        assertEquals(0, list.getCount());
    }

    @Test
    public void secondCategoryNeedsFirst() {
        // No extras, so the screen starts as a new product with no category chosen.
        NewaddressaddressActivity a = start(NewaddressaddressActivity.class, null);
        // The second level is refused while the first is empty. A toast appears and no activity is
        // started.
        tap(a, R.id.linear_add_type2);
        assertEquals("请先选择第一类型!", toast());
        assertEquals(null, nextStarted(a));
        // The first level is picked on a separate screen. Opening it alone does not set anything,
        // so submitting still shows 请选择类型.
        tap(a, R.id.linear_add_type1);
        opened(a, EditandNewProductAct.class);
        tap(a, R.id.app_add_click);
        assertEquals("请选择类型", toast());
    }

    @Test
    public void newProductCategoriesLeadToForm() {
        // Built with an ActivityController rather than start so the test can pause and resume it
        // after setting the statics.
        ActivityController<NewaddressaddressActivity> c = Robolectric.buildActivity(NewaddressaddressActivity.class).setup();
        NewaddressaddressActivity a = c.get();
        // 一类 is picked on EditandNewProductAct, which keeps it in ContentHelpAct
        ContentHelpAct.selector = "物流";
        ContentHelpAct.selectorid = "156";
        // The first-level choice is read back from ContentHelpAct on resume, so 物流 with id 156
        // appears only after this cycle.
        c.pause().resume();
        assertEquals("物流", text(a, R.id.text_addproduct));
        tap(a, R.id.linear_add_type2);
        // The second-level picker is started for a result. It carries the parent id 156 and level
        // "two".
        ShadowActivity.IntentForResult two = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectorTypeTwoAct.class.getName(), two.intent.getComponent().getClassName());
        assertEquals("156", two.intent.getStringExtra("id"));
        assertEquals("two", two.intent.getStringExtra("type"));
        // Request code 1 is the second level and 2 is the third. Each result gives an id and a
        // name. The id 160 from this step becomes the parent id sent to the third picker.
        shadowOf(a).receiveResult(two.intent, 1, new Intent().putExtra("id", "160").putExtra("name", "整车"));
        assertEquals("整车", text(a, R.id.text_addproducttwo));
        tap(a, R.id.linear_add_type3);
        ShadowActivity.IntentForResult three = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("160", three.intent.getStringExtra("id"));
        assertEquals("three", three.intent.getStringExtra("type"));
        shadowOf(a).receiveResult(three.intent, 2, new Intent().putExtra("id", "170").putExtra("name", "冷链"));
        assertEquals("冷链", text(a, R.id.text_addproductthree));
        tap(a, R.id.app_add_click);
        // With 物流 as the first level, the form opened is AddnewProductdetailsWuliuAct. The edit
        // test below opens AddnewProductdetailsAct instead.
        Upadategoodsentity e = (Upadategoodsentity) opened(a, AddnewProductdetailsWuliuAct.class).getSerializableExtra("entity");
        // gid, cid and did hold the ids picked at the three levels: 156, 160 and 170. uid 7 is the
        // member id also seen in OrdersTest.
        assertEquals("156", e.getGid());
        assertEquals("160", e.getCid());
        assertEquals("170", e.getDid());
        assertEquals("7", e.getUid());
    }

    @Test
    public void productEditLoadsItsCategories() {
        // A productid extra puts the screen in edit mode. It loads the product's categories
        // through toEditGoods with gid 301.
        NewaddressaddressActivity a = start(NewaddressaddressActivity.class, new Intent().putExtra("productid", "301"));
        waitFor(() -> text(a, R.id.text_addproduct).equals("加工/施工/设计"));
        assertEquals("301", server.last("app/business/goods/toEditGoods").fields.get("gid"));
        assertEquals("幕墙", text(a, R.id.text_addproductthree));
        tap(a, R.id.app_add_click);
        // In edit mode the form receives two extras: the category entity, whose goodsid is the
        // product id, and the loaded goods record as Editentity.
        Intent form = opened(a, AddnewProductdetailsAct.class);
        Upadategoodsentity e = (Upadategoodsentity) form.getSerializableExtra("entity");
        assertEquals("301", e.getGoodsid());
        assertEquals("155", e.getGid());
        assertEquals("170", e.getDid());
        assertEquals("幕墙施工", ((EditProductgoodsentity) form.getSerializableExtra("Editentity")).getName());
    }
}
