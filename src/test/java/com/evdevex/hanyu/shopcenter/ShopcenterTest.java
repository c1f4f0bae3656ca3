/*
 * Helpers shared by the shop-centre tests: a visibility check, waiting for list rows, simulated
 * pull gestures, and access to the newest dialog or popup, built on waitFor and idle from
 * HanyuTestBase.
 */
package com.evdevex.hanyu.shopcenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.evdevex.hanyu.HanyuTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the shop centre's tests. */
abstract class ShopcenterTest extends HanyuTestBase {
    /**
     * A generic success answer with status 200 and empty data.
     */
    static final String OK = "{\"status\":200,\"info\":\"操作成功\",\"data\":{}}";

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Waits until the list holds count rows and lays them out; returns row position's view. */
    View row(ListView lv, int count, int position) {
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        // A null convert view makes getView inflate a new row, so the result is not the view the
        // list shows.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Drags the pull view down from its top, as a user refreshing the list. */
    static void pullDown(View pull) {
        // From y 10 to y 300 at x 10, a 290-pixel downward drag.
        drag(pull, 10, 300);
    }

    /** Drags the pull view up at its bottom, as a user loading more. */
    static void pullUp(View pull) {
        // From y 300 to y 10, the same distance upward.
        drag(pull, 300, 10);
    }

    private static void drag(View pull, float from, float to) {
        long t = android.os.SystemClock.uptimeMillis();
        // Only a down and an up are sent, with no moves between, both stamped with one time.
        pull.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, from, 0));
        pull.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, to, 0));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for a shown alert (not the loading dialog) whose message is message, and returns it. */
    AlertDialog alert(String message) {
        // Matching the message skips other showing dialogs, such as a loading one.
        waitFor(() -> dialog() != null && dialog().isShowing() && message.equals(String.valueOf(shadowOf(dialog()).getMessage())));
        return dialog();
    }

    /** Taps a dialog button and lets its handler run. */
    void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // idle lets the button's handler and anything it posts run before returning.
        idle();
    }

    /** Taps the item of the newest dialog's single-choice list. */
    static void choose(int item) {
        ListView l = dialog().getListView();
        // When the list has not laid out that many children, null is passed as the view with the
        // position.
        l.performItemClick(l.getChildCount() > item ? l.getChildAt(item) : null, item, item);
    }

    /** Taps a row of the newest Popuntilsehelp popup. */
    static void pick(int row) {
        // Assumes the application's latest popup has a ListView as its content.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, row, row);
    }
}
