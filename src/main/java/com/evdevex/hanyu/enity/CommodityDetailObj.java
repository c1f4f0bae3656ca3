/*
 * Mutable bag of five strings with getter and setter pairs, each null until set. Counts, grade,
 * credit and distance are all kept as text, so any arithmetic needs the caller to parse them
 * first.
 */
package com.evdevex.hanyu.enity;

public class CommodityDetailObj {
    private String attemCount;
    private String bussGrad;
    private String credit;
    private String distance;
    private String name;

    public String getAttemCount() {
        return attemCount;
    }

    public void setAttemCount(String attemCount) {
        this.attemCount = attemCount;
    }

    public String getBussGrad() {
        return bussGrad;
    }

    public void setBussGrad(String bussGrad) {
        this.bussGrad = bussGrad;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
