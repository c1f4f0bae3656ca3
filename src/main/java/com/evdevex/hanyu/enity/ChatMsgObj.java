package com.evdevex.hanyu.enity;

import com.google.gson.Gson;

/**
 * Chat message model. msg, status and time have only getters, while to_client_id and token have
 * only setters. Every field, including the nested ChatContent, goes into the JSON built by
 * toString.
 */
public class ChatMsgObj {
    private ChatContent content;
    private String from_client_id;
    private String msg;
    private String status;
    private String time;
    private String type;
    private String uname;
    private String to_client_id;
    private String token;

    public ChatContent getContent() {
        return content;
    }

    public void setContent(ChatContent content) {
        this.content = content;
    }

    public String getFrom_client_id() {
        return from_client_id;
    }

    public void setFrom_client_id(String from_client_id) {
        this.from_client_id = from_client_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setTo_client_id(String to_client_id) {
        this.to_client_id = to_client_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // 发送到 socket 的 JSON
    @Override
    public String toString() {
        // Gson omits null fields by default, so fields never set are left out of the JSON. A new
        // Gson is built on each call.
        return new Gson().toJson(this);
    }
}
