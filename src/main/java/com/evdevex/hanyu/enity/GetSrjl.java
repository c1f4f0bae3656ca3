/*
 * Holds a record of amount, createtime, income_type and order_sn. All are unparsed strings that
 * the getters return unchanged.
 */
package com.evdevex.hanyu.enity;

public class GetSrjl {
    private String amount;
    private String createtime;
    private String income_type;
    private String order_sn;

    public String getAmount() {
        return amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getIncome_type() {
        return income_type;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
