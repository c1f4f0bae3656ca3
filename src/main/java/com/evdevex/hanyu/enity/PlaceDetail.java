/*
 * Holds the full record of one place: id, uid, name, type, address, lat and lng, acreage,
 * day_price, utility_fee, contact, phone, issuer, icon and introduce, plus a list of AD adverts
 * and a list of picpath images. All getters return the stored values unchanged, and both list
 * getters hand back the stored list itself, so changes a caller makes show in this object.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class PlaceDetail {
    private String acreage;
    private String address;
    private List<AD> adverts;
    private String contact;
    /**
     * day_price and utility_fee are separate text fields; no total or rate is computed from them
     * here.
     */
    private String day_price;
    private String icon;
    private String id;
    private List<picpath> images;
    private String introduce;
    private String issuer;
    /**
     * lat and lng are kept as text; nothing here parses them into numbers or checks their range.
     */
    private String lat;
    private String lng;
    private String name;
    private String phone;
    private String type;
    private String uid;
    private String utility_fee;

    public String getAcreage() {
        return acreage;
    }

    public String getAddress() {
        return address;
    }

    public List<AD> getAdverts() {
        return adverts;
    }

    public String getContact() {
        return contact;
    }

    public String getDay_price() {
        return day_price;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public List<picpath> getImages() {
        return images;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUtility_fee() {
        return utility_fee;
    }
}
