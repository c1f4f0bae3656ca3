/*
 * Pairs a list of Release1 entries with an int page that reads as 0 until a value is supplied.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class GetRelease {
    private List<Release1> list;
    private int page;

    public List<Release1> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }
}
