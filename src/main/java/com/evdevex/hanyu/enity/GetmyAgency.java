/*
 * Holds one agency entry with area, gid, name, pic and two price strings, price and
 * merchants_price. The two prices are kept separately and are never compared or parsed here.
 */
package com.evdevex.hanyu.enity;

public class GetmyAgency {
    private String area;
    private String gid;
    private String merchants_price;
    private String name;
    private String pic;
    private String price;

    public String getArea() {
        return area;
    }

    public String getGid() {
        return gid;
    }

    public String getMerchants_price() {
        return merchants_price;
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
