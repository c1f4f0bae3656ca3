/*
 * Mutable holder for one chat entry, with a getter and a setter for each field, so callers can
 * both fill it and change it later.
 */
package com.evdevex.hanyu.enity;

public class TalkObj {
    /**
     * Held by reference: getContent returns this same object, so changes made through it alter
     * this entry.
     */
    private ChatContent content;
    private String createtime;
    private String head;
    private String id;
    private String name;
    private String types;
    /**
     * Plain boolean, so it is false until setShowTime is called; unlike the other fields it is not
     * text.
     */
    private boolean showTime;

    public ChatContent getContent() {
        return content;
    }

    public void setContent(ChatContent content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
