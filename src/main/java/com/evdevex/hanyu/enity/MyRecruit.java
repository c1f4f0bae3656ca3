/*
 * Pairs a list of Recruit entries with a page value kept as a string.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class MyRecruit {
    private List<Recruit> list;
    private String page;

    public List<Recruit> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }
}
