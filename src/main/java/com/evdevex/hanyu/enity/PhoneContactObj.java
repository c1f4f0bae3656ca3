/*
 * Holds a name and a mobile set through setters; the class itself offers no getters to read them
 * back.
 */
package com.evdevex.hanyu.enity;

public class PhoneContactObj {
    private String mobile;
    private String name;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
