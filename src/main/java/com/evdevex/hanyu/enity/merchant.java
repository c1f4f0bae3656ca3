/*
 * Serializable read-only holder of head, id and merchant_name strings; no setters exist, so the
 * fields are not assigned here.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class merchant implements Serializable {
    private String head;
    private String id;
    private String merchant_name;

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
