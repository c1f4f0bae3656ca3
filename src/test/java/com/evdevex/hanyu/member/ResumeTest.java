/*
 * Robolectric tests for the three resume editors: basic info, work experience and education.
 * resume() builds the entity from JSON with gsonUtil so the basics editor opens filled. Each test
 * checks what the form shows, which fields submit sends, and that incomplete forms send nothing
 * and stay open. An empty id extra means a new entry: no load request is made and an empty id is
 * sent.
 */
package com.evdevex.hanyu.member;

import android.content.Intent;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.EditMyresumeActivity;
import com.evdevex.hanyu.activity.act_08.EditWorkexprenceAct;
import com.evdevex.hanyu.activity.act_08.EditeducationAct;
import com.evdevex.hanyu.enity.Getmyresumeentity;
import com.evdevex.hanyu.utils.gsonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 简历：基本信息、工作经验、教育经历 */
public class ResumeTest extends MemberTest {

    /**
     * gender "2" is shown as 女, and experience "2年" is sent back as the digit 2.
     */
    private Getmyresumeentity resume() {
        return gsonUtil.getInstance().json2Bean("{\"id\":\"5\",\"name\":\"张三\",\"gender\":\"2\",\"id_no\":\"350200199001011234\","
                + "\"mobile\":\"13800138000\",\"email\":\"zs@example.com\",\"experience\":\"2年\",\"area\":\"福建,厦门,思明区\"}",
                Getmyresumeentity.class);
    }

    @Test
    public void basicsKeepSexAndSendChanges() {
        EditMyresumeActivity a = start(EditMyresumeActivity.class, new Intent().putExtra("entity", resume()));
        assertEquals("女", text(a, R.id.edit_resume_sex));
        type(a, R.id.edit_resume_phonenumb, "13900139000");
        Map<String, String> f = sent("app/usercenter/myPublish/editBasic", () -> tap(a, R.id.btn_submit));
        assertEquals("5", f.get("id"));
        // Fields not edited go back as loaded: sex 2, experience 2, and the area string as pca.
        assertEquals("2", f.get("sex"));
        assertEquals("13900139000", f.get("mobile"));
        assertEquals("2", f.get("experience"));
        assertEquals("福建,厦门,思明区", f.get("pca"));
        waitFor(a::isFinishing);
    }

    @Test
    public void basicsNeedEveryField() {
        EditMyresumeActivity a = start(EditMyresumeActivity.class, new Intent().putExtra("entity", resume()));
        // Clearing only the email blocks submit with a toast.
        type(a, R.id.edit_resume_emaile, "");
        tap(a, R.id.btn_submit);
        assertEquals("请填写完成整信息!", toast());
        idle();
        // Idling first lets any request start; none reaches editBasic.
        assertEquals(null, server.last("app/usercenter/myPublish/editBasic"));
    }

    @Test
    public void workExperienceEdited() {
        // workid 31 loads the entry through exEdit with eid 31. Dates are shown without zero
        // padding, as in 2014-9-1.
        EditWorkexprenceAct a = start(EditWorkexprenceAct.class, new Intent().putExtra("workid", "31"));
        waitFor(() -> text(a, R.id.edit_workexprence_company).equals("闽南石业"));
        assertEquals("31", server.last("app/usercenter/myPublish/exEdit").fields.get("eid"));
        assertEquals("2014-9-1", text(a, R.id.edit_workexprence_starttime));
        type(a, R.id.edit_workexprence_work, "销售经理");
        // Submit sends id 31, the edited job, and the loaded end time and content unchanged.
        Map<String, String> f = sent("app/usercenter/myPublish/editExperience", () -> tap(a, R.id.btn_submit_work_exprence));
        assertEquals("31", f.get("id"));
        assertEquals("销售经理", f.get("job"));
        assertEquals("2024-12-31", f.get("endtime"));
        assertEquals("负责华东区销售", f.get("content"));
        waitFor(a::isFinishing);
    }

    @Test
    public void newWorkExperienceNeedsDates() {
        // An empty workid means a new entry. With company and job but no dates, nothing is sent
        // and the screen stays open.
        EditWorkexprenceAct a = start(EditWorkexprenceAct.class, new Intent().putExtra("workid", ""));
        type(a, R.id.edit_workexprence_company, "北方石材");
        type(a, R.id.edit_workexprence_work, "采购");
        tap(a, R.id.btn_submit_work_exprence);
        idle();
        assertEquals(null, server.last("app/usercenter/myPublish/editExperience"));
        assertEquals(null, server.last("app/usercenter/myPublish/exEdit"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void educationEdited() {
        // edcutionid 21 loads the entry through toEdit with eid 21.
        EditeducationAct a = start(EditeducationAct.class, new Intent().putExtra("edcutionid", "21"));
        waitFor(() -> text(a, R.id.edit_workexprence_school).equals("厦门大学"));
        assertEquals("21", server.last("app/usercenter/myPublish/toEdit").fields.get("eid"));
        type(a, R.id.edit_edcution_edcution, "硕士");
        Map<String, String> f = sent("app/usercenter/myPublish/editEducation", () -> tap(a, R.id.btn_submit_work_education));
        assertEquals("21", f.get("id"));
        assertEquals("硕士", f.get("education"));
        assertEquals("市场营销", f.get("major"));
        assertEquals("2010-9-1", f.get("starttime"));
        waitFor(a::isFinishing);
    }

    @Test
    public void educationAddedAndReset() {
        EditeducationAct a = start(EditeducationAct.class, new Intent().putExtra("edcutionid", ""));
        type(a, R.id.edit_workexprence_school, "集美大学");
        type(a, R.id.edit_edcution_major, "土木工程");
        // Tapping a date field opens a dialog; dismissing it still leaves a date in the field.
        // That value is not fixed, so the sent start time is compared with the field's own text.
        for (int field : new int[]{R.id.edit_edcution_starttime, R.id.edit_edcution_endtime}) {
            tap(a, field);
            ShadowDialog.getLatestDialog().dismiss();
            waitFor(() -> !text(a, field).isEmpty());
        }
        Map<String, String> f = sent("app/usercenter/myPublish/editEducation", () -> tap(a, R.id.btn_submit_work_education));
        // A new entry is sent with an empty id.
        assertEquals("", f.get("id"));
        assertEquals("集美大学", f.get("school"));
        assertEquals(text(a, R.id.edit_edcution_starttime), f.get("starttime"));
        // Cancel clears the form instead of closing it.
        tap(a, R.id.btn_cancel_work_edu);
        assertEquals("", text(a, R.id.edit_workexprence_school));
    }
}
