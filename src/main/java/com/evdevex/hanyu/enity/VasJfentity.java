/*
 * Read-only holder of six strings, num and price among them; with only getters, the class never
 * assigns its fields, and numeric values stay as unparsed text.
 */
package com.evdevex.hanyu.enity;

public class VasJfentity {
    private String createtime;
    private String livetime;
    private String num;
    private String price;
    private String sname;
    private String status;

    public String getCreatetime() {
        return createtime;
    }

    public String getLivetime() {
        return livetime;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getSname() {
        return sname;
    }

    public String getStatus() {
        return status;
    }
}
