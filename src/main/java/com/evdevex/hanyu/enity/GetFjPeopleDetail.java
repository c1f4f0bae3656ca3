/*
 * Read-only area, distance, icon, isatte, name and sign strings. isatte is text, not a boolean, so
 * callers compare its string value.
 */
package com.evdevex.hanyu.enity;

public class GetFjPeopleDetail {
    private String area;
    private String distance;
    private String icon;
    private String isatte;
    private String name;
    private String sign;

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsatte() {
        return isatte;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }
}
