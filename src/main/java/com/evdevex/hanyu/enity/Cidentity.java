/*
 * Read-only cid and name strings; nothing in the class assigns them.
 */
package com.evdevex.hanyu.enity;

public class Cidentity {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
