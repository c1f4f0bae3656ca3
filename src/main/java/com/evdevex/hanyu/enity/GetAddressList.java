/*
 * Serializable, read-only record of nine address-related strings that nothing in the class
 * assigns. Passing it between components needs no conversion.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class GetAddressList implements Serializable {
    private String addr;
    private String addrs;
    private String aid;
    private String area;
    private String city;
    /**
     * def is kept as a string, so callers compare its text rather than a boolean.
     */
    private String def;
    private String mobile;
    private String name;
    private String province;

    public String getAddr() {
        return addr;
    }

    public String getAddrs() {
        return addrs;
    }

    public String getAid() {
        return aid;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDef() {
        return def;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
