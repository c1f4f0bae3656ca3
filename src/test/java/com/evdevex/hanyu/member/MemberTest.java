/*
 * Shared base for the member-centre tests. A @Before step logs in as user 7, so every screen
 * starts with that uid. Static helpers tap views, answer the latest alert dialog, build list rows
 * and send pull gestures. The instance helpers wait on the main looper through HanyuTestBase,
 * either for a list's row count or for a matching request recorded by the server.
 */
package com.evdevex.hanyu.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.HanyuTestBase;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertNotNull;

/** 会员中心测试的共用操作：点控件、填字、点列表行、下拉上拉、读提示和请求 */
abstract class MemberTest extends HanyuTestBase {
    /**
     * Button code for answerDialog that presses the dialog's positive button.
     */
    static final int YES = DialogInterface.BUTTON_POSITIVE;

    @Before
    public void logIn() {
        login(7);
    }

    static void tap(View v) {
        v.performClick();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Only the most recent alert dialog is reached, so call this right after the tap that shows
     * the dialog.
     */
    static void answerDialog(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
    }

    /** A row as the list binds it, for taps on its own views. */
    static View row(AdapterView<?> list, int position) {
        // getView with a null convertView builds a new row bound by the adapter, so taps on its
        // child views reach the listeners the adapter sets.
        return list.getAdapter().getView(position, null, list);
    }

    static void tapRow(AdapterView<?> list, int position) {
        // The row position is also passed as the item id.
        list.performItemClick(row(list, position), position, position);
    }

    /** Waits until the list shows count rows. */
    void rows(AdapterView<?> list, int count) {
        // The adapter is often set only after the screen's load is answered, so it is checked for
        // null before its count is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /** Drags the pull view down (refresh) or up (load more). */
    static void pull(View v, boolean down) {
        AbPullToRefreshView p = (AbPullToRefreshView) v;
        // The press starts at y=300 and the release lands at y=600 to pull down or at y=0 to pull
        // up, a 300-pixel drag either way with no move events in between.
        p.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        p.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, down ? 600 : 0, 0));
    }

    /** The swipe-menu button with this title in a row of the list. */
    static View menuButton(ListView list, int position, String title) {
        View found = find(row(list, position), title);
        assertNotNull(title, found);
        return found;
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given text exactly, or null if none does.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits for a request to path whose field key is value, and returns its fields. */
    Map<String, String> requestWith(String path, String key, String value) {
        // Waits until some recorded request matches, then scans all requests and keeps the last
        // match, so when several match, the newest one's fields are returned.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(path) && value.equals(r.fields.get(key))));
        Map<String, String> f = null;
        for (ShopServer.Req r : server.requests()) {
            if (r.path.equals(path) && value.equals(r.fields.get(key))) {
                f = r.fields;
            }
        }
        return f;
    }

    int count(String path) {
        return (int) server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

}
