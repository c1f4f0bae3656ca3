/*
 * Wraps one mutable standard string and is Serializable; the value stays null until setStandard
 * supplies it.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Getidstandardentity implements Serializable {
    private String standard;

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
