/*
 * Write-only request holder with setters only; when handed to HttpSender as params, each field
 * that is not null becomes a form field named after it, so page and pagesize go out as the strings
 * given.
 */
package com.evdevex.hanyu.enity;

public class SetStoreGoods {
    private String cid;
    private String id;
    private String page;
    private String pagesize;
    private String token;
    private String uid;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
