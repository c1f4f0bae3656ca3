/*
 * Serializable holder for nine String values with a getter and setter for each. Getters hand back
 * exactly what the setters stored, and nothing is derived or checked between fields.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field makes earlier serialized forms unreadable.
 */
public class Getmerchantindex implements Serializable {
    private String id;
    private String name;
    private String pic;
    /**
     * price and merchants_price are independent Strings; nothing here relates the two or parses
     * them as numbers.
     */
    private String price;
    private String merchants_price;
    private String  area;
    private String  applys;
    private String validity_end;
    private String not_read;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMerchants_price(String merchants_price) {
        this.merchants_price = merchants_price;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setApplys(String applys) {
        this.applys = applys;
    }

    public void setValidity_end(String validity_end) {
        this.validity_end = validity_end;
    }

    public String getPrice() {
        return price;
    }

    public String getMerchants_price() {
        return merchants_price;
    }

    public String getArea() {
        return area;
    }

    public String getApplys() {
        return applys;
    }

    public String getValidity_end() {
        return validity_end;
    }

    public String getNot_read() {
        return not_read;
    }

    public void setNot_read(String not_read) {
        this.not_read = not_read;
    }
}
