/*
 * Collects a shop request through setters only: title, content, did, oid, tid, uid and token. Each
 * setter stores its argument unchanged, and fields never set stay null.
 */
package com.evdevex.hanyu.enity;

public class SetShopMove {
    private String content;
    private String did;
    private String oid;
    /**
     * did, oid and tid are separate ids set independently; none is derived from another here.
     */
    private String tid;
    private String title;
    private String token;
    private String uid;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
