/*
 * Read-only holder of nine strings and one List of strings; only getters exist, so none of the
 * fields is assigned here and each reads null until filled from outside.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class geturl {
    private String bid;
    private String content;
    private String icon;
    private String merchant_name;
    private String mid;
    private String offer;
    /**
     * getPic returns this list itself, not a copy, so edits made through it change the holder.
     */
    private List<String> pic;
    private String time;
    private String title;
    private String tuid;

    public String getBid() {
        return bid;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMid() {
        return mid;
    }

    public String getOffer() {
        return offer;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTuid() {
        return tuid;
    }
}
