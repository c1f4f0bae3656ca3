/*
 * Read-only aid and name strings; nothing in the class assigns them.
 */
package com.evdevex.hanyu.enity;

public class Aidentity {
    private String aid;
    private String name;

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }
}
