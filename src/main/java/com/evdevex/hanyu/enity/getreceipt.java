/*
 * Read-only pair of name and value strings, with getters only.
 */
package com.evdevex.hanyu.enity;

public class getreceipt {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
