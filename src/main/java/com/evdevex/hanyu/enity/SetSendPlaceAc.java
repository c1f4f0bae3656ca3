/*
 * Collects a place listing through setters only: name, type, area, address, acreage, day_price,
 * price_section, utility_fee, introduce, contact, phone, lid, uid and token. Every value is a
 * string stored as given, with no parsing or cross-checking between the price fields. Since there
 * are no getters, the values can be read back only by accessing the fields directly, and any field
 * never set stays null.
 */
package com.evdevex.hanyu.enity;

public class SetSendPlaceAc {
    private String acreage;
    private String address;
    private String area;
    private String contact;
    private String day_price;
    private String introduce;
    /**
     * lid is an independent identifier string; the class does not relate it to uid or to any other
     * field.
     */
    private String lid;
    private String name;
    private String phone;
    /**
     * price_section is separate from day_price, and this class keeps no link between the two.
     */
    private String price_section;
    private String token;
    private String type;
    private String uid;
    private String utility_fee;

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice_section(String price_section) {
        this.price_section = price_section;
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

    public void setUtility_fee(String utility_fee) {
        this.utility_fee = utility_fee;
    }
}
