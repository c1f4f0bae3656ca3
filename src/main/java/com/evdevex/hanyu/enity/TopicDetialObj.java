/*
 * Read-only holder that nests three lists, of Image, TopicDetaiReplayObj and TopPraises, beside
 * plain string fields such as count_c and count_p, which stay as text. Getters hand back the
 * stored List references themselves, so a caller that edits a returned list edits this object; any
 * field never assigned reads as null.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class TopicDetialObj {
    private List<Image> albums;
    private List<TopicDetaiReplayObj> comments;
    private String content;
    private String count_c;
    private String count_p;
    private String createtime;
    private String icon;
    private List<TopPraises> praises;
    private String uid;
    private String username;

    public List<Image> getAlbums() {
        return albums;
    }

    public List<TopicDetaiReplayObj> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCount_c() {
        return count_c;
    }

    public String getCount_p() {
        return count_p;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getIcon() {
        return icon;
    }

    public List<TopPraises> getPraises() {
        return praises;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
