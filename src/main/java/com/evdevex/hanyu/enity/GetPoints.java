/*
 * Groups a list of History entries with a page string and a Points object, all read-only through
 * getters that return the stored references.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetPoints {
    private List<History> list;
    private String page;
    private Points points;

    public List<History> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public Points getPoints() {
        return points;
    }
}
