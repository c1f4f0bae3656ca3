/*
 * Holds one release entry with createtime, lease_name, name, remark and username as read-only
 * strings. No field has a setter, so values come only from outside the class's own code.
 */
package com.evdevex.hanyu.enity;

public class Release {
    private String createtime;
    private String lease_name;
    private String name;
    private String remark;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public String getLease_name() {
        return lease_name;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getUsername() {
        return username;
    }
}
