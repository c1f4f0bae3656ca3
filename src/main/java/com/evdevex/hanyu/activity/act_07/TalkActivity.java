/*
 * Runs a one-to-one chat screen: the friend's id, name and avatar come from the launching Intent,
 * earlier messages load through getChatRecord, and all messages show in a ListView rendered by
 * TalkAdapter from the shared list. Outgoing text, face images, voice clips and pictures all end
 * in sendMsg, which builds a ChatMsgObj, gives it to the socket client when one exists and shows
 * it through setMsgToView. Incoming messages arrive as JSON in a broadcast with action
 * "TalkActivity" and take the same setMsgToView path, filtered to the current friend. Voice
 * recording is timed by a background thread that posts ticks to a main-thread Handler; the fields
 * time, isGet and timeId are shared between them.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.RollViewPage;
import com.evdevex.hanyu.adapter.TalkAdapter;
import com.evdevex.hanyu.enity.ChatContent;
import com.evdevex.hanyu.enity.ChatMsgObj;
import com.evdevex.hanyu.enity.TalkObj;
import com.evdevex.hanyu.tool.ChatFaceView;
import com.evdevex.hanyu.tool.Expressions;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.tool.VoiceTools;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天窗口的主体内容
 */
public class TalkActivity extends TalkBaseActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener {

    /**
     * Pull-to-refresh wrapper; only the header pull is enabled (see init), and it loads earlier
     * history.
     */
    @AbIocView(id = R.id.pull_chat)
    protected AbPullToRefreshView pull;
    @AbIocView(id = R.id.lv_chat)
    private ListView mListView;

    @AbIocView(click = "click", id = R.id.btn_chat_voice)
    private Button btn_voice;
    @AbIocView(click = "click", id = R.id.btn_chat_phiz)
    private Button btn_phiz;
    @AbIocView(id = R.id.tv_chat_voice_press)
    private TextView tv_down_voice;
    @AbIocView(click = "click", id = R.id.btn_chat_show)
    private Button btn_show_function;
    @AbIocView(click = "click", id = R.id.btn_chat_send)
    private Button btn_send;

    @AbIocView(id = R.id.et_chat_content)
    private EditText et_msg;
    @AbIocView(id = R.id.ll_chat_show_funtion)
    private LinearLayout ll_show_funtion;
    @AbIocView(click = "click", id = R.id.btn_chat_camer)
    private ImageView btn_camer;
    @AbIocView(click = "click", id = R.id.btn_chat_photo)
    private ImageView btn_photo;

    @AbIocView(id = R.id.rl_chat_show_fize)
    private RelativeLayout rl_show_fize;

    private TalkAdapter adapter;
    /**
     * Message rows in display order, given to TalkAdapter in init; older pages are inserted at
     * index 0 by backChatecord, new ones go through changeObeIsShow in setMsgToView.
     */
    private List<TalkObj> list = new ArrayList<>();
    private Expressions expressions;
    /**
     * Face pages, built once on the first opening of the face panel and reused on later openings.
     */
    private List<View> listViewFace = new ArrayList<>();

    private String friendName;
    private String myId, friendId;
    private String myImage, friendImage;
    private String myName;

    /**
     * Tracks whether the face panel is open, so the face button toggles it.
     */
    private boolean isShowFace;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    private ChatBroadcastReceiver chatReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);
        init();
        // Any edit hides the function panel, and the trimmed text decides which button shows: "  "
        // counts as blank and brings back the function button, "hi" brings up the send button.
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ll_show_funtion.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Scrolls to the end only once more than five messages are loaded.
                if (list.size() > 5) {
                    mListView.setSelection(list.size());
                }
                ll_show_funtion.setVisibility(View.GONE);
                isShowSendBuutom(!StringUtil.isBlank(s.toString().trim()));
            }
        });

        // Touching the input closes the face and function panels; returning false lets the
        // EditText still take focus and place the cursor.
        et_msg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_show_fize.getVisibility() == View.VISIBLE) {
                    rl_show_fize.setVisibility(View.GONE);
                    ll_show_funtion.setVisibility(View.GONE);
                }
                return false;
            }
        });
        tv_down_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_down_voice.setText("松开结束");
                tv_down_voice.setBackgroundResource(R.drawable.shape_bg_gray_radio);
                tv_down_voice.setTextColor(getResources().getColor(R.color.white));
            }
        });
        // Press-and-hold recording: ACTION_DOWN starts the recorder and the timer, ACTION_UP stops
        // the recorder and decides whether to upload the clip.
        tv_down_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int type = event.getAction();
                if (type == MotionEvent.ACTION_DOWN) {
                    tv_down_voice.setText("松开结束");
                    tv_down_voice.setBackgroundResource(R.drawable.shape_bg_gray_radio);
                    tv_down_voice.setTextColor(getResources().getColor(R.color.white));
                    VoiceTools.startRecord(true);
                    time();
                } else if (type == MotionEvent.ACTION_UP) {
                    tv_down_voice.setText("按住录音");
                    tv_down_voice.setBackgroundResource(R.drawable.shape_bg_white_radio);
                    tv_down_voice.setTextColor(getResources().getColor(android.R.color.holo_blue_bright));
                    VoiceTools.stopRecord();
                    // isGet is already false when the Handler ended the recording at the 30-second
                    // limit, so that release uploads nothing.
                    if (isGet) {
                        isGet = false;
                        String path = VoiceTools.getVoiceName();
                        // time counts whole seconds ticked by the timer thread. A hold of about
                        // 1.5 s leaves time at 1 and is rejected; 2 or more uploads the clip with
                        // time as its length.
                        if (time < 2) {
                            toast("录音时间太短");
                        } else {
                            uploadFile(path, false, time);
                        }
                    }
                }
                // Consumes every touch event on the bar.
                return true;
            }
        });
    }

    /**
     * time is written by the timer thread and read on the main thread, hence volatile.
     */
    volatile int time = 0;
    /**
     * Cleared by the release or by the 30-second limit; the timer loop exits once it is false.
     */
    volatile boolean isGet = true;
    /**
     * Generation counter. Each press gets a new id, so a thread from an earlier press stops.
     * Example: press (id 1), release and press again (id 2); thread 1 wakes, sees 1 != 2 and
     * leaves without touching time.
     */
    private volatile int timeId = 0;

    /**
     * Resets the counter for a new recording and starts a thread that ticks once per second.
     */
    private void time() {
        time = 0;
        isGet = true;
        final int id = ++timeId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isGet && id == timeId) {
                    try {
                        Thread.sleep(1000);
                        // Checked again after the sleep because a new press may have started
                        // during it; without this the old thread would add to the new count.
                        if (id != timeId) {
                            break;
                        }
                        time++;
                        // Posts what=100 with the boxed second count to the Handler on the main
                        // thread.
                        handler.obtainMessage(100, time).sendToTarget();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity. It
     * logs each tick and at 30 seconds stops the recorder and clears isGet, which ends the timer
     * loop and blocks the upload on release.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            log("chatMsg", "=====语音长度========" + (int) msg.obj);
            if (msg.what == 100 && (int) msg.obj >= 30) {
                isGet = false;
                VoiceTools.stopRecord();
                toast("时间太长了");
            }
        }
    };

    /**
     * The send button and the function button are never shown together.
     */
    private void isShowSendBuutom(boolean isShow) {
        btn_send.setVisibility(isShow ? View.VISIBLE : View.GONE);
        btn_show_function.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the conversation from the Intent, binds the adapter before history is requested so
     * results have a target, sets up pull-to-refresh and registers the receiver.
     */
    private void init() {
        Intent intent = getIntent();
        friendName = intent.getStringExtra("friendName");
        friendId = intent.getStringExtra("friendId");
        friendImage = intent.getStringExtra("friendImage");
        // Kept as a String so it can be compared with and sent as client ids.
        myId = "" + getUserId();
        myImage = dataSharedPreference.getUserIcon();
        myName = dataSharedPreference.getUserName();
        initTitleText("", "");
        initTitleIcon(friendName, 1, R.drawable.setting);
        adapter = new TalkAdapter(this, list);
        mListView.setAdapter(adapter);
        pull.setLoadMoreEnable(false);
        pull.setPullRefreshEnable(true);
        pull.setOnHeaderRefreshListener(this);
        pull.getFooterView().setVisibility(View.GONE);
        registerBoradcastReceiver();
        // Title icon clicks go to onClick, which opens friend settings.
        add.setOnClickListener(this);
        getChatRecord(friendId, page, pull);
    }

    /**
     * Fills the list with a loaded page. The first load fills the empty list and scrolls to its
     * end. Later pages are older, so they go in front: with 20 rows shown and 20 more loaded,
     * setSelection(20) keeps the previously first row in view.
     */
    @Override
    protected void backChatecord(List<TalkObj> list1) {
        super.backChatecord(list1);
        // A null page leaves the list unchanged.
        if (list1 != null) {
            if (list.size() == 0) {
                list.addAll(list1);
                mListView.setSelection(list1.size());
            } else {
                list.addAll(0, list1);
            }
            adapter.notifyDataSetChanged();
            if (page > 1) {
                mListView.setSelection(list1.size());
            }
        }

    }

    /**
     * From API 33 the flag form is used; RECEIVER_NOT_EXPORTED stops other apps from sending to
     * this receiver.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TalkActivity");
        // 注册广播
        chatReceiver = new ChatBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(chatReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(chatReceiver, myIntentFilter);
        }
    }

    /**
     * Parses the "data" extra into a ChatMsgObj; setMsgToView drops it unless it came from the
     * current friend.
     */
    private class ChatBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TalkActivity")) {
                String content = intent.getStringExtra("data");
                ChatMsgObj msg = gsonUtil.getInstance().json2Bean(content, ChatMsgObj.class);
                //판단 전송자 아이디 == 현재 대화 친구 아이디
                setMsgToView(msg, false);
            }
        }
    }

    /**
     * Type codes from the callers: "1" text, "2" image URL, "3" voice URL. Blank content does
     * nothing. Without a socket login a toast appears and the typed text stays.
     */
    private void sendMsg(String type, String msg, int voiceTime) {
        if (rl_show_fize.getVisibility() == View.VISIBLE) {
            rl_show_fize.setVisibility(View.GONE);
        }
        if (!StringUtil.isBlank(msg)) {
            if (isLoginSocket) {
                ChatMsgObj chat = new ChatMsgObj();
                ChatContent content = new ChatContent();
                content.setTypes(type);
                content.setContent(msg);
                // Always stored as a string, so text and image messages carry "0".
                content.setVoiceTime("" + voiceTime);
                chat.setUname(myName);
                chat.setContent(content);
                chat.setFrom_client_id(myId);
                chat.setTo_client_id(friendId);
                chat.setToken(getToken());
                chat.setType("say");
                if (cilent != null) {
                    cilent.sendMsg(chat.toString());
                    sendPushMsg(friendId);
                    log("chatMsg", "==sendMsg===" + chat.toString());
                }
                et_msg.setText("");
                // Echoes the sent message locally as the user's own, with isMy=true.
                setMsgToView(chat, true);
            } else {
                toast("正在连接到服务器!");
            }
        }


    }


    /**
     * isMy short-circuits, so own messages skip the sender check. Own rows get the device time in
     * seconds (1700000000123 ms becomes "1700000000") and type "1"; friend rows keep the message's
     * time and get type "0".
     */
    private void setMsgToView(ChatMsgObj obj, boolean isMy) {
        if (isMy || obj.getFrom_client_id().equals(friendId)) {
            TalkObj chat = new TalkObj();
            chat.setContent(obj.getContent());
            chat.setCreatetime(isMy ? "" + System.currentTimeMillis() / 1000 : obj.getTime());
            chat.setHead(isMy ? myImage : friendImage);
            chat.setId(isMy ? myId : friendId);
            chat.setName(obj.getUname());
            chat.setTypes(isMy ? "1" : "0");
            list = changeObeIsShow(list, chat);
            adapter.notifyDataSetChanged();
            // Scrolls to the newest row.
            mListView.setSelection(adapter.getCount());
        }
    }


    /**
     * Enter is never passed to super, so no newline is inserted. Enter arrives as both a down and
     * an up event; the first send clears the field, so the second call sees blank text and sends
     * nothing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isSend = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String msg = et_msg.getText().toString().trim();
            sendMsg("1", msg, 0);
            isSend = true;
        } else {
            isSend = super.dispatchKeyEvent(event);
        }
        return isSend;
    }

    /**
     * isVoice true shows the text field and the voice icon; false shows the hold-to-record bar and
     * the keyboard icon.
     */
    private void isNowVoice(boolean isVoice) {
        et_msg.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        tv_down_voice.setVisibility(isVoice ? View.GONE : View.VISIBLE);
        btn_voice.setBackgroundResource(!isVoice ? R.drawable.icon_keyboard : R.drawable.icon_voice);
    }

    /**
     * Rebuilds the panel content on each call. Face pages and their click callbacks are created
     * only on the first call; later calls reuse listViewFace.
     */
    private void addQQfaceView() {
        rl_show_fize.removeAllViews();
        if (expressions == null) {
            expressions = new Expressions(this);
            List<int[]> listFace = expressions.getFaceArray();
            for (int i = 0; i < listFace.size(); i++) {
                ChatFaceView gv = new ChatFaceView(this, listFace.get(i), new ChatFaceView.QQFaceClickBack() {
                    @Override
                    public void back(int resId, boolean isDel) {
                        if (isDel) {
                            // A synthetic DEL key press removes the character or face span before
                            // the cursor, as the keyboard would.
                            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                            et_msg.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        } else {
                            setTextMsg(resId);
                        }

                    }
                });
                listViewFace.add(gv);
            }
            // The panel height is set only on the first build and keeps its value afterwards.
            rl_show_fize.getLayoutParams().height = (int) getResources().getDimension(R.dimen.chat_face_view_height);
            new RollViewPage(this, listViewFace, rl_show_fize);
        } else {
            new RollViewPage(this, listViewFace, rl_show_fize);
        }
    }

    /**
     * Maps a face resource id to its image name, turns that into a SpannableString and appends it;
     * a null or empty result only shows a toast.
     */
    private void setTextMsg(int id) {
        String imageName = expressions.getImageNameToResId("" + id);
        SpannableString string = FaceImageDeal.valueToString(this, imageName);
        if (string != null && string.length() != 0) {
            et_msg.append(string);
        } else {
            toast("=SpannableString  is null=" + string);
        }
    }

    /**
     * An uploaded file's URL is sent as a chat message: "2" for an image, "3" for voice with its
     * length in seconds.
     */
    @Override
    protected void backUploadFileUrl(String url, boolean isImage, int time) {
        super.backUploadFileUrl(url, isImage, time);
        sendMsg(isImage ? "2" : "3", url, time);
    }


    /**
     * Click handler bound through the AbIocView click attribute on the input-bar buttons.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_chat_voice://声音
                // A hidden text field means voice mode, so GONE switches back to text input and
                // VISIBLE switches to voice.
                int state = et_msg.getVisibility();
                isNowVoice(state == View.GONE);
                rl_show_fize.setVisibility(View.GONE);
                ll_show_funtion.setVisibility(View.GONE);
                break;
            case R.id.btn_chat_phiz://表情
                ll_show_funtion.setVisibility(View.GONE);
                // Toggles the face panel; either way the text field is shown again afterwards.
                if (isShowFace) {
                    isShowFace = false;
                    rl_show_fize.setVisibility(View.GONE);
                } else {
                    isShowFace = true;
                    tv_down_voice.setVisibility(View.GONE);
                    rl_show_fize.setVisibility(View.VISIBLE);
                    rl_show_fize.removeAllViews();
                    addQQfaceView();
                }
                isNowVoice(true);
                break;
            case R.id.btn_chat_show://功能
                // The function panel stays visible after this; when it was already visible, the
                // face panel is hidden.
                if (ll_show_funtion.getVisibility() != View.VISIBLE) {
                    ll_show_funtion.setVisibility(View.VISIBLE);
                } else {
                    rl_show_fize.setVisibility(View.GONE);
                    ll_show_funtion.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_chat_send://发送
                sendMsg("1", et_msg.getText().toString().trim(), 0);
                break;
            // Both panels close while the camera or gallery picker runs.
            case R.id.btn_chat_camer:
                selectPicFromCamera();
                rl_show_fize.setVisibility(View.GONE);
                ll_show_funtion.setVisibility(View.GONE);
                break;
            case R.id.btn_chat_photo:
                selectPicFromLocal();
                rl_show_fize.setVisibility(View.GONE);
                ll_show_funtion.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Unregisters once and clears the field so the receiver is not unregistered a second time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
            chatReceiver = null;
        }
    }

    /**
     * Loads history with the current page value when the header is pulled.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        getChatRecord(friendId, page, pull);
    }

    /**
     * Only the title icon registers this listener here; it opens friend settings with the friend's
     * id as "touid".
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("touid", friendId);
        intent.setClass(this, FriendsSettingAct.class);
        startActivity(intent);
    }
}
