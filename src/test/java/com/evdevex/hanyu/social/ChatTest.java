/*
 * Exercises one-to-one chat from end to end: a plain WebSocket client plays the other user on
 * ChatServer, while TalkActivity uses the same socket server and ShopServer for history, notices
 * and uploads. The main test runs its steps in order. The peer connects, user 7 opens the chat,
 * history loads and the socket login completes. Then a text, incoming messages, a camera image and
 * a held voice message are each checked on both sides. The other two tests cover the chat settings
 * screen and the report screen, reading their requests back from ShopServer.
 */
package com.evdevex.hanyu.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.FriendInfoActivity;
import com.evdevex.hanyu.activity.act_07.FriendsSettingAct;
import com.evdevex.hanyu.activity.act_07.JuBaoActivity;
import com.evdevex.hanyu.activity.act_07.MoreTextActivity;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.application.ChatBaseActivity;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.tool.VoiceTools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 (chat through ChatServer), 14 (chat settings) and 15 (report a user). */
public class ChatTest extends SocialTest {

    /** The other user, 王小明 (uid 12), on a plain socket client of his own. */
    static class Peer extends WebSocketClient {
        /**
         * The socket client's own thread fills this queue and next drains it. A blocking queue
         * lets the test thread wait across threads.
         */
        final BlockingQueue<JsonObject> says = new LinkedBlockingQueue<>();

        Peer(String url) {
            super(URI.create(url));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // A message without a type field gets an empty type and is dropped, like any type
            // other than ping or say.
            JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
            String type = msg.has("type") ? msg.get("type").getAsString() : "";
            if (type.equals("ping")) {
                // Every ping is answered with a re_login for uid 12.
                send("{\"type\":\"re_login\",\"uid\":\"12\"}");
            } else if (type.equals("say")) {
                says.add(msg);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }

        /**
         * Waits up to 10 s for the next relayed say and fails the test if none arrives.
         */
        JsonObject next() throws InterruptedException {
            JsonObject msg = says.poll(10, TimeUnit.SECONDS);
            assertNotNull("no message reached the other user", msg);
            return msg;
        }

        void say(String from, String text) {
            // The frame is built by string concatenation, so text must not contain quotes or
            // backslashes. The from id decides whose message the app sees, and to_client_id is
            // fixed at 7, the user who logs in.
            send("{\"type\":\"say\",\"uname\":\"王小明\",\"from_client_id\":\"" + from + "\",\"to_client_id\":\"7\",\"token\":\"t\","
                    + "\"content\":{\"types\":\"1\",\"content\":\"" + text + "\",\"voiceTime\":\"0\"}}");
        }
    }

    @Test
    public void chatRelaysBetweenTwoUsersAndUploadsImageAndVoice() throws Exception {
        Peer peer = new Peer(chat.url());
        // connectBlocking returns false if the handshake does not finish within 10 s.
        assertTrue(peer.connectBlocking(10, TimeUnit.SECONDS));
        login(7);
        TalkActivity a = start(TalkActivity.class, new Intent().putExtra("friendId", "12")
                .putExtra("friendName", "王小明").putExtra("friendImage", "upload/u12.png"));
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags("TalkActivity"));
        // The first history request asks for page 1 of the chat with friend 12.
        Map<String, String> history = waitForRequest("app/circle/friendChat").fields;
        assertEquals("12", history.get("fuid"));
        assertEquals("1", history.get("page"));
        ListView lv = a.findViewById(R.id.lv_chat);
        rows(lv, 2);
        waitFor(() -> screenText(a).contains("样品到了"));
        // History comes from ShopServer and the socket login from ChatServer, independently of
        // each other. The test waits for both before it sends anything.
        waitFor(ChatTest::loggedIn);

        // a text goes over the socket to the other user
        type(a, R.id.et_chat_content, "你好，明天看货");
        // The request list is cleared so that the sendMessageNotice request found below belongs to
        // this send.
        server.reset();
        click(a, R.id.btn_chat_send);
        // waitFor idles the main looper while the peer's thread receives. next then takes the
        // message off the queue.
        waitFor(() -> !peer.says.isEmpty());
        JsonObject said = peer.next();
        assertEquals("7", said.get("from_client_id").getAsString());
        assertEquals("你好，明天看货", said.getAsJsonObject("content").get("content").getAsString());
        // Besides the socket frame, each text also posts a notice request whose touid is the
        // friend.
        assertEquals("12", waitForRequest("app/usercenter/home/sendMessageNotice").fields.get("touid"));
        rows(lv, 3);

        // his answer shows; a message from someone else does not
        peer.say("12", "明天见");
        waitFor(() -> screenText(a).contains("明天见"));
        peer.say("13", "别人的消息");
        // A say from client 13 does not belong to this chat. idle runs the looper long enough for
        // it to arrive. The count of 4 (two history rows, the sent text and the answer) shows that
        // it was dropped.
        idle();
        assertFalse(screenText(a).contains("别人的消息"));
        assertEquals(4, lv.getAdapter().getCount());
        // Row 3 is the friend's answer, so its head view opens his profile with id 12.
        lv.getAdapter().getView(3, null, lv).findViewById(R.id.you_talk_head).performClick();
        assertEquals("12", opened(a, FriendInfoActivity.class).getStringExtra("id"));

        // an image from the camera is uploaded, then its path is sent
        click(a, R.id.btn_chat_show);
        click(a, R.id.btn_chat_camer);
        Intent camera = nextStarted(a);
        server.reset();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The captured camera Intent receives a result that carries a 40x30 bitmap under data.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The image goes first to chatUpload as the imgpath file part. Only after that answer
        // reaches the main looper is a say of types 2 sent, with the uploaded path as its content.
        assertTrue(waitForRequest("app/circle/chatUpload").files.containsKey("imgpath"));
        waitFor(() -> !peer.says.isEmpty()); // the upload's answer arrives on the main looper
        said = peer.next();
        assertEquals("2", said.getAsJsonObject("content").get("types").getAsString());
        assertEquals("upload/p2.png", said.getAsJsonObject("content").get("content").getAsString());

        // a voice message held for over two seconds is uploaded, then sent with its length
        click(a, R.id.btn_chat_voice);
        // Voice mode shows the press-to-talk view.
        assertTrue(shown(a, R.id.tv_chat_voice_press));
        server.reset();
        a.findViewById(R.id.tv_chat_voice_press).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The test writes the voice file itself at the name VoiceTools gives, so the upload has
        // something to send.
        try (FileOutputStream out = new FileOutputStream(new File(VoiceTools.getVoiceName()))) {
            out.write(new byte[64]); // what the microphone recorded
        }
        // 2.6 s of real time between DOWN and UP makes the hold longer than two seconds. The
        // voiceTime check of at least 2 depends on that.
        Thread.sleep(2600);
        a.findViewById(R.id.tv_chat_voice_press).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The recording is uploaded under the voice part. A say of types 3 follows, carrying its
        // length in voiceTime.
        assertTrue(waitForRequest("app/circle/voiceUpload").files.containsKey("voice"));
        waitFor(() -> !peer.says.isEmpty()); // the upload's answer arrives on the main looper
        said = peer.next();
        assertEquals("3", said.getAsJsonObject("content").get("types").getAsString());
        assertTrue(said.getAsJsonObject("content").get("voiceTime").getAsInt() >= 2);

        click(a, R.id.app_add_click);
        // The top-bar button opens the chat settings for the same friend, who is passed as touid.
        assertEquals("12", opened(a, FriendsSettingAct.class).getStringExtra("touid"));
        // Closing the peer ends its socket before the next test connects.
        peer.closeBlocking();
    }

    private static boolean loggedIn() {
        try {
            // Reads the private static flag by reflection. A missing field becomes an
            // AssertionError, so waitFor fails at once instead of running out its 10 s.
            Field f = ChatBaseActivity.class.getDeclaredField("isLoginSocket");
            f.setAccessible(true);
            return f.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chatSettingsMuteClearAndReport() {
        login(7);
        // ContentHelpAct.isclick is static and outlives the test, so it is reset before the test
        // and again at its end.
        ContentHelpAct.isclick = false;
        FriendsSettingAct a = start(FriendsSettingAct.class, new Intent().putExtra("touid", "12"));
        AudioManager audio = (AudioManager) a.getSystemService(Activity.AUDIO_SERVICE);
        // The normal ringer mode is the starting point before the switch is turned on.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        click(a, R.id.check_switch);
        assertTrue(((CheckBox) a.findViewById(R.id.check_switch)).isChecked());
        // Ticking the switch also sets the shared isclick flag.
        assertTrue(ContentHelpAct.isclick);
        // Clearing the history sends the same delChatMessage request as the inbox delete, with
        // fuid set to the friend.
        assertEquals("12", sent("app/opportunity/home/delChatMessage", () -> click(a, R.id.relayout_clear)).get("fuid"));
        click(a, R.id.relayout_jubao);
        assertEquals("12", opened(a, JuBaoActivity.class).getStringExtra("uid"));
        ContentHelpAct.isclick = false;
    }

    @Test
    public void reportNeedsAReasonAndSendsTextAndPhotos() {
        login(7);
        JuBaoActivity a = start(JuBaoActivity.class, new Intent().putExtra("uid", "12"));
        click(a, R.id.app_add_click);
        // Submitting with no reason chosen only shows this toast.
        assertEquals("请至少选择一个原因!", toast());
        click(a, R.id.ragroup_gg);

        click(a, R.id.moreText);
        Intent more = opened(a, MoreTextActivity.class);
        // MoreTextActivity's answer arrives with result code 1 and the text under result. The
        // screen copies that text into moreTextState.
        shadowOf(a).receiveResult(more, 1, new Intent().putExtra("result", "一直发广告"));
        assertEquals("一直发广告", text(a, R.id.moreTextState));

        click(a, R.id.btn_add_image_jubao);
        Intent pick = nextStarted(a);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Each picked photo adds one child to the image strip.
        assertEquals(1, ((android.widget.LinearLayout) a.findViewById(R.id.ll_content_add_jubao)).getChildCount());

        server.reset();
        click(a, R.id.app_add_click);
        com.evdevex.hanyu.server.ShopServer.Req r = waitForRequest("app/usercenter/home/report");
        // ruid is the reported user from the uid extra, reason comes from the ticked ragroup_gg
        // choice, descr is the extra text and album is the photo.
        assertEquals("12", r.fields.get("ruid"));
        assertEquals("广告骚扰", r.fields.get("reason"));
        assertEquals("一直发广告", r.fields.get("descr"));
        assertTrue(r.files.containsKey("album"));
        // The screen finishes only after the report's answer arrives, so the test waits for it.
        waitFor(a::isFinishing);
    }
}
