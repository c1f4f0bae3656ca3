/*
 * Holds one message with id, username, icon, album, content, ccontent, ctid and createtime. All
 * are strings returned unchanged through getters, and nothing in the class assigns them.
 */
package com.evdevex.hanyu.enity;

public class RmMessageObj {
    private String album;
    /**
     * ccontent is a field distinct from content, with its own getter.
     */
    private String ccontent;
    private String content;
    private String createtime;
    private String ctid;
    private String icon;
    private String id;
    private String username;

    public String getAlbum() {
        return album;
    }

    public String getCcontent() {
        return ccontent;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCtid() {
        return ctid;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
