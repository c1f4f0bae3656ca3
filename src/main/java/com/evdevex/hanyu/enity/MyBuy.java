/*
 * Wraps a list of PublishRelease_entity items, returned as the stored list rather than a copy.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class MyBuy {
    private List<PublishRelease_entity> list;

    public List<PublishRelease_entity> getList() {
        return list;
    }
}
