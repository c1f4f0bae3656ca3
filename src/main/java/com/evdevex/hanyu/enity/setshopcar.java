/*
 * Write-only request holder: every field has a setter and none has a getter. Given to HttpSender,
 * each non-null field is posted under its own name, so num goes out as the exact text set.
 */
package com.evdevex.hanyu.enity;

public class setshopcar {
    private String did;
    private String gid;
    private String num;
    private String pid;
    private String token;
    private String uid;

    public void setDid(String did) {
        this.did = did;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
