/*
 * Holds one ordered goods line as four text fields, amount, gid, pic and title, which are readable
 * through getters only.
 */
package com.evdevex.hanyu.enity;

public class GetOrderGoods {
    private String amount;
    private String gid;
    private String pic;
    private String title;

    public String getAmount() {
        return amount;
    }

    public String getGid() {
        return gid;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
