/*
 * Covers the job list, the job detail, applying with or without a résumé, and publishing or
 * editing a job. Pickers are driven by position in their popup lists, and the tests check that the
 * ids behind those positions are sent, not the text shown. The job-type options load from
 * inviteType, so each form waits for that request and idles before any picker is opened. The
 * failure dialogs are reached by swapping the server's canned jobPosted reply before each submit.
 */
package com.evdevex.hanyu.act01;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.CreateResumeAc;
import com.evdevex.hanyu.activity.act_01.DiplomaListAc;
import com.evdevex.hanyu.activity.act_01.RecruitDetailAc;
import com.evdevex.hanyu.activity.act_01.RecruitListAc;
import com.evdevex.hanyu.activity.act_01.SendRecruitAc;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 jobs with filter, detail, apply and résumé; J8 publishing and editing a job. */
public class RecruitTest extends Act01Test {

    @Test
    public void jobsFilterAndSearchStartAgainFromPageOne() {
        login(12);
        RecruitListAc a = start(RecruitListAc.class, new Intent().putExtra("oppid", "504"));
        ListView lv = a.findViewById(R.id.lv_recruit);
        rows(lv, 2);
        assertEquals("504", server.last("app/bundoora/invite").fields.get("oppid"));
        // The requirements line joins area and education with a vertical bar.
        assertEquals("思明区|大专", text(row(lv, 0), R.id.tv_recruit_item_work_ask));
        // The filter's types come from inviteType, which must finish before the popup is built.
        waitForRequest("app/bundoora/invite/inviteType");
        pull(a.findViewById(R.id.pullview_zhaopin_list), false);
        rows(lv, 4);

        idle();
        click(a, R.id.tv_recruit_type);
        RadioGroup types = latestPopup().getContentView().findViewById(R.id.ll_add_small_type1);
        // Index 1 of the popup's RadioGroup is 技工. Its id, 2, goes out as c1, and a new filter
        // starts from page 1.
        RadioButton skilled = (RadioButton) types.getChildAt(1);
        assertEquals("技工", skilled.getText().toString());
        Map<String, String> f = sent("app/bundoora/invite", skilled::performClick);
        assertEquals("2", f.get("c1"));
        assertEquals("1", f.get("page"));
        rows(lv, 2);

        EditText search = a.findViewById(R.id.et_recruit_serach);
        search.setText("销售");
        // A search sends keywords and restarts from page 1.
        f = sent("app/bundoora/invite", () -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("销售", f.get("keywords"));
        assertEquals("1", f.get("page"));
        rows(lv, 2);
        tapRow(lv, 0);
        // Opening a job passes its id as workid.
        assertEquals("501", opened(a, RecruitDetailAc.class).getStringExtra("workid"));
    }

    @Test
    public void applyingWithAResumeSendsIt() {
        login(12);
        RecruitDetailAc a = start(RecruitDetailAc.class, new Intent().putExtra("workid", "501"));
        waitFor(() -> "石材销售".equals(text(a, R.id.tv_rt_detial_work)));
        assertEquals("鑫源石材", text(a, R.id.tv_rt_detial_company));
        assertEquals("五险一金,包吃住", text(a, R.id.tv_rt_detial_boon));
        // When the detail says a résumé exists, the apply button sends the job id as rid.
        Map<String, String> f = sent("app/bundoora/invite/resume", () -> click(a, R.id.btn_rt_detail_require));
        assertEquals("501", f.get("rid"));
    }

    @Test
    public void applyingWithoutAResumeLeadsToCreatingOne() {
        login(12);
        // This reply sets isresume to 0, so applying asks to create a résumé instead of sending
        // one.
        server.answer("app/bundoora/invite/recruitmentDetail",
                "{\"status\":200,\"info\":\"\",\"data\":{\"id\":\"501\",\"name\":\"石材销售\",\"isresume\":\"0\",\"adverts\":[]}}");
        RecruitDetailAc d = start(RecruitDetailAc.class, new Intent().putExtra("workid", "501"));
        waitFor(() -> "石材销售".equals(text(d, R.id.tv_rt_detial_work)));
        click(d, R.id.btn_rt_detail_require);
        assertEquals("你还没有创建简历,需要前往创建吗？", dialogText());
        answerDialog(YES);
        // Answering yes opens CreateResumeAc, which loads experience levels and job types before
        // its pickers can be used.
        CreateResumeAc a = start(CreateResumeAc.class, opened(d, CreateResumeAc.class));
        waitForRequest("app/bundoora/invite/getExperience");
        waitForRequest("app/bundoora/invite/inviteType");
        idle();
        type(a, R.id.et_creat_name, "林一");
        type(a, R.id.et_create_sex, "男");
        type(a, R.id.et_create_id, "350200199001010011");
        type(a, R.id.et_create_tel, "13700000003");
        type(a, R.id.et_create_emile, "lin@example.com");
        click(a, R.id.linear_send_type);
        // Position 1 shows 技工 here, and position 1 of the year list shows 1-3年. Both go out as the
        // id 2, not as text.
        popupList().performItemClick(null, 1, 1);
        assertEquals("技工", text(a, R.id.et_creat_type));
        click(a, R.id.linear_year);
        popupList().performItemClick(null, 1, 1);
        assertEquals("1-3年", text(a, R.id.et_creat_job_suffer));

        // The form sends the typed name, mobile and id_no together with the picked type and
        // experience ids.
        Map<String, String> f = sent("app/bundoora/invite/editBasic", () -> click(a, R.id.app_add_click));
        assertEquals("林一", f.get("name"));
        assertEquals("2", f.get("type"));
        assertEquals("2", f.get("experience"));
        assertEquals("13700000003", f.get("mobile"));
        assertEquals("350200199001010011", f.get("id_no"));
        waitFor(a::isFinishing);
    }

    @Test
    public void publishingAJobSendsThePickedIdsAndHandlesQuotaAndMerchantFailures() {
        login(12);
        SendRecruitAc a = start(SendRecruitAc.class, new Intent().putExtra("type", "add"));
        waitForRequest("app/bundoora/invite/inviteType");
        idle();
        type(a, R.id.et_send_rt_work, "质检员");
        click(a, R.id.linear_selector_type);
        popupList().performItemClick(null, 1, 1);
        assertEquals("技工", text(a, R.id.et_send_rt_type));
        // Salary position 0 is sent as 1. Area position 1 shows 湖里区 and is sent as 2.
        click(a, R.id.et_send_rt_money);
        popupList().performItemClick(null, 0, 0);
        click(a, R.id.et_send_rt_boon);
        popupList().performItemClick(null, 1, 1);
        assertEquals("湖里区", text(a, R.id.et_send_rt_boon));
        click(a, R.id.et_send_rt_xueli);
        Intent pick = opened(a, DiplomaListAc.class);
        // Education comes back from DiplomaListAc with result code 101 and its text under key, and
        // it is sent as that text.
        shadowOf(a).receiveResult(pick, 101, new Intent().putExtra("key", "大专"));

        Map<String, String> f = sent("app/bundoora/invite/jobPosted", () -> click(a, R.id.app_add_click));
        assertEquals("2", f.get("type"));
        assertEquals("质检员", f.get("name"));
        assertEquals("1", f.get("salary"));
        assertEquals("2", f.get("area"));
        assertEquals("大专", f.get("education"));
        waitFor(a::isFinishing);

        // A second form checks both refusal dialogs. Status 505 asks to buy more postings and 501
        // asks to become a merchant.
        SendRecruitAc b = start(SendRecruitAc.class, new Intent().putExtra("type", "add"));
        waitForRequest("app/bundoora/invite/inviteType");
        idle();
        type(b, R.id.et_send_rt_work, "质检员");
        click(b, R.id.linear_selector_type);
        popupList().performItemClick(null, 0, 0);
        // Each answer call replaces the canned reply before the next submit, so the same form
        // meets both statuses in turn.
        server.answer("app/bundoora/invite/jobPosted", "{\"status\":505,\"info\":\"次数不足\",\"data\":{}}");
        click(b, R.id.app_add_click);
        waitFor(() -> "您的发布次数不足或已过期，是否购买新条数？".equals(dialogText()));
        server.answer("app/bundoora/invite/jobPosted", "{\"status\":501,\"info\":\"不是商家\",\"data\":{}}");
        click(b, R.id.app_add_click);
        waitFor(() -> "您还不是商家会员，无此操作权限，是否成为商家会员？".equals(dialogText()));
    }

    @Test
    public void editingAJobSendsANewlyPickedType() {
        login(12);
        // Edit mode with rid loads the existing job and fills in its name and type.
        SendRecruitAc a = start(SendRecruitAc.class, new Intent().putExtra("type", "edit").putExtra("rid", "7"));
        waitFor(() -> "石材销售".equals(text(a, R.id.et_send_rt_work)));
        assertEquals("销售", text(a, R.id.et_send_rt_type));
        waitForRequest("app/bundoora/invite/inviteType");
        idle();
        // Picking the type again changes it to id 2. The submit still carries the loaded name and
        // a welfare field.
        click(a, R.id.linear_selector_type);
        popupList().performItemClick(null, 1, 1);
        Map<String, String> f = sent("app/usercenter/myPublish/submitEditRecruitment", () -> click(a, R.id.app_add_click));
        assertEquals("7", f.get("rid"));
        assertEquals("2", f.get("type"));
        assertEquals("石材销售", f.get("name"));
        assertTrue(f.containsKey("welfare"));
        waitFor(a::isFinishing);
    }
}
