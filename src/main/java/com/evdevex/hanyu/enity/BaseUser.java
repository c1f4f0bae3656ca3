/*
 * Read-only user fields. id is an int, so it reads 0 when never set, while the String fields read
 * null.
 */
package com.evdevex.hanyu.enity;

public class BaseUser {
    private String icon;
    private int id;
    private String mobile;
    private String name;
    private String token;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
