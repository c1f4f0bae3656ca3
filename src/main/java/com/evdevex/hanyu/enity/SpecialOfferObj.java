/*
 * Read-only holder of three strings; nothing here assigns the fields, which have only getters.
 */
package com.evdevex.hanyu.enity;

public class SpecialOfferObj {
    private String bussName;
    private String money;
    private String name;

    public String getBussName() {
        return bussName;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }
}
