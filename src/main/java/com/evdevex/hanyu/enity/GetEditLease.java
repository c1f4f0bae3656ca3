/*
 * Read-only record of strings and lists that nothing in the class assigns. images, price_sections
 * and types stay null until set, and their getters return the stored lists.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetEditLease {
    private String acreage;
    private String address;
    private String contact;
    private String day_price;
    private List<String> images;
    private String introduce;
    private String name;
    private String phone;
    private String price_section;
    /**
     * The list elements are of type `type`. The String field named type below does not clash with
     * it, since Java resolves names used as types separately from field names.
     */
    private List<type> price_sections;
    private String type;
    private List<type> types;
    private String utility_fee;

    public String getAcreage() {
        return acreage;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getDay_price() {
        return day_price;
    }

    public List<String> getImages() {
        return images;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice_section() {
        return price_section;
    }

    public List<type> getPrice_sections() {
        return price_sections;
    }

    public String getType() {
        return type;
    }

    public List<type> getTypes() {
        return types;
    }

    public String getUtility_fee() {
        return utility_fee;
    }
}
