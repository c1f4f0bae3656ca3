/*
 * Read-only holder of seven strings, including two prices, price and sprice; no setters or
 * constructors exist, so values come only from outside this class, and both prices stay text that
 * callers must parse.
 */
package com.evdevex.hanyu.enity;

public class Vasentity {
    private String descr;
    private String icon;
    private String id;
    private String msg;
    private String name;
    private String price;
    private String sprice;

    public String getDescr() {
        return descr;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSprice() {
        return sprice;
    }
}
