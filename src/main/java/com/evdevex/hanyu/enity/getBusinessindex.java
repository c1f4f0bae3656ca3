/*
 * Read-only holder of eight strings, isread and type among them; only getters exist, so nothing
 * here sets the fields, and flags such as isread stay text rather than booleans, so callers must
 * compare strings.
 */
package com.evdevex.hanyu.enity;

public class getBusinessindex {
    private String createtime;
    private String icon;
    private String id;
    private String isread;
    private String title;
    private String type;
    private String uid;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIsread() {
        return isread;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
