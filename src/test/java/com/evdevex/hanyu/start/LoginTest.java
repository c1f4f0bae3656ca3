/*
 * Robolectric tests walk the entry flow against the local ShopServer: the first-run guide leading
 * to login, the login request and what it saves in DataSharedPreference, the version check that
 * opens the download at once or asks first, and a status 502 reply that sends the user back to
 * login. Each test starts an activity, waits for the request it expects, then checks the request
 * fields, the next started intent, toasts and stored values. server.answer is called before start,
 * so the activity's first request already gets that reply.
 */
package com.evdevex.hanyu.start;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.evdevex.hanyu.HanyuTestBase;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.MianActivity;
import com.evdevex.hanyu.activity.act_index.BusinesscopeActivity;
import com.evdevex.hanyu.activity.act_index.GuidActivity;
import com.evdevex.hanyu.activity.act_index.ReadyLoginActivity;
import com.evdevex.hanyu.server.ShopServer;
import com.evdevex.hanyu.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 12: first-run guide, login with the version check, session expiry. */
public class LoginTest extends HanyuTestBase {

    /**
     * Version reply template whose %s fills active: the tests pass 1 for an update that opens the
     * download at once and 0 for one that shows a dialog first. Its version 2.0 is above the 1.0
     * the app sends.
     */
    private static final String NEWER = "{\"status\":200,\"info\":\"\",\"data\":{\"version\":2.0,\"active\":\"%s\","
            + "\"desc\":\"修复问题\",\"url\":\"upload/hanyu2.apk\",\"type\":\"android\"}}";

    @Test
    public void guidePagesThenGoesToLogin() {
        GuidActivity a = start(GuidActivity.class, null);
        waitForRequest("app/user/getAdvert");
        ViewPager pager = a.findViewById(R.id.viewpager_guid);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());

        a.findViewById(R.id.text_go_main).performClick();
        assertEquals(ReadyLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The default of true means this passes only if the guide really wrote false for
        // isFirstIn.
        assertFalse(a.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
    }

    @Test
    public void loginSendsMd5AndStoresTheUser() {
        ReadyLoginActivity a = start(ReadyLoginActivity.class, null);
        ((EditText) a.findViewById(R.id.edit_login_username)).setText("13800000008");
        ((EditText) a.findViewById(R.id.edit_login_pwd)).setText("secret1");
        a.findViewById(R.id.login).performClick();

        ShopServer.Req r = waitForRequest("app/user/login");
        assertEquals("13800000008", r.fields.get("username"));
        // The password goes out as a 32-hex-digit digest rather than as typed, while the plain
        // text is what gets stored locally below.
        assertEquals("e52d98c459819a11775936d8dfbb7929", r.fields.get("pwd"));
        // No answer is set for app/user/login, so the id 8 and the token checked below come from
        // the server's default reply.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MianActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        DataSharedPreference p = new DataSharedPreference(a);
        assertEquals(8, p.getUserId());
        assertEquals("8a1b2c3d4e5f", p.gettoken());
        assertEquals("13800000008", p.getMobile());
        assertEquals("secret1", p.getPassword());
    }

    @Test
    public void forcedUpdateOpensTheDownload() {
        server.answer("app/version/index", String.format(NEWER, "1"));
        ReadyLoginActivity a = start(ReadyLoginActivity.class, null);
        ShopServer.Req r = waitForRequest("app/version/index");
        assertEquals("1.0", r.fields.get("version"));
        assertEquals("android", r.fields.get("type"));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("upload/hanyu2.apk", view.getDataString());
        assertEquals("检测到新版本并更新！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionalUpdateAsksFirst() {
        server.answer("app/version/index", String.format(NEWER, "0"));
        ReadyLoginActivity a = start(ReadyLoginActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("修复问题"));
        // Nothing is started until the user agrees in the dialog.
        assertNull(shadowOf(a).peekNextStartedActivity());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle lets the work queued by the button click finish before the started intent is read.
        idle();
        assertEquals("upload/hanyu2.apk", nextStarted(a).getDataString());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        login(3);
        // Status 502 on bscope makes the screen finish, toast the reply's info text and start
        // ReadyLoginActivity.
        server.answer("app/user/bscope", "{\"status\":502,\"info\":\"登录已过期\",\"data\":{}}");
        BusinesscopeActivity a = start(BusinesscopeActivity.class, null);
        waitForRequest("app/user/bscope");
        waitFor(a::isFinishing);
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(ReadyLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
