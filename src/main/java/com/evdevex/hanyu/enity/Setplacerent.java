/*
 * Write-only request holder with one setter per private field and no getters. When HttpSender
 * reads it, the field names become form keys spelled exactly as declared, underscores included,
 * and any field left null is not sent at all.
 */
package com.evdevex.hanyu.enity;

public class Setplacerent {
    private String acreage;
    private String address;
    private String area;
    private String city;
    private String contact;
    /**
     * Kept as a String, so the price goes out as the exact text set, with no number formatting or
     * check here.
     */
    private String day_price;
    private String introduce;
    private String name;
    private String phone;
    private String province;
    private String token;
    private String type;
    private String uid;
    /**
     * The underscore is part of the form key HttpSender derives from this name, so renaming the
     * field renames the key.
     */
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

    public void setCity(String city) {
        this.city = city;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setUtility_fee(String utility_fee) {
        this.utility_fee = utility_fee;
    }
}
