/*
 * Holds a point balance as three strings: total, available and used. Nothing here keeps them
 * consistent, for instance total equalling available plus used, and no getter parses or defaults
 * them.
 */
package com.evdevex.hanyu.enity;

public class Points {

    //总积分
    private String all_points;

    //可用积分
    private String not_used;

    //已经使用积分
    private String used;

    public String getAll_points() {
        return all_points;
    }

    public void setAll_points(String all_points) {
        this.all_points = all_points;
    }

    public String getNot_used() {
        return not_used;
    }

    public void setNot_used(String not_used) {
        this.not_used = not_used;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
