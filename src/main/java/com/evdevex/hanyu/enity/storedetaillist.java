/*
 * Read-only holder of a cid, a name and a List of goods, each returned by reference.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class storedetaillist {
    private String cid;
    private List<goods> goods;
    private String name;

    public String getCid() {
        return cid;
    }

    public List<goods> getGoods() {
        return goods;
    }

    public String getName() {
        return name;
    }
}
