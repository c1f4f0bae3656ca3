/*
 * Serializable wrapper for one read-only username string.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class Praises implements Serializable {
    private String username;

    public String getUsername() {
        return username;
    }
}
