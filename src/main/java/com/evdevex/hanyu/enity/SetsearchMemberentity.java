/*
 * Write-only request holder; p and uid are primitive ints, so HttpSender always sends them, as 0
 * when never set.
 */
package com.evdevex.hanyu.enity;

public class SetsearchMemberentity {
    private String key;
    private int p;
    private String token;
    private int uid;

    public void setKey(String key) {
        this.key = key;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
