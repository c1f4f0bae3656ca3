/*
 * Holds one goods listing row with did, id, merchant_name, pic, price and title. All are strings
 * that nothing in the class assigns, since it declares no setters or constructor.
 */
package com.evdevex.hanyu.enity;

public class Getgoodslistentity {
    private String did;
    private String id;
    private String merchant_name;
    private String pic;
    private String price;
    private String title;

    public String getDid() {
        return did;
    }

    public String getId() {
        return id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
