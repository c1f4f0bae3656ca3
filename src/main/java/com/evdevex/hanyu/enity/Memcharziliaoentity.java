/*
 * Holds a member's profile: uid, name, icon, mobile, tel, company, merchant_name, department,
 * duty, manage, level, credit, num, descr and is_friend. Every field is a string with a getter and
 * no setter, and nothing in the class assigns any of them, so the values come entirely from
 * outside its own code and are returned exactly as stored.
 */
package com.evdevex.hanyu.enity;

public class Memcharziliaoentity {
    private String company;
    private String credit;
    private String department;
    private String descr;
    private String duty;
    private String icon;
    /**
     * is_friend is a string rather than a boolean; this class does not interpret its value, so
     * callers decide what counts as true.
     */
    private String is_friend;
    private String level;
    private String manage;
    private String merchant_name;
    private String mobile;
    private String name;
    private String num;
    private String tel;
    private String uid;

    public String getCompany() {
        return company;
    }

    public String getCredit() {
        return credit;
    }

    public String getDepartment() {
        return department;
    }

    public String getDescr() {
        return descr;
    }

    public String getDuty() {
        return duty;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getLevel() {
        return level;
    }

    public String getManage() {
        return manage;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTel() {
        return tel;
    }

    public String getUid() {
        return uid;
    }
}
