/*
 * Carries oppid, page, token and uid through setters only; the int fields page and uid read as 0
 * until set.
 */
package com.evdevex.hanyu.enity;

public class Getnewlitsentity {
    private String oppid;
    private int page;
    private String token;
    private int uid;

    public void setOppid(String oppid) {
        this.oppid = oppid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
