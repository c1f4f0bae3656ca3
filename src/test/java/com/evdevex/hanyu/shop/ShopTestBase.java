/*
 * Holds the shared user actions for the shop tests. Each helper performs one action on a view, a
 * list row or a dialog button, then calls idle() so queued main-thread work has run before the
 * test reads the screen or the server's requests. Every test starts from the same login. The
 * request helpers filter server.requests() by path, which lets a test wait for a new call after an
 * action that repeats an endpoint.
 */
package com.evdevex.hanyu.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.evdevex.hanyu.HanyuTestBase;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** 商城测试的共用操作：点控件、点列表行、点对话框按钮、读提示 */
public abstract class ShopTestBase extends HanyuTestBase {

    @Before
    public void logIn() {
        // Every shop test runs logged in as user 7.
        login(7);
    }

    protected void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // v is null when id is not in the activity's current layout, and the click then throws
        // NullPointerException.
        v.performClick();
        idle();
    }

    /** 让主线程走过一帧（布局、焦点在下一帧才生效） */
    protected void frame() {
        // Advances the paused main looper by 50 ms, running whatever was posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** 点列表的第 pos 行（先让适配器出一行视图，和用户看到的一样） */
    protected void tapRow(AdapterView<?> list, int pos) {
        // The row view is made first so performItemClick passes a real view, as a listener that
        // reads from its row would expect.
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, list.getAdapter().getItemId(pos));
        idle();
    }

    protected void tapDialog(int which) {
        // Acts on the most recently shown alert dialog. which is a DialogInterface.BUTTON_*
        // constant.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        idle();
    }

    protected String dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 等某个接口被请求，再让回调落到主线程 */
    protected void await(String path) {
        waitForRequest(path);
        idle();
    }

    protected int count(String path) {
        // Counts every request recorded for path, so callers compare it against a count taken
        // before their action.
        return (int) server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** 点击等动作之后，等 path 多来一次请求 */
    protected void awaitMore(String path, int before) {
        // Example: if count(path) is 2 before a tap, the caller passes before as 2 and this waits
        // until a third request for path appears.
        waitFor(() -> count(path) > before);
        idle();
    }

    /** 被测页面用 startActivityForResult 打开 started，再收到 code 和 data */
    protected void result(Activity a, Intent started, int code, Intent data) {
        // Delivers code and data as if started had been launched for a result, which runs the
        // page's onActivityResult.
        shadowOf(a).receiveResult(started, code, data);
        idle();
    }
}
