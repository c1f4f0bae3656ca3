/*
 * Pairs a gid with a name, both read-only text fields.
 */
package com.evdevex.hanyu.enity;

public class Gidentity {
    private String gid;
    private String name;

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }
}
