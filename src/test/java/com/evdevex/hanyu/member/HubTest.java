/*
 * Tests the member hub and the screens it leads to, for logged-in user 7 and the server's fixture
 * answers. hub() starts MembersHome and waits for the user name, because the hub fills its header,
 * rating and badges from app/usercenter/home/index after it starts; a test that needs another
 * record calls server.answer before hub(). The other tests start a screen directly, wait for its
 * loaded data to show, then fill the form and check the fields sent, the toast, or whether the
 * screen finishes. Server refusals are 505 envelopes whose info text must reach the user as a
 * toast.
 */
package com.evdevex.hanyu.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_04.ShoppingCarAc;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.activity.act_08.InputCodeActivity;
import com.evdevex.hanyu.activity.act_08.InputNewPhone;
import com.evdevex.hanyu.activity.act_08.LinkmanActivity;
import com.evdevex.hanyu.activity.act_08.MembersHome;
import com.evdevex.hanyu.activity.act_08.MembersInformationActivity;
import com.evdevex.hanyu.activity.act_08.MembersPointActvity;
import com.evdevex.hanyu.activity.act_08.MyAttentionActivity;
import com.evdevex.hanyu.activity.act_08.MyDiscussActivity;
import com.evdevex.hanyu.activity.act_08.MyOrderActivity;
import com.evdevex.hanyu.activity.act_08.MyPublishAcyivity;
import com.evdevex.hanyu.activity.act_08.MyorderDetailsActivity;
import com.evdevex.hanyu.activity.act_08.PersonalActivity;
import com.evdevex.hanyu.activity.act_08.RevampAddressActivity;
import com.evdevex.hanyu.activity.act_08.RevisePwdActivity;
import com.evdevex.hanyu.activity.act_08.ShopCenterActivity;
import com.evdevex.hanyu.activity.act_08.VasActivity;
import com.evdevex.hanyu.activity.act_08.VasTmcpsjActivity;
import com.evdevex.hanyu.activity.act_index.ForgetPassActivity;
import com.evdevex.hanyu.activity.act_index.ReadyLoginActivity;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 个人中心、会员信息、实名认证、联系客服、修改密码，以及没有入口的订单详情和换手机号 */
public class HubTest extends MemberTest {

    private MembersHome hub() {
        MembersHome a = start(MembersHome.class, null);
        // The name appears only after the index request has been answered, so it signals that the
        // hub has its data.
        waitFor(() -> text(a, R.id.members_home_name).equals("张三"));
        return a;
    }

    @Test
    public void hubShowsMemberStateAndBadges() {
        MembersHome a = hub();
        assertEquals("7", server.last("app/usercenter/home/index").fields.get("uid"));
        // The fixture's credit shows as 3.5 stars.
        assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.ratingbar_person)).getRating(), 0.01);
        // With the default record the user is not verified, not VIP and has no shop, so the three
        // labels offer those actions.
        assertEquals("实名认证", text(a, R.id.text_membes_renzheng));
        assertEquals("成为Vip", text(a, R.id.text_vip));
        assertEquals("我要开店", text(a, R.id.text_members_center));
        // The badges arrive after the name, so the test waits for the order badge to show before
        // reading its count of 2 and the comment count of 3. The remaining badge stays GONE.
        waitFor(() -> a.findViewById(R.id.relayout_redpoint_view_order).getVisibility() == View.VISIBLE);
        assertEquals("2", text(a, R.id.text_redpoint_view_order));
        assertEquals("3", text(a, R.id.text_redpoint_view_comment));
        assertEquals(View.GONE, a.findViewById(R.id.relayout_redpoint_view).getVisibility());
        // The menu's last three rows, in this order, are the address, password and logout entries.
        assertTrue(screenText(a).contains("收货地址\n密码修改\n退出登录"));
    }

    @Test
    public void hubLeadsToEveryPart() {
        MembersHome a = hub();
        ListView menu = a.findViewById(R.id.list_members_home);
        // Menu rows 0 to 5 open these screens in this order; row 6 is logout, which is tested
        // separately.
        Class<?>[] rows = {VasActivity.class, ShoppingCarAc.class, MembersPointActvity.class, LinkmanActivity.class,
                RevampAddressActivity.class, RevisePwdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapRow(menu, i);
            Intent started = opened(a, (Class) rows[i]);
            if (i == 4) {
                // The address row passes 收货地址 as the intent type, the same value AddressTest
                // starts the list with.
                assertEquals("收货地址", started.getType());
            }
        }
        // Each tile id is paired by index with the screen class at the same index in the array
        // below.
        int[] tiles = {R.id.relayout_centerhome, R.id.relayout_centermyorder, R.id.relayout_centermypublish,
                R.id.relayout_centerattention, R.id.relayout_centercomment, R.id.app_add_click,
                R.id.linear_memberhome_renzheng};
        Class<?>[] screens = {ShopCenterActivity.class, MyOrderActivity.class, MyPublishAcyivity.class,
                MyAttentionActivity.class, MyDiscussActivity.class, MembersInformationActivity.class, PersonalActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(a, tiles[i]);
            opened(a, (Class) screens[i]);
        }
        tap(a, R.id.linear_members_vip);
        // The VIP entry opens the upgrade screen with sid "8".
        assertEquals("8", opened(a, VasTmcpsjActivity.class).getStringExtra("sid"));
        tap(a, R.id.linear_members_shopping);
        Intent shop = opened(a, Goshop.class);
        // For a user without a shop, the shopping entry opens Goshop with type "2" and pay_state
        // "0".
        assertEquals("2", shop.getStringExtra("type"));
        assertEquals("0", shop.getStringExtra("pay_state"));
    }

    @Test
    public void shopOwnerEntersShop() {
        // This record has vip, authentication and pay_state set to "1" and mid 12, describing a
        // verified VIP user who already has a shop.
        server.answer("app/usercenter/home/index", "{\"status\":200,\"info\":\"\",\"data\":{\"username\":\"张三\","
                + "\"credit\":\"5\",\"vip\":\"1\",\"utype\":\"2\",\"is_fill\":\"1\",\"pay_state\":\"1\","
                + "\"authentication\":\"1\",\"mid\":\"12\",\"icon\":\"upload/a.png\"}}");
        MembersHome a = hub();
        assertEquals("Vip", text(a, R.id.text_vip));
        assertEquals("认证成功", text(a, R.id.text_membes_renzheng));
        tap(a, R.id.linear_memberhome_renzheng);
        // For a verified user, tapping the certification entry starts nothing.
        assertEquals(null, nextStarted(a));
        tap(a, R.id.linear_members_shopping);
        // With a shop, the shopping entry opens that shop by mid 12 instead of Goshop.
        assertEquals("12", opened(a, MerchantDetailsActivity.class).getStringExtra("mid"));
    }

    @Test
    public void qrCodeShowsTheUser() {
        MembersHome a = hub();
        tap(a, R.id.image_shopcenter_erweima);
        // The QR dialog appears asynchronously, so the test waits for it before reading its views.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the name as 用户7 and the fixture's company, and its QR image has a
        // drawable set.
        assertEquals("用户7", text(d, R.id.tv_qrcode_name));
        assertEquals("石材贸易公司", text(d, R.id.tv_addrss));
        assertNotNull(((ImageView) d.findViewById(R.id.qrImageView)).getDrawable());
    }

    @Test
    public void avatarIsUploaded() {
        MembersHome a = hub();
        tap(a, R.id.image_members_head);
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked image comes back as a Bitmap in the "data" extra, 40 by 30 pixels here.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, data);
        // The bitmap is uploaded as the multipart part named head.
        assertTrue(waitForRequest("app/usercenter/home/modifyHead").files.containsKey("head"));
        DataSharedPreference prefs = new DataSharedPreference(RuntimeEnvironment.getApplication());
        // The new icon path from the upload answer is stored in preferences, and the success toast
        // follows.
        waitFor(() -> "upload/u2.png".equals(prefs.getUserIcon()));
        assertEquals("头像修改成功", toast());
    }

    @Test
    public void logoutClearsPassword() {
        DataSharedPreference prefs = new DataSharedPreference(RuntimeEnvironment.getApplication());
        // A password is stored first so that its clearing can be observed.
        prefs.setPassword("secret1");
        MembersHome a = hub();
        // Row 6 is logout: it posts the uid to app/user/logout, blanks the stored password and
        // opens the login screen.
        tapRow((ListView) a.findViewById(R.id.list_members_home), 6);
        assertEquals("7", waitForRequest("app/user/logout").fields.get("uid"));
        waitFor(() -> "".equals(prefs.getPassword()));
        opened(a, ReadyLoginActivity.class);
    }

    @Test
    public void memberInfoLoadsAndSaves() {
        MembersInformationActivity a = start(MembersInformationActivity.class, null);
        waitFor(() -> text(a, R.id.activity_members_information_username).equals("zhangsan"));
        assertEquals("张三", text(a, R.id.activity_members_information_name));
        assertEquals("销售部", text(a, R.id.edit_members_workdepartment));
        type(a, R.id.edit_members_post, "总监");
        // radiobutton2 selects 女, which is sent as gender.
        tap(a, R.id.activity_members_information_radiobutton2);
        // The form is sent with modify set to "modify", the typed duty, the chosen gender and the
        // mobile number loaded from the server.
        Map<String, String> f = sent("app/usercenter/home/modifyBasicInfo", () -> tap(a, R.id.app_add_click));
        assertEquals("modify", f.get("modify"));
        assertEquals("总监", f.get("duty"));
        assertEquals("女", f.get("gender"));
        assertEquals("13800138000", f.get("mobile"));
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
    }

    @Test
    public void memberInfoAsksForMissingFields() {
        MembersInformationActivity a = start(MembersInformationActivity.class, null);
        waitFor(() -> text(a, R.id.activity_members_information_username).equals("zhangsan"));
        // Emptying the email field makes the save stop locally with a toast.
        type(a, R.id.edit_contactemile, "");
        // The reset clears the requests made while loading, so the null check below covers only
        // the tap.
        server.reset();
        tap(a, R.id.app_add_click);
        assertEquals("请填写邮箱", toast());
        // idle runs pending work, so any send would have been recorded by now.
        idle();
        assertEquals(null, server.last("app/usercenter/home/modifyBasicInfo"));
    }

    @Test
    public void realNameCheckSendsFormAndPictures() {
        PersonalActivity a = start(PersonalActivity.class, null);
        waitFor(() -> text(a, R.id.person_attestation_name).equals("张三"));
        type(a, R.id.edit_person_work, "总经理");
        tap(a, R.id.radio_person_nv);
        // The front-side picture button opens a chooser; the bitmap returned from it is sent as
        // the s_ptop part.
        tap(a, R.id.btn_memberperson_zhengmian);
        Intent chooser = nextStarted(a);
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, data);
        server.reset();
        tap(a, R.id.btn_person_commit);
        waitForRequest("app/user/personreg");
        Map<String, String> f = server.last("app/user/personreg").fields;
        assertEquals("总经理", f.get("s_duty"));
        assertEquals("女", f.get("s_sex"));
        // The ID number comes from the loaded record, not from typing.
        assertEquals("350200199001011234", f.get("s_pid"));
        assertTrue(server.last("app/user/personreg").files.containsKey("s_ptop"));
        waitFor(a::isFinishing);
    }

    @Test
    public void realNameRecordWithoutSexShowsTheForm() {
        // This record has no s_sex and empty picture paths, yet the form is still filled.
        server.answer("app/usercenter/home/getPersonalInfo", "{\"status\":200,\"info\":\"\",\"data\":{\"s_name\":\"张三\","
                + "\"s_ptop\":\"\",\"s_pbot\":\"\",\"s_img\":\"\"}}");
        PersonalActivity a = start(PersonalActivity.class, null);
        waitFor(() -> text(a, R.id.person_attestation_name).equals("张三"));
        // With no sex in the record, radio_person_nv is the checked option.
        assertTrue(((RadioButton) a.findViewById(R.id.radio_person_nv)).isChecked());
    }

    @Test
    public void realNameCheckRefusedShowsReason() {
        // A 505 answer shows its info as a toast and keeps the screen open.
        server.answer("app/user/personreg", "{\"status\":505,\"info\":\"身份证号已被使用\",\"data\":{}}");
        PersonalActivity a = start(PersonalActivity.class, null);
        waitFor(() -> text(a, R.id.person_attestation_name).equals("张三"));
        tap(a, R.id.btn_person_commit);
        waitFor(() -> "身份证号已被使用".equals(toast()));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void serviceContactsAndDial() {
        LinkmanActivity a = start(LinkmanActivity.class, null);
        waitFor(() -> text(a, R.id.text_linkman_phone).equals("4008001234"));
        assertEquals("800012345", text(a, R.id.text_linkman_qq));
        assertEquals("service@example.com", text(a, R.id.text_linkman_emaile));
        // Tapping the phone number opens the dialer with a tel: URI rather than placing a call.
        tap(a, R.id.text_linkman_phone);
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void passwordChange() {
        RevisePwdActivity a = start(RevisePwdActivity.class, null);
        type(a, R.id.edit_reset_oldpwd, "oldpass");
        type(a, R.id.edit_reset_newpwd, "newpass1");
        type(a, R.id.edit_reset_renewpwd, "newpass1");
        Map<String, String> f = sent("app/user/editpwd", () -> tap(a, R.id.app_add_click));
        // The old password is sent as its StringUtil.getMd5Value hash, while the new password and
        // its repeat are sent as typed.
        assertEquals(StringUtil.getMd5Value("oldpass"), f.get("oldPwd"));
        assertEquals("newpass1", f.get("newPwd"));
        assertEquals("newpass1", f.get("rePwd"));
        waitFor(a::isFinishing);
    }

    @Test
    public void passwordRulesAndRefusal() {
        RevisePwdActivity a = start(RevisePwdActivity.class, null);
        // The checks run in order: all three fields filled, then a length of at least 6, then the
        // server's answer.
        tap(a, R.id.app_add_click);
        assertEquals("请填写完整数据", toast());
        type(a, R.id.edit_reset_oldpwd, "oldpass");
        type(a, R.id.edit_reset_newpwd, "123");
        type(a, R.id.edit_reset_renewpwd, "123");
        tap(a, R.id.app_add_click);
        assertEquals("字数不能小于6位数", toast());
        // The refusal is set up before the valid submit, so its 505 info comes back as the toast.
        server.answer("app/user/editpwd", "{\"status\":505,\"info\":\"原密码错误\",\"data\":{}}");
        type(a, R.id.edit_reset_newpwd, "newpass1");
        type(a, R.id.edit_reset_renewpwd, "newpass1");
        tap(a, R.id.app_add_click);
        waitFor(() -> "原密码错误".equals(toast()));
        assertTrue(!a.isFinishing());
        // The forgot-password link opens ForgetPassActivity.
        tap(a, R.id.tv_forgetpass);
        opened(a, ForgetPassActivity.class);
    }

    @Test
    public void unreachableScreensOpen() {
        // These screens have no entry from the hub, so they are started directly.
        MyorderDetailsActivity d = start(MyorderDetailsActivity.class, null);
        assertTrue(screenText(d).contains("订单详情"));
        InputNewPhone p = start(InputNewPhone.class, null);
        // InputNewPhone's confirm leads to InputCodeActivity, whose own confirm opens the member
        // info screen and finishes itself.
        tap(p, R.id.app_add_click);
        opened(p, InputCodeActivity.class);
        InputCodeActivity c = start(InputCodeActivity.class, null);
        tap(c, R.id.app_add_click);
        opened(c, MembersInformationActivity.class);
        assertTrue(c.isFinishing());
    }
}
