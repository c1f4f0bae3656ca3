/*
 * Holds one order's summary as strings: order_id, createtime, itemnum, status, payed, condition,
 * type, ship_name and notify_url. The class has getters only, so no method here changes an order
 * once the fields are filled.
 */
package com.evdevex.hanyu.enity;

public class MyOrder {
    private String condition;
    private String createtime;
    private String itemnum;
    private String notify_url;
    private String order_id;
    private String payed;
    private String ship_name;
    /**
     * status, payed and condition are separate strings; nothing here derives one from another or
     * checks that they agree.
     */
    private String status;
    private String type;

    public String getCondition() {
        return condition;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getItemnum() {
        return itemnum;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPayed() {
        return payed;
    }

    public String getShip_name() {
        return ship_name;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
