/*
 * Holds one shopping-cart row as text fields. Only the selection flag and the quantity can change
 * after construction, through their setters. The class is Serializable, so a row can be written
 * out whole.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class GetShopCarList implements Serializable {
    private String gid;
    private String guid;
    /**
     * Starts as "0" for objects made with new, so it is never null unless setIsSelect is given
     * null; any other value is up to callers.
     */
    private String isSelect = "0";
    private String name;
    private String num;
    private String pic;
    private String pid;
    private String price;

    public String getGid() {
        return gid;
    }

    public String getGuid() {
        return guid;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPic() {
        return pic;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }
}
