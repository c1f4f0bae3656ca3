/*
 * Holds one published request: id, title, name, realname, mobile, numbers, remark, createtime,
 * offer and offers, all as strings. Getters only, so the class's own code never changes a field.
 */
package com.evdevex.hanyu.enity;

public class PublishRelease_entity {
    private String createtime;
    private String id;
    private String mobile;
    private String name;
    private String numbers;
    /**
     * offer and offers are distinct fields with their own getters; keep them apart when mapping
     * data.
     */
    private String offer;
    private String offers;
    private String realname;
    private String remark;
    private String title;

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

    public String getNumbers() {
        return numbers;
    }

    public String getOffer() {
        return offer;
    }

    public String getOffers() {
        return offers;
    }

    public String getRealname() {
        return realname;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }
}
