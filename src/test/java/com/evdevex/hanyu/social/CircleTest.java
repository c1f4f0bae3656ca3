/*
 * Drives the friend profile, own-posts, post-detail and reply-notification screens under
 * Robolectric while logged in as user 7, against canned server replies. Each test starts a screen,
 * waits for its first request and for its list or text to fill, then taps views and checks either
 * the intent that opened or the fields of the request that was sent. A reply swapped in with
 * server.answer applies to screens started after it. The post-detail test calls server.reset after
 * its failure case so that the later reply succeeds again.
 */
package com.evdevex.hanyu.social;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.PublishtoCircle;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_07.FenXiangActivity;
import com.evdevex.hanyu.activity.act_07.FriendInfoActivity;
import com.evdevex.hanyu.activity.act_07.MessageListActivity;
import com.evdevex.hanyu.activity.act_07.SelectMsgListPopupWindow;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.activity.act_07.TopicDetialAc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (a friend's details and posts), 8 (my shares), 9 (a post) and 10 (reply notifications). */
public class CircleTest extends SocialTest {

    @Test
    public void friendDetailsShowForAFriendAndAreMaskedForOthers() {
        login(7);
        FriendInfoActivity a = start(FriendInfoActivity.class, new Intent().putExtra("id", "12"));
        // The first request goes out on start with page 1. Its touid comes from the id extra, not
        // from the logged-in user.
        Map<String, String> f = waitForRequest("app/circle/myMoments").fields;
        assertEquals("12", f.get("touid"));
        assertEquals("1", f.get("page"));
        ListView lv = a.findViewById(R.id.listView);
        // The post text is read from row 1, and tapping row 1 opens post 101, so the first post
        // sits at index 1.
        rows(lv, 3);
        waitFor(() -> screenText(a).contains("王明"));
        assertEquals("新到一批大理石", text(lv.getAdapter().getView(1, null, lv), R.id.tv_content));
        // Calling onFooterLoad with null triggers the next-page load, and that request must ask
        // for page 2.
        assertEquals("2", sent("app/circle/myMoments", () -> a.onFooterLoad(null)).get("page"));

        tapRow(lv, 1);
        assertEquals("101", opened(a, TopicDetialAc.class).getStringExtra("id"));
        click(a, R.id.ll_go_shop);
        assertEquals("5", opened(a, MerchantDetailsActivity.class).getStringExtra("mid"));
        ArrayList<View> send = new ArrayList<>();
        // The send-message control is found by its visible text rather than by id, and the first
        // match is clicked. The chat intent must carry the viewed friend's id as friendId.
        a.getWindow().getDecorView().findViewsWithText(send, "发消息", View.FIND_VIEWS_WITH_TEXT);
        send.get(0).performClick();
        assertEquals("12", opened(a, TalkActivity.class).getStringExtra("friendId"));

        // In this reply isatte is 0, and the reply still contains a real name and a mobile number.
        // The checks below require uname to show while both of those stay off screen.
        server.answer("app/circle/myMoments", "{\"status\":200,\"info\":\"\",\"data\":{\"uname\":\"陈石匠\",\"isatte\":\"0\","
                + "\"vip\":\"0\",\"credit\":\"3\",\"urealname\":\"陈真\",\"mobile\":\"13800000061\",\"list\":[]}}");
        FriendInfoActivity other = start(FriendInfoActivity.class, new Intent().putExtra("id", "61"));
        waitFor(() -> screenText(other).contains("陈石匠"));
        assertFalse(screenText(other).contains("陈真"));
        assertFalse(screenText(other).contains("13800000061"));
    }

    @Test
    public void mySharesListPostsAndOpenPublishAndMessages() {
        login(7);
        FenXiangActivity a = start(FenXiangActivity.class, null);
        // The own-shares screen gets no extras but still sends touid, and it equals the logged-in
        // id.
        assertEquals("7", waitForRequest("app/circle/myMoments").fields.get("touid"));
        LinearLayout posts = a.findViewById(R.id.ll_fen_info_list);
        // Posts are added as children of a LinearLayout rather than a ListView, so the wait is on
        // the child count.
        waitFor(() -> posts.getChildCount() == 2);
        assertEquals("王小明", text(a, R.id.tv_cell_name));
        assertTrue(screenText(a).contains("共2张"));
        GridView album = posts.getChildAt(0).findViewById(R.id.grid_share_album);
        // The second album cell must open the image viewer at position 1. The default of 0 in
        // getIntExtra would fail the check if the extra were missing.
        album.getAdapter().getView(1, null, album).performClick();
        assertEquals(1, opened(a, ImageActivity.class).getIntExtra("position", 0));
        posts.getChildAt(0).performClick();
        assertEquals("101", opened(a, TopicDetialAc.class).getStringExtra("id"));
        click(a, R.id.goPublishtoCircle);
        opened(a, PublishtoCircle.class);

        // The menu button starts SelectMsgListPopupWindow as an activity. The captured intent is
        // restarted so the popup's own buttons can be clicked.
        click(a, R.id.app_add_click);
        Intent menu = opened(a, SelectMsgListPopupWindow.class);
        SelectMsgListPopupWindow pop = start(SelectMsgListPopupWindow.class, menu);
        click(pop, R.id.msg_list);
        opened(pop, MessageListActivity.class);
        // Picking the message list must also finish the popup.
        assertTrue(pop.isFinishing());
    }

    @Test
    public void postDetailCommentsRepliesAndDeletes() {
        login(7);
        TopicDetialAc a = start(TopicDetialAc.class, new Intent().putExtra("id", "101"));
        assertEquals("101", waitForRequest("app/opportunity/home/talkDetail").fields.get("ctid"));
        LinearLayout comments = a.findViewById(R.id.ll_top_detail_list);
        waitFor(() -> comments.getChildCount() == 2);
        assertEquals("新到一批大理石", text(a, R.id.tv_top_detail_content));
        // The delete control must be visible for this post, because the last step of the test uses
        // it.
        assertTrue(shown(a, R.id.tv_top_detial_del));

        // Tapping the info area opens the reply dialog that reply() fills in and sends.
        click(a, R.id.tv_top_detail_info);
        Map<String, String> f = sent("app/circle/talk_advance", () -> reply("价格好商量"));
        assertEquals("101", f.get("id"));
        assertEquals("价格好商量", f.get("content"));
        // After a successful comment the detail is requested again, which reloads the comment
        // list.
        waitForRequest("app/opportunity/home/talkDetail");

        server.answer("app/circle/talk_advance", "{\"status\":505,\"info\":\"评论失败\",\"data\":{}}");
        // The toast count is recorded first so the check below proves that exactly one toast
        // appeared for the failure.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.tv_top_detail_info);
        reply("再便宜点");
        waitFor(() -> "评论失败".equals(toast()));
        // idle runs pending work, so a duplicate toast would be counted before the assertion.
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        server.reset();

        // Replying from a comment row prefixes the typed text with 回复:, then the commenter's name
        // and a colon.
        comments.getChildAt(0).findViewById(R.id.ll_top_detail).performClick();
        f = sent("app/circle/talk_advance", () -> reply("一千二"));
        assertEquals("回复:王小明:一千二", f.get("content"));

        comments.getChildAt(1).findViewById(R.id.iv_top_detial_conte_head).performClick();
        assertEquals("13", opened(a, FriendInfoActivity.class).getStringExtra("id"));

        click(a, R.id.tv_top_detial_del);
        // Confirming the delete sends the post id as tid. The screen then finishes with result
        // code 102 for its caller.
        assertEquals("101", sent("app/opportunity/home/talk_del", () -> confirm()).get("tid"));
        waitFor(a::isFinishing);
        assertEquals(102, shadowOf(a).getResultCode());
    }

    /** Types into the reply dialog and sends. */
    private static void reply(String text) {
        // Acts on whichever dialog was shown last, so callers must open the reply dialog just
        // before calling this.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.replay_dialog_edit)).setText(text);
        d.findViewById(R.id.replay_dialog_send).performClick();
    }

    @Test
    public void replyNotificationsOpenDeleteOneAndClearAll() {
        login(7);
        MessageListActivity a = start(MessageListActivity.class, null);
        assertEquals("1", waitForRequest("app/opportunity/home/mineMessage").fields.get("page"));
        ListView lv = a.findViewById(R.id.listView);
        rows(lv, 2);
        waitFor(() -> screenText(a).contains("多少钱一方？"));
        tapRow(lv, 1);
        assertEquals("102", opened(a, TopicDetialAc.class).getStringExtra("id"));

        // A long press on row 0 followed by confirm deletes reply 51 and leaves one row.
        longPress(lv, 0);
        assertEquals("51", sent("app/opportunity/home/delTalkReply", () -> confirm()).get("cid"));
        rows(lv, 1);

        // The top-right button clears every reply after confirmation, which empties the list.
        click(a, R.id.app_add_click);
        sent("app/opportunity/home/clearTalkReply", () -> confirm());
        rows(lv, 0);
    }
}
