/*
 * Plain mutable bean of ten string fields and two paging ints. Every field has a getter and a
 * setter, and none of them validates or derives anything.
 */
package com.evdevex.hanyu.enity;

public class CommodityObj {
    private String cid, gid, k1, k2, aid, uid, token,keys,k3, order;
    /**
     * pagesize starts at 20 unless setPagesize changes it, and page starts at 0 as the int
     * default. Neither setter checks bounds, so zero or negative values are kept as given.
     */
    private int pagesize = 20, page;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAid() {
        return aid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getK2() {
        return k2;
    }

    public void setK2(String k2) {
        this.k2 = k2;
    }

    public String getCid() {
        return cid;
    }

    public String getGid() {
        return gid;
    }

    public String getK1() {
        return k1;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getK3() {
        return k3;
    }

    public void setK3(String k3) {
        this.k3 = k3;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
    public void setKeys(String keys){
        this.keys=keys;
    }

    public String getKeys() {
        return keys;
    }
}
