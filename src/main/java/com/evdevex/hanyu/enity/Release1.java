/*
 * Holds one release entry with id, name, area, remark, username, mobile, phone, applys and
 * createtime, all as strings. Getters return the stored values unchanged.
 */
package com.evdevex.hanyu.enity;

public class Release1 {
    private String applys;
    private String area;
    private String createtime;
    private String id;
    /**
     * mobile and phone are separate fields, each returned as given.
     */
    private String mobile;
    private String name;
    private String phone;
    private String remark;
    private String username;

    public String getApplys() {
        return applys;
    }

    public String getArea() {
        return area;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getUsername() {
        return username;
    }
}
