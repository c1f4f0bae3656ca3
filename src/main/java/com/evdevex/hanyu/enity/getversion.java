/*
 * Read-only holder whose version is a boxed Double, so getVersion can return null, and unboxing
 * that null to a double throws NullPointerException.
 */
package com.evdevex.hanyu.enity;

public class getversion {
    private String active;
    private String desc;
    private String type;
    private String url;
    private Double version;

    public String getActive() {
        return active;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Double getVersion() {
        return version;
    }
}
