/*
 * Serializable holder for eleven String values, each with a plain setter and getter. Setters are
 * grouped before getters and store their arguments unchanged.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

/**
 * Compared with GetsearchMemberentity, it adds merchant_name, mid, is_fill and pay_state, and
 * lacks the password, contact and login fields.
 */
public class Membersentity implements Serializable {
    private String id;
    private String icon;
    private String username;
    private String authentication;
    private String merchant_name;
    /**
     * mid is kept apart from id; each has its own accessors and neither is derived from the other.
     */
    private String mid;
    /**
     * is_fill and pay_state are String flags; this class does not restrict their values.
     */
    private String is_fill;
    /**
     * credit is a String here, as in GetsearchMemberentity, while Getbusinesshomeindex stores it
     * as an int.
     */
    private String credit;
    private String utype;
    private String vip;
    private String pay_state;

    public void setId(String id) {
        this.id = id;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setIs_fill(String is_fill) {
        this.is_fill = is_fill;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
    }

    public String getId() {
        return id;
    }

    public String getVip() {
        return vip;
    }

    public String getIcon() {
        return icon;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMid() {
        return mid;
    }

    public String getIs_fill() {
        return is_fill;
    }

    public String getCredit() {
        return credit;
    }

    public String getUtype() {
        return utype;
    }

    public String getPay_state() {
        return pay_state;
    }
}
