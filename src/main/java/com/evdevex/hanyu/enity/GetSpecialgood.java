/*
 * Holds one listed goods item with did, gid, merchant_name, name, pic and price, all as text
 * readable only through getters. Price stays a string, and nothing here parses it or checks its
 * format.
 */
package com.evdevex.hanyu.enity;

public class GetSpecialgood {
    private String did;
    private String gid;
    private String merchant_name;
    private String name;
    private String pic;
    private String price;

    public String getDid() {
        return did;
    }

    public String getGid() {
        return gid;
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
