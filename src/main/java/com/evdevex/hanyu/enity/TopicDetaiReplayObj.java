/*
 * Read-only holder of five strings with getters only, so nothing in this class assigns them;
 * TopicDetialObj keeps a list of these as its comments.
 */
package com.evdevex.hanyu.enity;

public class TopicDetaiReplayObj {
    private String content;
    private String createtime;
    private String icon;
    private String uid;
    private String username;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getIcon() {
        return icon;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
