/*
 * Collects an address entry through setters only: name, mobile, province, city, area, address,
 * def, aid, type, uid and token. No getters exist, so any field left unset stays null, and the
 * values can be read back only by accessing the fields directly.
 */
package com.evdevex.hanyu.enity;

public class SetAddress {
    private String address;
    private String aid;
    private String area;
    private String city;
    /**
     * def is a string flag set by setDef; this class gives it no default, so it stays null unless
     * set.
     */
    private String def;
    private String mobile;
    private String name;
    private String province;
    private String token;
    private String type;
    private String uid;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDef(String def) {
        this.def = def;
    }

    /**
     * setMoblie is the method that writes the mobile field; callers must use this spelling.
     */
    public void setMoblie(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
