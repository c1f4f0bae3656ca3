/*
 * Gives the act_01 screen tests ways to drive the pieces those screens use: alert dialogs, the
 * address picker, pull-to-refresh lists, popup menus and the picture chooser. Each helper acts on
 * the latest dialog, popup or started activity that Robolectric recorded. Each one runs the main
 * looper where an answer from the server has to arrive before the next check.
 */
package com.evdevex.hanyu.act01;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.HanyuTestBase;
import com.evdevex.hanyu.server.ShopServer;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the business-opportunity (act_01) tests. */
abstract class Act01Test extends HanyuTestBase {

    /** The text of the latest alert dialog. */
    static String dialogText() {
        // Returns null when no alert dialog has been shown in this test.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    void answerDialog(int which) {
        // The dialog must have a button for which, such as YES or NO. The idle after the click
        // lets the request it sends, and its answer, finish.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        idle();
    }

    /**
     * Like sent in the base class, but returns the whole request instead of only its fields.
     */
    ShopServer.Req sentReq(String path, Runnable action) {
        server.reset();
        action.run();
        return waitForRequest(path);
    }

    /** Picks the first district of the first city of the first province in the address dialog. */
    static String pickAddress() {
        // The dialog's content view holds one view whose first three children are the lists for
        // province, city and district, from left to right.
        ViewGroup columns = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder picked = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            ListView lv = (ListView) columns.getChildAt(i);
            // Each column is read only after the column before it was clicked, so the city belongs
            // to the chosen province. The result is the three first items joined by commas, such
            // as "A,B,C".
            picked.append(i == 0 ? "" : ",").append(lv.getAdapter().getItem(0));
            lv.performItemClick(null, 0, 0);
        }
        return picked.toString();
    }

    /** Waits until the list (header rows included) holds count rows. */
    void rows(ListView lv, int count) {
        // The list may be attached before its data arrives. Waiting for the adapter and its exact
        // count covers both.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
    }

    /** A row as the list binds it, for taps on its own views. */
    static View row(ListView lv, int position) {
        // Passing null as the convertView makes the adapter build a new row, so its buttons can be
        // clicked without the list being laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    static void tapRow(ListView lv, int position) {
        // The row position is also passed as the id.
        lv.performItemClick(row(lv, position), position, position);
    }

    /** Drags the pull view down at the list's top (refresh) or up at its end (load more). */
    void pull(AbPullToRefreshView v, boolean down) {
        // The pull view's first child has to be the ListView, otherwise the cast fails.
        ListView lv = (ListView) v.getChildAt(0);
        // Moves to the top for a refresh, or to the last row for loading more, so the pull view
        // accepts the drag. The idle that follows applies the new position.
        lv.setSelection(down ? 0 : lv.getCount() - 1);
        idle();
        // Presses at y 300 and lets go at y 600, a 300 px drag down, or at y 0, a 300 px drag up.
        // x stays 0.
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, down ? 600 : 0, 0));
    }

    /** The list of the latest popup window (Popuntilsehelp). */
    static ListView popupList() {
        // The popup's content view has to be the ListView itself.
        return (ListView) latestPopup().getContentView();
    }

    static PopupWindow latestPopup() {
        // Returns null when no popup window has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Answers the picture chooser the screen opened last with a camera picture. */
    void pickPhoto(Activity a) {
        // The chooser must be the next activity the screen started. Any activity started before it
        // has to be taken off the queue first.
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // No data Uri and a "data" extra is the camera form that BitmapUtil.getpicture reads. At
        // 40 x 30 the picture is not scaled down.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, data);
    }

    /**
     * The positive and negative dialog buttons, for use with answerDialog.
     */
    static final int YES = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;
}
