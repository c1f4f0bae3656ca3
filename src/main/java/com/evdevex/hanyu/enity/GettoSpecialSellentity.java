/*
 * Pairs a product_id with a spec string, both read-only through getters.
 */
package com.evdevex.hanyu.enity;

public class GettoSpecialSellentity {
    private String product_id;
    private String spec;

    public String getProduct_id() {
        return product_id;
    }

    public String getSpec() {
        return spec;
    }
}
