/*
 * Serializable record of six strings with getters only, so no member changes them after
 * construction. The empty constructor leaves every field null for reflective filling.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class BaseCard implements Serializable {
    private String descr;
    private String detail;
    private String id;
    private String img;
    private String name;
    private String time;

    public BaseCard() {
    }

    /**
     * The parameter order differs from the field order. All six are Strings, so swapped arguments
     * compile without error.
     */
    public BaseCard(String id, String descr, String img, String detail, String time, String name) {
        this.id = id;
        this.descr = descr;
        this.img = img;
        this.detail = detail;
        this.time = time;
        this.name = name;
    }

    public String getDescr() {
        return descr;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
