/*
 * Holds a product's goods_no, id, name and pic as read-only strings; it is Serializable, so an
 * instance can be written out whole.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class GettoSelectProductentity implements Serializable {
    private String goods_no;
    private String id;
    private String name;
    private String pic;

    public String getGoods_no() {
        return goods_no;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
