/*
 * Holds a merchant's id, merchant_name and head, plus an agree string. agree is the only field
 * with a setter, so it alone can change through the class's own methods.
 */
package com.evdevex.hanyu.enity;

public class GetmerchantlookApply {
    private String agree;
    private String head;
    private String id;
    private String merchant_name;

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }
}
