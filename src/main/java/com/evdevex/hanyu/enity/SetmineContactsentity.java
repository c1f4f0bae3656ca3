/*
 * Serializable request parameters for a contact list query: uid, token, a name filter, two page
 * strings p and page, and a pageSize that defaults to 20.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class SetmineContactsentity implements Serializable {

    private int uid;
    private String p;
    private String token;

    public int getUid() {
        return uid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * Starts at 20 and keeps that value unless setPageSize overrides it; uid likewise reads 0
     * until it is set.
     */
    private int pageSize = 20;

    public int getPageSize() {
        return pageSize;
    }

    public String getToken() {
        return token;
    }

    public String getSname() {
        return sname;
    }

    public String getPage() {
        return page;
    }

    private String sname;
    private String page;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
