/*
 * Covers sign-up and the screens around it: the register form's code request, validation and
 * success path, the switch to merchant registration, password reset, the business-scope picker and
 * an agent application from a goods page. The shared field a holds the RegisterActivity that the
 * private type and tapRegister helpers act on, so each register test assigns it first. Success
 * paths set ShopServer answers before acting. They then check the request fields and what the
 * screen does once the answer arrives.
 */
package com.evdevex.hanyu.start;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evdevex.hanyu.HanyuTestBase;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.MianActivity;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_index.AskForDLActivity;
import com.evdevex.hanyu.activity.act_index.BusinesscopeActivity;
import com.evdevex.hanyu.activity.act_index.ForgetPassActivity;
import com.evdevex.hanyu.activity.act_index.MerchantRegistFragment;
import com.evdevex.hanyu.activity.act_index.RegisterActivity;
import com.evdevex.hanyu.enity.Bscopeentity;
import com.evdevex.hanyu.server.ShopServer;
import com.evdevex.hanyu.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 7: register, merchant tab, forgotten password, business scope, agent application. */
public class RegisterTest extends HanyuTestBase {

    /**
     * Each register test assigns this field before calling type or tapRegister.
     */
    private RegisterActivity a;

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast after the tap. If the tap shows none, an earlier toast from the
     * same test comes back.
     */
    private String tapRegister() {
        a.findViewById(R.id.btn_registr_register).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fills everything except the code and the agreement tick. Both passwords are six characters,
     * just meeting the length rule checked below.
     */
    private void fillForm() {
        type(R.id.edit_register_name, "张三");
        type(R.id.edit_register_phone, "13800000001");
        type(R.id.edit_register_emaile, "zs@example.cn");
        type(R.id.edit_register_pwd, "abcdef");
        type(R.id.edit_register_repwd, "abcdef");
    }

    @Test
    public void personRegistersWithTheSentCode() {
        a = start(RegisterActivity.class, null);
        fillForm();
        a.findViewById(R.id.text_register_code).performClick();
        // The code request sends action reg and the typed mobile. Its answer fills the code field,
        // which the test waits on.
        ShopServer.Req c = waitForRequest("app/user/sendCode");
        assertEquals("reg", c.fields.get("action"));
        assertEquals("13800000001", c.fields.get("mobile"));
        EditText code = a.findViewById(R.id.edit_register_code);
        waitFor(() -> "123456".equals(code.getText().toString()));

        // The success answer carries token tk9 and id 9, and both must end up in the stored
        // preferences.
        server.answer("app/user/regist", "{\"status\":200,\"info\":\"注册成功\",\"data\":{\"token\":\"tk9\",\"id\":9}}");
        // Without the agreement tick, the register tap only shows a toast.
        a.findViewById(R.id.iv_regist_agreee_deal).performClick();
        tapRegister();
        ShopServer.Req r = waitForRequest("app/user/regist");
        assertEquals("POST", r.method);
        assertEquals("张三", r.fields.get("username"));
        assertEquals("123456", r.fields.get("code"));
        assertEquals("zs@example.cn", r.fields.get("email"));
        assertEquals("abcdef", r.fields.get("pwd"));
        assertEquals("abcdef", r.fields.get("repwd"));
        // The screen finishes after storing the login and starting the home hub.
        waitFor(a::isFinishing);
        DataSharedPreference p = new DataSharedPreference(a);
        assertEquals(9, p.getUserId());
        assertEquals("tk9", p.gettoken());
        assertEquals("张三", p.getUserName());
        assertEquals(MianActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void registerFormRejectsBadInput() {
        a = start(RegisterActivity.class, null);
        fillForm();
        // Each step corrects the previous fault and adds the next, so every toast comes from a
        // single check: the agreement, a seven-digit phone, an email without @, a three-character
        // password, then mismatched passwords.
        type(R.id.edit_register_code, "123456");
        assertEquals("请同意蓝帆服务协议", tapRegister());
        a.findViewById(R.id.iv_regist_agreee_deal).performClick();
        type(R.id.edit_register_phone, "1380000");
        assertEquals("手机号格式不对", tapRegister());
        type(R.id.edit_register_phone, "13800000001");
        type(R.id.edit_register_emaile, "zs.example.cn");
        assertEquals("邮箱格式不对", tapRegister());
        type(R.id.edit_register_emaile, "zs@example.cn");
        type(R.id.edit_register_pwd, "abc");
        type(R.id.edit_register_repwd, "abc");
        assertEquals("密码必须大于等于6位", tapRegister());
        // Only pwd goes back to abcdef while repwd stays abc, which gives the mismatch.
        type(R.id.edit_register_pwd, "abcdef");
        assertEquals("两次密码不一样", tapRegister());
        // idle lets any request already sent reach the server before the test checks that none
        // went to regist.
        idle();
        assertNull(server.last("app/user/regist"));
    }

    @Test
    public void merchantTabOpensBusinessScope() {
        a = start(RegisterActivity.class, null);
        a.findViewById(R.id.iv_regist_agreee_deal).performClick();
        // With the fields empty and the agreement ticked, the register tap shows the merchant
        // dialog.
        tapRegister();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要进行商家注册", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the main looper so that the fragment switch started by the dialog takes effect
        // before the container is checked.
        idle();
        assertTrue(a.getFragmentManager().findFragmentById(R.id.list_allfriend) instanceof MerchantRegistFragment);
        a.findViewById(R.id.ll_business_scope).performClick();
        assertEquals(BusinesscopeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        // The answer is set before the screen starts. Its info text becomes the toast once the
        // screen finishes.
        server.answer("app/user/findpwd", "{\"status\":200,\"info\":\"密码已重置\",\"data\":{}}");
        ForgetPassActivity f = start(ForgetPassActivity.class, null);
        ((EditText) f.findViewById(R.id.edit_forget_phone)).setText("13800000002");
        f.findViewById(R.id.text_forgetpwd_code).performClick();
        // Password reset uses the same sendCode endpoint, with action findpwd.
        assertEquals("findpwd", waitForRequest("app/user/sendCode").fields.get("action"));
        EditText code = f.findViewById(R.id.edit_forget_code);
        waitFor(() -> "123456".equals(code.getText().toString()));
        ((EditText) f.findViewById(R.id.edit_forget_pwd)).setText("newpass");
        ((EditText) f.findViewById(R.id.edit_forget_repwd)).setText("newpass");
        f.findViewById(R.id.btn_forgetpwd_commit).performClick();

        ShopServer.Req r = waitForRequest("app/user/findpwd");
        assertEquals("POST", r.method);
        assertEquals("13800000002", r.fields.get("mobile"));
        // The code is sent as mcode here, not as code as in registration.
        assertEquals("123456", r.fields.get("mcode"));
        assertEquals("newpass", r.fields.get("pwd"));
        assertEquals("newpass", r.fields.get("repwd"));
        waitFor(f::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPasswordResetStaysOpen() {
        server.answer("app/user/findpwd", "{\"status\":400,\"info\":\"验证码错误\",\"data\":{}}");
        ForgetPassActivity f = start(ForgetPassActivity.class, null);
        // An empty form still reaches findpwd. A status 400 answer shows its info as a toast, and
        // the screen stays open.
        f.findViewById(R.id.btn_forgetpwd_commit).performClick();
        waitForRequest("app/user/findpwd");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.isFinishing());
    }

    @Test
    public void tickedScopesReturnAsList() {
        login(4);
        BusinesscopeActivity b = start(BusinesscopeActivity.class, null);
        // The scope list is requested for the logged-in uid 4.
        assertEquals("4", waitForRequest("app/user/bscope").fields.get("uid"));
        ListView lv = b.findViewById(R.id.lv_business_scope);
        // The wait uses the laid-out child count because the checkboxes are clicked on the child
        // views themselves.
        waitFor(() -> lv.getChildCount() == 3);
        ((CheckBox) lv.getChildAt(0).findViewById(R.id.iv_selected)).performClick();
        ((CheckBox) lv.getChildAt(2).findViewById(R.id.iv_selected)).performClick();
        b.findViewById(R.id.app_add_click).performClick();

        // The picker ends with result code 4 and returns the ticked entries, in list order, as a
        // Serializable list extra.
        assertEquals(4, shadowOf(b).getResultCode());
        @SuppressWarnings("unchecked")
        List<Bscopeentity> list = (List<Bscopeentity>) shadowOf(b).getResultIntent().getSerializableExtra("list");
        assertEquals(2, list.size());
        assertEquals("石材批发", list.get(0).getName());
        assertEquals("石材运输", list.get(1).getName());
    }

    @Test
    public void agentApplicationSendsGoodsAndRemark() {
        login(5);
        CommodityDetailsActivity g = start(CommodityDetailsActivity.class, new Intent().putExtra("gid", "88")
                .putExtra("did", "7501").putExtra("type", "zsdl"));
        // With these extras, the sampling button reads 我要代理 once the goods answer has been
        // applied.
        waitFor(() -> text(g, R.id.tv_buss_detial_sampling).equals("我要代理") && screenText(g).contains("雅士白大板"));
        click(g, R.id.tv_buss_detial_sampling);
        // The application screen is started with the Intent the goods page sent, so the goods name
        // travels through that Intent.
        AskForDLActivity d = start(AskForDLActivity.class, opened(g, AskForDLActivity.class));
        assertEquals("雅士白大板", text(d, R.id.et_goodsname));
        ((EditText) d.findViewById(R.id.et_beizhu)).setText("想做华东代理");
        d.findViewById(R.id.app_add_click).performClick();
        // gid comes from the goods page's extra and uid from the login.
        ShopServer.Req r = waitForRequest("app/products/home/submitAgent");
        assertEquals("88", r.fields.get("gid"));
        assertEquals("想做华东代理", r.fields.get("remark"));
        assertEquals("5", r.fields.get("uid"));
        waitFor(d::isFinishing);
        assertEquals("申请代理成功", ShadowToast.getTextOfLatestToast());
    }
}
