/*
 * Read-only aid, credit, icon, username and vip strings. credit and vip are text, so any numeric
 * use requires parsing.
 */
package com.evdevex.hanyu.enity;

public class GetBusinessFans {
    private String aid;
    private String credit;
    private String icon;
    private String username;
    private String vip;

    public String getAid() {
        return aid;
    }

    public String getCredit() {
        return credit;
    }

    public String getIcon() {
        return icon;
    }

    public String getUsername() {
        return username;
    }

    public String getVip() {
        return vip;
    }
}
