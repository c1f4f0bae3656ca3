/*
 * Static helpers for the social tests drive widgets the way a user would. They read a view's
 * visibility, fire a list's item click or long press with a null view and the position as id, and
 * press a button on the latest AlertDialog Robolectric recorded. rows is the only instance helper,
 * because it needs the base class's waitFor.
 */
package com.evdevex.hanyu.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evdevex.hanyu.HanyuTestBase;

import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;

/** Small helpers shared by the social area's tests. */
abstract class SocialTest extends HanyuTestBase {

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the list (header rows included) holds count rows. */
    void rows(ListView lv, int count) {
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
    }

    static void longPress(ListView lv, int position) {
        AdapterView.OnItemLongClickListener l = lv.getOnItemLongClickListener();
        // Fails the test unless the listener consumes the long press; a list with no long-press
        // listener gives a NullPointerException here.
        assertEquals(true, l.onItemLongClick(lv, null, position, position));
    }

    static void tapRow(ListView lv, int position) {
        lv.performItemClick(null, position, position);
    }

    static void answerDialog(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
    }

    static void confirm() {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

}
