/*
 * Serializable holder for nine String values, each with a plain getter and setter and no
 * validation or conversion.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Getorderindexentity implements Serializable {
    /**
     * order_id is held apart from any other id; there is no equals or hashCode, so two instances
     * with the same order_id are still distinct objects in collections.
     */
    private String  order_id;
    private String type;
    /**
     * pay_status, ship_st and status are three independent fields; no method checks that their
     * combination is consistent.
     */
    private String pay_status;
    private String ship_st;
    private String createtime;
    private String status;
    /**
     * price and count are Strings, so callers must parse both before computing any total such as
     * price times count.
     */
    private String price;
    private String count;
    private String  pic;

    public String getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setShip_st(String ship_st) {
        this.ship_st = ship_st;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getShip_st() {
        return ship_st;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }
}
