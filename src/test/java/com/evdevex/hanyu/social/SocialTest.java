package com.evdevex.hanyu.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.HanyuTestBase;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Small helpers shared by the social area's tests. */
abstract class SocialTest extends HanyuTestBase {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clears the stand-in's request list, runs the action, and waits for its request to path. */
    Map<String, String> sent(String path, Runnable action) {
        server.reset();
        action.run();
        return waitForRequest(path).fields;
    }

    /** Asserts the screen the activity started next and returns its Intent. */
    Intent opened(Activity a, Class<? extends Activity> screen) {
        Intent i = nextStarted(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits until the list (header rows included) holds count rows. */
    void rows(ListView lv, int count) {
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
    }

    static void longPress(ListView lv, int position) {
        AdapterView.OnItemLongClickListener l = lv.getOnItemLongClickListener();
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
