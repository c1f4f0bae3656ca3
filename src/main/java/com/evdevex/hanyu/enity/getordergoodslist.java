/*
 * Read-only holder of seven strings: the four fields of getordergoodslist1 plus gid, guid and
 * nums. Quantity and price stay as text, never numbers.
 */
package com.evdevex.hanyu.enity;

public class getordergoodslist {
    private String gid;
    private String guid;
    private String merchant;
    private String name;
    private String nums;
    private String pic;
    private String price;

    public String getGid() {
        return gid;
    }

    public String getGuid() {
        return guid;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }
}
