/*
 * Holds a list of banner strings and a head string, both exposed through getters.
 */
package com.evdevex.hanyu.enity;

import java.util.List;

public class Getdecorateindexentity {
    private List<String> banner;
    private String head;

    public List<String> getBanner() {
        return banner;
    }

    public String getHead() {
        return head;
    }
}
