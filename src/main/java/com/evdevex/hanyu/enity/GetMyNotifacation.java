/*
 * Serializable read-only record of content, createtime, icon, id and username strings. Being
 * Serializable, it can be passed whole between components.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class GetMyNotifacation implements Serializable {
    private String content;
    private String createtime;
    private String icon;
    private String id;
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

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
