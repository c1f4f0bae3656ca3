/*
 * Read-only distance, icon, id and name strings; nothing in the class assigns them.
 */
package com.evdevex.hanyu.enity;

public class GetFjpeople {
    private String distance;
    private String icon;
    private String id;
    private String name;

    public String getDistance() {
        return distance;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
