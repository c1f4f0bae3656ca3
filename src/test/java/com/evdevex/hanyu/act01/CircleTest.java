/*
 * Exercises the friend-circle feed and the publish screen. With no extra, FriendCircle reads the
 * user's own moments; with an oppid, it reads the business channel from friendsPublish. Likes and
 * replies are checked twice: once in the fields of the request sent, and once in the row as
 * redrawn after the response. Publishing is checked for its empty-text guard, the uploaded album
 * file and the result code returned to the caller.
 */
package com.evdevex.hanyu.act01;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.FriendCircle;
import com.evdevex.hanyu.activity.act_01.PublishtoCircle;
import com.evdevex.hanyu.activity.act_07.SelectMsgListPopupWindow;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 the friend circle (read, like, reply), J10 publishing to the circle. */
public class CircleTest extends Act01Test {

    /** Each post shows once; the first page is asked for once. */
    @Test
    public void ownCircleShowsEachPostOnce() {
        login(12);
        FriendCircle a = start(FriendCircle.class, null);
        ListView lv = a.findViewById(R.id.lv_space_news);
        // idle after the rows appear lets any late reload run. A duplicated load or duplicated
        // rows would then show as more than three items or more than one moments request.
        rows(lv, 3);
        idle();
        assertEquals(3, lv.getAdapter().getCount());
        long loads = server.requests().stream().filter(r -> r.path.equals("app/circle/moments")).count();
        assertEquals(1, loads);
        assertEquals("王明", text(row(lv, 0), R.id.tv_my_name));
        // The header's new-message count arrives after the list does, so it is polled. The
        // getCount guard avoids reading a row while the adapter is still empty.
        waitFor(() -> lv.getAdapter().getCount() > 0 && "3新消息".equals(text(row(lv, 0), R.id.text_head_nuumb)));
        assertEquals("新到一批黑金沙", text(row(lv, 1), R.id.text_friends_content));
        assertEquals("1", text(row(lv, 1), R.id.text_friends_zannumb));
    }

    @Test
    public void likingAndReplyingToAPost() {
        login(12);
        FriendCircle a = start(FriendCircle.class, null);
        ListView lv = a.findViewById(R.id.lv_space_news);
        rows(lv, 3);
        // Liking the second row sends its post id 601 with types forum, and its like count goes
        // from 1 to 2.
        Map<String, String> f = sent("app/circle/talk_praise", () -> row(lv, 1).findViewById(R.id.ll_friend_cicle_prase).performClick());
        assertEquals("601", f.get("id"));
        assertEquals("forum", f.get("types"));
        waitFor(() -> lv.getAdapter().getCount() > 1 && "2".equals(text(row(lv, 1), R.id.text_friends_zannumb)));

        LinearLayout comments = row(lv, 1).findViewById(R.id.lv_comment);
        // Tapping an existing comment opens the reply dialog, addressed to that comment's author,
        // who is sent as ruid 22.
        comments.getChildAt(0).performClick();
        // idle lets the dialog show before it is fetched as the latest dialog.
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.replay_dialog_edit)).setText("300一平");
        f = sent("app/circle/talk_advance", () -> d.findViewById(R.id.replay_dialog_send).performClick());
        assertEquals("601", f.get("id"));
        assertEquals("22", f.get("ruid"));
        assertEquals("300一平", f.get("content"));
        // After the reply is sent, the row holds a second comment view and a comment count of 2,
        // and the dialog is dismissed.
        waitFor(() -> lv.getAdapter().getCount() > 1 && ((LinearLayout) row(lv, 1).findViewById(R.id.lv_comment)).getChildCount() == 2);
        assertEquals("2", text(row(lv, 1), R.id.text_friends_discussnumb));
        assertFalse(d.isShowing());
    }

    @Test
    public void businessCircleReadsItsChannel() {
        login(12);
        FriendCircle a = start(FriendCircle.class, new Intent().putExtra("oppid", "501"));
        ListView lv = a.findViewById(R.id.lv_space_news);
        rows(lv, 3);
        assertEquals("501", server.last("app/opportunity/home/friendsPublish").fields.get("oppid"));
        assertEquals("出售大理石荒料", text(row(lv, 1), R.id.text_friends_content));
        assertEquals("商机圈", text(row(lv, 0), R.id.tv_my_name));
        // On the business channel, a short click on the add button opens SelectMsgListPopupWindow.
        click(a, R.id.app_add_click);
        opened(a, SelectMsgListPopupWindow.class);
    }

    @Test
    public void publishingToTheCircleNeedsTextAndSendsThePhoto() throws Exception {
        login(12);
        FriendCircle circle = start(FriendCircle.class, null);
        // On the own circle, a long click on the add button is handled and returns true. It opens
        // PublishtoCircle with inText 1.
        assertTrue(circle.findViewById(R.id.app_add_click).performLongClick());
        Intent t = opened(circle, PublishtoCircle.class);
        assertEquals(1, t.getIntExtra("inText", 0));

        // A real 20x20 PNG is written to the cache directory so the publish screen has a file to
        // upload as album.
        File photo = new File(circle.getCacheDir(), "circle.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishtoCircle a = start(PublishtoCircle.class, new Intent().putExtra("path", photo.getPath()));
        // Submitting with no text is refused with a toast.
        click(a, R.id.app_add_click);
        assertEquals("发送内容不能为空", toast());
        type(a, R.id.et_publish_info, "今天到货");
        ShopServer.Req r = sentReq("app/circle/talk_update", () -> click(a, R.id.app_add_click));
        assertEquals("今天到货", r.fields.get("content"));
        assertTrue(r.files.containsKey("album"));
        waitFor(a::isFinishing);
        // After a successful post, the screen finishes with result code 101 for its caller.
        assertEquals(101, shadowOf(a).getResultCode());
    }
}
