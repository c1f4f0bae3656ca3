/*
 * Provides the HTTP calls shared by chat screens: file upload, clearing history, paged history
 * fetch and push notices. Each call reports back through a protected hook (backUploadFileUrl,
 * backClearChatecord, backChatecord) that subclasses override. Every request refills the one
 * shared map before building its sender. It also decides which messages show a time label, showing
 * one whenever a message is more than showTime (600) seconds after the last labelled one.
 */
package com.evdevex.hanyu.activity.act_07;

import android.graphics.Bitmap;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.application.ChatBaseActivity;
import com.evdevex.hanyu.enity.TalkObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双方聊天的一些基础功能，包括上传文件，获取和清空聊天记录，发送推送通知。
 */
public class TalkBaseActivity extends ChatBaseActivity {

    /**
     * Cleared and refilled at the start of every request, so its contents belong only to the
     * request most recently built.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Next history page to request. It starts at 1 and rises only after a page parses.
     */
    protected int page = 1;
    /**
     * Sent as "pagesize" with every history request.
     */
    protected int pagesize = 20;
    /** 多长时间显示一次时间 */
    private int showTime = 600;

    private List<TalkObj> list = new ArrayList<>();


    /**
     * 上传文件
     *
     * @param path
     * @param isImage
     * @param voiceTime
     */
    protected void uploadFile(String path, final boolean isImage, final int voiceTime) {
        // The sender is built first, but a blank path or a missing file only produces a toast and
        // nothing is sent. The file goes under "imgpath" for images and "voice" for clips. The
        // "path" field of the reply is handed to backUploadFileUrl with the same flags, and a JSON
        // error is printed and dropped.
        map.clear();
        map.put("uid", "" + getUserId());
        map.put("token", getToken());
        String url = isImage ? "http://api.example/app/circle/chatUpload" : "http://api.example/app/circle/voiceUpload";
        HttpSender sender = new HttpSender(
                url,
                "聊天上传文件",
                map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                try {
                    JSONObject object = new JSONObject(data);
                    backUploadFileUrl(object.getString("path"), isImage, voiceTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        if (StringUtil.isBlank(path)) {
            toast("上传文件路径为空");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                toast("文件不存在");
            } else {
                sender.addFile(isImage ? "imgpath" : "voice", file);
                sender.setContext(null);
                sender.send(HttpSender.HttpMode.Post);
            }
        }
    }

    /**
     * No-op hook; TalkActivity overrides it to send the uploaded URL.
     */
    protected void backUploadFileUrl(String url, boolean isImage, int voiceTime) {
    }

    /**
     * 클리어 콜백 청취
     *
     * @param data
     */
    protected void backClearChatecord(String data) {

    }

    /**
     * 清空聊天记录
     */
    protected void clearChatecord() {
        // Shows the server's info text as a toast, then passes the raw data to backClearChatecord.
        map.clear();
        map.put("uid", "" + getUserId());
        map.put("token", getToken());
        HttpSender sender = new HttpSender(
                "http://api.example/app/circle/clearAll",
                "清空聊天记录",
                map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                backClearChatecord(data);
            }
        });
        sender.setContext(this);
        sender.send();
    }

    /**
     * 대화 기록 콜백을 받으면 재정 의 해주세요.
     *
     * @param list1
     */
    protected void backChatecord(List<TalkObj> list1) {

    }

    /**
     * 获取双方的对话内容
     *
     * @param freindId
     * @param indexPage
     * @param pull
     */
    protected void getChatRecord(String freindId, final int indexPage, final AbPullToRefreshView pull) {
        // On success the header refresh is ended, the "list" array is parsed and reversed, time
        // labels are marked, and the result goes to backChatecord before page advances. On a JSON
        // error the hook gets null and page stays the same.
        map.clear();
        map.put("uid", "" + getUserId());
        map.put("token", getToken());
        map.put("fuid", freindId);
        map.put("page", "" + indexPage);
        map.put("pagesize", "" + pagesize);
        HttpSender sender = new HttpSender(
                "http://api.example/app/circle/friendChat",
                "获取聊天记录",
                map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                log("chat", "===获取聊天记录后返回的数据====" + data);
                try {
                    if (pull.isEnablePullRefresh()) {
                        pull.onHeaderRefreshFinish();
                    }
                    JSONObject object = new JSONObject(data);
                    String str = object.getString("list");
                    List<TalkObj> list = (List<TalkObj>) JSONHelper.parseCollection(str, List.class, TalkObj.class);
                    // 反序
                    Collections.reverse(list);
                    backChatecord(changData(list));
                    page++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    backChatecord(null);
                }
            }
        });
        // A context is passed only for the first page.
        sender.setContext(indexPage == 1 ? this : null);
        sender.send();
    }

    /**
     * 发送推送消息
     */
    protected void sendPushMsg(String freindId) {
        // The server reply is ignored.
        map.clear();
        map.put("uid", "" + getUserId());
        map.put("token", getToken());
        map.put("touid", freindId);
        HttpSender sender = new HttpSender(
                "http://api.example/app/usercenter/home/sendMessageNotice",
                "发送消息的推送的通知",
                map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {

            }
        });
        sender.setContext(null);
        sender.send();
    }

    @Override
    protected void getCompressImage(String path, Bitmap bitmap) {
        // Every compressed image is uploaded as an image with voice time 0.
        super.getCompressImage(path, bitmap);
        uploadFile(path, true, 0);
    }

    /**
     * 이 변환 데이터 간의 시간 간격 및 비어 있는지 판단
     *
     * @param list
     * @return
     */
    private List<TalkObj> changData(List<TalkObj> list) {
        // myTime is the time of the last labelled item. The first item is always labelled, and a
        // later item is labelled only when it is more than 600 seconds after that anchor.
        // Non-numeric times are never labelled and never move the anchor. For example, times 1000,
        // 1300, 1700 give shown, hidden (300), shown (700).
        float myTime = 0;
        for (int i = 0; i < list.size(); i++) {
            String time = list.get(i).getCreatetime();
            if (i == 0) {
                list.get(i).setShowTime(true);
                if (StringUtil.isNum(time)) {
                    myTime = Float.parseFloat(time);
                }
            } else {
                if (StringUtil.isNum(time)) {
                    if (Float.parseFloat(time) - myTime > showTime) {
                        list.get(i).setShowTime(true);
                        myTime = Float.parseFloat(time);
                    } else {
                        list.get(i).setShowTime(false);
                    }
                } else {
                    list.get(i).setShowTime(false);
                }
            }
        }
        return list;
    }

    /**
     * 데이터 간격 시간 및 공백 New TalkObj에 따라 다음 여부를 판단
     *
     * @param list
     * @param obj
     * @return
     */
    protected List<TalkObj> changeObeIsShow(List<TalkObj> list, TalkObj obj) {
        // Walks back to the newest labelled item whose time and the new item's time are both
        // numeric, labels the new item if it is over 600 seconds later, and appends it. For
        // example, an anchor at 1000 and a new item at 1500 gives 500, so no label. With no such
        // anchor the item is appended with its flag untouched; a null item leaves the list as it
        // was.
        if (obj != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).isShowTime()) {
                    String startTime = list.get(i).getCreatetime();
                    if (StringUtil.isNum(startTime) && StringUtil.isNum(obj.getCreatetime())) {
                        obj.setShowTime(Float.parseFloat(obj.getCreatetime()) - Float.parseFloat(startTime) > showTime);
                        list.add(obj);
                        return list;
                    }
                }
            }

            list.add(obj);
        }
        return list;
    }
}
