/*
 * Holds resume details of area, email, experience, id_no, mobile, name and sex, all as strings
 * with getters only. sex is text rather than an enum, so any value passes through unchanged.
 */
package com.evdevex.hanyu.enity;

public class REMUSE {
    private String area;
    private String email;
    private String experience;
    private String id_no;
    private String mobile;
    private String name;
    private String sex;

    public String getArea() {
        return area;
    }

    public String getEmail() {
        return email;
    }

    public String getExperience() {
        return experience;
    }

    public String getId_no() {
        return id_no;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }
}
