/*
 * Read-only holder of five strings, the same fields as attention; storedetaillist keeps a List of
 * these as its goods.
 */
package com.evdevex.hanyu.enity;

public class goods {
    private String id;
    private String merchant_name;
    private String name;
    private String pic;
    private String price;

    public String getId() {
        return id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
