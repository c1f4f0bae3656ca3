/*
 * Read-only holder of four strings, the same merchant, name, pic and price fields as
 * getordergoodslist, without its ids and count.
 */
package com.evdevex.hanyu.enity;

public class getordergoodslist1 {
    private String merchant;
    private String name;
    private String pic;
    private String price;

    public String getMerchant() {
        return merchant;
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
