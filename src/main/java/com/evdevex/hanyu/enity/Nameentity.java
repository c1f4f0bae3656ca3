/*
 * Serializable wrapper for a single read-only name string.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Nameentity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
