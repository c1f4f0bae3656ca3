/*
 * Write-only request holder: every field is private and has only a setter, so values go in but
 * nothing here reads them back. When passed to HttpSender as params, each non-static field is sent
 * under its own field name, and fields left null are not sent.
 */
package com.evdevex.hanyu.enity;

public class SetSpecialGoods {
    private String aid;
    private String cid;
    private String gid;
    private String k1;
    private String k2;
    private String k3;
    private String key;
    /**
     * A primitive int, so it is never null and is never skipped when HttpSender reads it; left
     * unset it is sent as 0.
     */
    private int page;
    private String pagesize;
    private String token;
    private String uid;
    private String y;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setK1(String k1) {
        this.k1 = k1;
    }

    public void setK2(String k2) {
        this.k2 = k2;
    }

    public void setK3(String k3) {
        this.k3 = k3;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPage(int page) {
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

    public void setY(String y) {
        this.y = y;
    }
}
