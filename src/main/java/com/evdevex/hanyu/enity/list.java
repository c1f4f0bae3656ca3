/*
 * Read-only holder of one spec string; demand keeps a List of these.
 */
package com.evdevex.hanyu.enity;

public class list {
    private String spec;

    public String getSpec() {
        return spec;
    }
}
