/*
 * Read-only pair of id and name strings, with getters only.
 */
package com.evdevex.hanyu.enity;

public class type {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
