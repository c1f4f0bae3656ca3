/*
 * Write-only request holder whose fields are only set, never read here; given to HttpSender, each
 * non-null field is sent under its own name, so an unset order or key is left out.
 */
package com.evdevex.hanyu.enity;

public class SetStorelist {
    private String cid;
    private String key;
    private String order;
    private String page;
    private String token;
    private String uid;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
