/*
 * Mutable pair of strings, icon and uid, each with a getter and a setter; both start null.
 */
package com.evdevex.hanyu.enity;

public class TopPraises {
    private String icon;
    private String uid;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
