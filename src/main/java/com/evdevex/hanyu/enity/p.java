/*
 * Serializable read-only pair of strings, item and name, exposed through getters only.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class p implements Serializable {
    private String item;
    private String name;

    public String getItem() {
        return item;
    }

    public String getName() {
        return name;
    }
}
