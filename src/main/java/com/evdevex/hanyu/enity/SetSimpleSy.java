/*
 * Collects a request through setters only: aid, did, gid, pid, numbers, sample_y, uid and token.
 * Every value is a string stored as given, and numbers is not parsed or range-checked.
 */
package com.evdevex.hanyu.enity;

public class SetSimpleSy {
    private String aid;
    private String did;
    private String gid;
    private String numbers;
    private String pid;
    /**
     * sample_y is an ordinary string field; this class gives its value no meaning.
     */
    private String sample_y;
    private String token;
    private String uid;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSample_y(String sample_y) {
        this.sample_y = sample_y;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
