/*
 * Collects an edit request through setters only: title, content, area, bid, top, two, three, uid
 * and token. Each setter stores its argument as given, and fields never set remain null.
 */
package com.evdevex.hanyu.enity;

public class SetQgedit {
    private String area;
    private String bid;
    private String content;
    /**
     * top, two and three are independent strings; nothing here orders or validates them.
     */
    private String three;
    private String title;
    private String token;
    private String top;
    private String two;
    private String uid;

    public void setArea(String area) {
        this.area = area;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
