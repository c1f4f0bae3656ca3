/*
 * Robolectric tests for the My Publish hub and its four lists: rentals, ask-to-buy, recruitment
 * and job seeking. Each list test loads the first page and checks the type field sent and the row
 * texts. It then drives the row menu buttons, found by label through menuButton, and checks the id
 * each action sends or passes to the editor it opens. The add button opens the matching send form
 * with an empty id; edit passes the row's id.
 */
package com.evdevex.hanyu.member;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.PeopledetailsAct;
import com.evdevex.hanyu.activity.act_01.RecruitDetailAc;
import com.evdevex.hanyu.activity.act_01.SendAskToBuAc;
import com.evdevex.hanyu.activity.act_01.SendPlaceAc;
import com.evdevex.hanyu.activity.act_01.SendRecruitAc;
import com.evdevex.hanyu.activity.act_08.MyAskToBuyAc;
import com.evdevex.hanyu.activity.act_08.MyPublishAcyivity;
import com.evdevex.hanyu.activity.act_08.Mypublishqiuzhiactivity;
import com.evdevex.hanyu.activity.act_08.Mypublishzhaopinactivity;
import com.evdevex.hanyu.activity.act_08.Mypublishzhaozuactivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** 我的发布：招租、求购、招聘、求职 */
public class PublishTest extends MemberTest {

    /**
     * Rentals is reached through the hub so its intent carries the extras the hub sets. That
     * captured intent is then used to start the list screen.
     */
    private Mypublishzhaozuactivity rentals() {
        MyPublishAcyivity hub = start(MyPublishAcyivity.class, null);
        tap(hub, R.id.relayout__shopcenterpublish_zhaozu);
        Intent i = opened(hub, Mypublishzhaozuactivity.class);
        return start(Mypublishzhaozuactivity.class, i);
    }

    @Test
    public void publishHubOpensEachList() {
        MyPublishAcyivity a = start(MyPublishAcyivity.class, null);
        tap(a, R.id.relayout__shopcenterpublish_zhaozu);
        Intent rent = opened(a, Mypublishzhaozuactivity.class);
        // The hub passes the title and the label of the second tab as extras, not just the target
        // screen.
        assertEquals("我的招租", rent.getStringExtra("title"));
        assertEquals("求租信息", rent.getStringExtra("right"));
        tap(a, R.id.relayout__shopcenterpublish_qiugou);
        opened(a, MyAskToBuyAc.class);
        tap(a, R.id.relayout__shopcenterpublish_zhoupin);
        opened(a, Mypublishzhaopinactivity.class);
        tap(a, R.id.relayout__shopcenterpublish_qiuzhi);
        opened(a, Mypublishqiuzhiactivity.class);
    }

    @Test
    public void rentalsLoadOnceAndShowBothTabs() {
        Mypublishzhaozuactivity a = rentals();
        ListView mine = a.findViewById(R.id.mypublish_zhaozu_list);
        rows(mine, 2);
        // Idling after the rows arrive and counting requests with type rent checks that the list
        // is loaded once, not twice.
        idle();
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals(1, server.requests().stream().filter(r -> "rent".equals(r.fields.get("type"))).count());
        // Row content joins quote count, district and phone, separated by four spaces, a bar and
        // four spaces.
        assertEquals("3人报价    |    湖里区    |    0592-1234567", text(row(mine, 0), R.id.text_mypublish_content));
        ListView asks = a.findViewById(R.id.list_mupublishinfo_zhaozuinfor);
        rows(asks, 2);
        // The ask tab loads page 1 of type ask before it is shown, since this check comes before
        // the tab tap.
        assertEquals("1", requestWith("app/usercenter/myPublish/myRelease", "type", "ask").get("page"));
        tap(a, R.id.text_mypublishi_zhaozuinfor);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_mypublish_zhaozuinfor).getVisibility());
        // Ask rows put phone and remark on separate lines.
        assertEquals("电话:13800138000\n备注:可分租", text(row(asks, 0), R.id.text_mypublish_content));
        tap(a, R.id.app_add_click);
        Intent add = opened(a, SendPlaceAc.class);
        // Add mode is type add with an empty llid; edit mode below is type edit with the row's id.
        assertEquals("add", add.getStringExtra("type"));
        assertEquals("", add.getStringExtra("llid"));
    }

    @Test
    public void rentalRefreshEditDelete() {
        Mypublishzhaozuactivity a = rentals();
        ListView mine = a.findViewById(R.id.mypublish_zhaozu_list);
        rows(mine, 2);
        // Refresh on row 0 sends lid 51. The success toast is followed by a reload of type rent.
        assertEquals("51", sent("app/usercenter/myPublish/spaceRefresh", () -> tap(menuButton(mine, 0, "刷新"))).get("lid"));
        waitFor(() -> "刷新成功！".equals(toast()));
        requestWith("app/usercenter/myPublish/myRelease", "type", "rent");
        rows(mine, 2);
        tap(menuButton(mine, 1, "编辑"));
        Intent edit = opened(a, SendPlaceAc.class);
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("52", edit.getStringExtra("llid"));
        // Delete on row 1 sends the same id 52 that edit passed as llid.
        assertEquals("52", sent("app/usercenter/myPublish/delSpace", () -> tap(menuButton(mine, 1, "删除"))).get("lid"));
        waitFor(() -> "删除成功！".equals(toast()));
    }

    @Test
    public void askToBuyTabsAndActions() {
        MyAskToBuyAc a = start(MyAskToBuyAc.class, null);
        ListView list = a.findViewById(R.id.myasktofragment_listview);
        rows(list, 2);
        // The ask-to-buy screen opens on the publish tab. Its rows are prefixed 发布人; the offer and
        // send tabs use 提供人 and 求购人.
        assertEquals("publish", server.last("app/usercenter/myPublish/myBuy").fields.get("type"));
        assertEquals("发布人：张三", text(row(list, 0), R.id.text_mypublish_address));
        assertEquals("报价：2    |    13800138000", text(row(list, 0), R.id.text_mypublish_content));
        ViewGroup tabs = a.findViewById(R.id.indictor_pager_order);
        // Each tab tap sends a new myBuy request with that tab's type. The waitFor below holds
        // until the new tab's rows replace the old ones.
        assertEquals("offer", sent("app/usercenter/myPublish/myBuy", () -> tap(tabs.getChildAt(1))).get("type"));
        waitFor(() -> list.getAdapter().getCount() > 0 && text(row(list, 0), R.id.text_mypublish_address).startsWith("提供人：王五"));
        assertEquals("send", sent("app/usercenter/myPublish/myBuy", () -> tap(tabs.getChildAt(2))).get("type"));
        waitFor(() -> list.getAdapter().getCount() > 1 && text(row(list, 1), R.id.text_mypublish_address).startsWith("求购人：赵六"));
        tap(menuButton(list, 0, "编辑"));
        Intent edit = opened(a, SendAskToBuAc.class);
        // Editing from the send tab opens SendAskToBuAc with type my and the row's bid.
        assertEquals("my", edit.getStringExtra("type"));
        assertEquals("61", edit.getStringExtra("bid"));
        assertEquals("62", sent("app/usercenter/myPublish/delBuy", () -> tap(menuButton(list, 1, "删除"))).get("bid"));
        // After deleting bid 62 the list reloads with the same send type, then shows two rows
        // again.
        assertEquals("send", waitForRequest("app/usercenter/myPublish/myBuy").fields.get("type"));
        rows(list, 2);
        assertEquals("61", sent("app/usercenter/myPublish/refreshBuy", () -> tap(menuButton(list, 0, "刷新"))).get("bid"));
        tap(a, R.id.app_add_click);
        // Add opens the same form, with type send.
        assertEquals("send", opened(a, SendAskToBuAc.class).getStringExtra("type"));
    }

    @Test
    public void recruitmentListsPostsAndResumes() {
        Mypublishzhaopinactivity a = start(Mypublishzhaopinactivity.class, null);
        ListView list = a.findViewById(R.id.list_mypublish_zhaopin);
        rows(list, 2);
        // Recruitment opens on posted jobs (type publish). Tapping a posting starts nothing.
        assertEquals("publish", server.last("app/usercenter/myPublish/myRecruitment").fields.get("type"));
        assertEquals("6000/月", text(row(list, 0), R.id.text_mypublishzhaopin_price));
        assertEquals("职位名称：石材销售", text(row(list, 0), R.id.text_mypublishzhaopin_title));
        tapRow(list, 0);
        assertEquals(null, nextStarted(a));
        // The resume tab asks for type receive. Its rows are prefixed 应聘职位 instead of 职位名称.
        assertEquals("receive", sent("app/usercenter/myPublish/myRecruitment",
                () -> tap(a, R.id.text_mypublishi_resume)).get("type"));
        waitFor(() -> list.getAdapter().getCount() > 0 && text(row(list, 0), R.id.text_mypublishzhaopin_title).equals("应聘职位：石材销售"));
        tapRow(list, 1);
        // Row 1 of the received resumes opens PeopledetailsAct with rid 82.
        assertEquals("82", opened(a, PeopledetailsAct.class).getStringExtra("rid"));
        tap(a, R.id.app_add_click);
        Intent add = opened(a, SendRecruitAc.class);
        assertEquals("add", add.getStringExtra("type"));
        assertEquals("", add.getStringExtra("rid"));
    }

    @Test
    public void recruitmentDeleteKeepsPaging() {
        Mypublishzhaopinactivity a = start(Mypublishzhaopinactivity.class, null);
        ListView list = a.findViewById(R.id.list_mypublish_zhaopin);
        rows(list, 2);
        assertEquals("71", sent("app/usercenter/myPublish/refreshRecruitment",
                () -> tap(menuButton(list, 0, "刷新"))).get("rid"));
        waitFor(() -> "刷新成功！".equals(toast()));
        waitForRequest("app/usercenter/myPublish/myRecruitment");
        rows(list, 2);
        tap(menuButton(list, 1, "编辑"));
        assertEquals("72", opened(a, SendRecruitAc.class).getStringExtra("rid"));
        // Deleting a posting uses the same delSpace call and lid field as deleting a rental. The
        // list drops to one row, and the former row 1 moves up.
        assertEquals("71", sent("app/usercenter/myPublish/delSpace", () -> tap(menuButton(list, 0, "删除"))).get("lid"));
        rows(list, 1);
        assertEquals("职位名称：仓库管理员", text(row(list, 0), R.id.text_mypublishzhaopin_title));
        // A pull-up after the delete still asks for page 2, so deleting does not reset the page
        // counter.
        Map<String, String> more = sent("app/usercenter/myPublish/myRecruitment",
                () -> pull(a.findViewById(R.id.list_mypublish_zhaopin_pull), false));
        assertEquals("2", more.get("page"));
    }

    @Test
    public void jobSeekingSentApplications() {
        Mypublishqiuzhiactivity a = start(Mypublishqiuzhiactivity.class, null);
        ListView sent = a.findViewById(R.id.list_mypublish_qiuzhisend);
        rows(sent, 2);
        Map<String, String> f = requestWith("app/usercenter/myPublish/myJob", "type", "apply");
        // This list asks for 10 per page, in a field named pageSize.
        assertEquals("10", f.get("pageSize"));
        View first = row(sent, 0);
        assertEquals("石材销售", text(first, R.id.text_mypublishqiuzhi_name));
        assertEquals("闽南石业", text(first, R.id.text_mypublishqiuzhi_shoper));
        tapRow(sent, 1);
        // Row 1 opens the job detail with workid 72.
        assertEquals("72", opened(a, RecruitDetailAc.class).getStringExtra("workid"));
        // An answer with empty data and an info message makes the pull-up show that message as a
        // toast. The two existing rows stay.
        server.answer("app/usercenter/myPublish/myJob", "{\"status\":200,\"info\":\"没有更多的数据！\",\"data\":{}}");
        pull(a.findViewById(R.id.pullview_myjob), false);
        waitFor(() -> "没有更多的数据！".equals(toast()));
        assertEquals(2, sent.getAdapter().getCount());
    }

    @Test
    public void jobSeekingMyResume() {
        Mypublishqiuzhiactivity a = start(Mypublishqiuzhiactivity.class, null);
        // The my tab shows the resume with separate work and education lists.
        tap(a, R.id.text_mypublishi_my);
        ListView work = a.findViewById(R.id.list_mypublish_work);
        ListView school = a.findViewById(R.id.list_mypublish_eduction);
        rows(work, 1);
        rows(school, 1);
        assertEquals("张三", text(a, R.id.myresume_name));
        assertEquals("女", text(a, R.id.myresume_sex));
        assertEquals("福建,厦门,思明区", text(a, R.id.myresume_address));
        assertEquals("闽南石业销售", text(row(work, 0), R.id.text_education_title_exprence));
        assertEquals("厦门大学市场营销", text(row(school, 0), R.id.text_education_title_mypublish));
        tap(a, R.id.text_edit_data);
        // Edit data passes the whole resume entity, id 5, to the editor.
        assertEquals("5", ((com.evdevex.hanyu.enity.Getmyresumeentity) opened(a,
                com.evdevex.hanyu.activity.act_08.EditMyresumeActivity.class).getSerializableExtra("entity")).getId());
        tap(a, R.id.text_mypublish_exprence);
        // The add buttons open the editors with an empty id. The pencil icons on rows pass ids 31
        // and 21. edcutionid is the extra key as spelled.
        assertEquals("", opened(a, com.evdevex.hanyu.activity.act_08.EditWorkexprenceAct.class).getStringExtra("workid"));
        tap(a, R.id.text_mypublish_eduction);
        assertEquals("", opened(a, com.evdevex.hanyu.activity.act_08.EditeducationAct.class).getStringExtra("edcutionid"));
        tap(row(work, 0).findViewById(R.id.image_edit_exprence));
        assertEquals("31", opened(a, com.evdevex.hanyu.activity.act_08.EditWorkexprenceAct.class).getStringExtra("workid"));
        tap(row(school, 0).findViewById(R.id.image_edit));
        assertEquals("21", opened(a, com.evdevex.hanyu.activity.act_08.EditeducationAct.class).getStringExtra("edcutionid"));
        // Both deletes call delJobInfo. They send eid and a type of job or education, and the work
        // list then empties.
        Map<String, String> f = sent("app/usercenter/myPublish/delJobInfo",
                () -> tap(row(work, 0).findViewById(R.id.image_delete_exprence)));
        assertEquals("31", f.get("eid"));
        assertEquals("job", f.get("type"));
        rows(work, 0);
        f = sent("app/usercenter/myPublish/delJobInfo", () -> tap(row(school, 0).findViewById(R.id.image_delete)));
        assertEquals("21", f.get("eid"));
        assertEquals("education", f.get("type"));
    }
}
